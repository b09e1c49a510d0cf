/*
 * Builds a BillingManager from five dependencies: helpers, shared preferences, a context, a logger
 * and a repository. Each is held as a provider and resolved only inside get(), so creating the
 * factory through its constructor or create triggers no lookups. newInstance is the direct
 * constructor call that get() funnels into, and callers with ready objects can use it without any
 * providers.
 */
package com.fenteno.carrotweather.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenteno.carrotweather.core.log.Logger;
import com.fenteno.carrotweather.models.Helpers;
import com.fenteno.carrotweather.network.repo.carrot.CarrotRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingManager_Factory implements Factory<BillingManager> {
  private final Provider<Helpers> helpersProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<CarrotRepo> carrotRepoProvider;

  /**
   * The parameter order matches create, newInstance and the BillingManager constructor. All five
   * types differ, so swapping two of them breaks compilation instead of passing the wrong value.
   */
  public BillingManager_Factory(Provider<Helpers> helpersProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<Logger> loggerProvider,
      Provider<CarrotRepo> carrotRepoProvider) {
    this.helpersProvider = helpersProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.carrotRepoProvider = carrotRepoProvider;
  }

  public static BillingManager_Factory create(Provider<Helpers> helpersProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<Logger> loggerProvider,
      Provider<CarrotRepo> carrotRepoProvider) {
    return new BillingManager_Factory(helpersProvider, sharedPreferencesProvider, contextProvider, loggerProvider, carrotRepoProvider);
  }

  public static BillingManager newInstance(Helpers helpers,
      SharedPreferences sharedPreferences,
      Context context,
      Logger logger,
      CarrotRepo carrotRepo) {
    return new BillingManager(helpers, sharedPreferences, context, logger, carrotRepo);
  }

  /**
   * Providers are queried in argument order, Helpers first and CarrotRepo last, and every call
   * returns a new BillingManager.
   */
  @Override
  public BillingManager get() {
    return newInstance(helpersProvider.get(), sharedPreferencesProvider.get(), contextProvider.get(), loggerProvider.get(), carrotRepoProvider.get());
  }
}
