/*
 * Creates Secrets objects from seven dependencies, including a Context, SharedPreferences, a Gson
 * instance and a SecretLocationProvider. The constructor and create() just keep the providers.
 * get() resolves them in constructor order and passes the values to newInstance, which invokes the
 * Secrets constructor.
 */
package com.fenteno.carrotweather.location.secret;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.fenteno.carrotweather.core.log.Logger;
import com.fenteno.carrotweather.location.secret.provider.SecretLocationProvider;
import com.fenteno.carrotweather.models.Helpers;
import com.fenteno.carrotweather.pref.CarrotPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Secrets_Factory implements Factory<Secrets> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Helpers> helpersProvider;

  /**
   * Holds a Provider and not a SecretLocationProvider; the instance comes from its get().
   */
  private final Provider<SecretLocationProvider> secretLocationProvider;

  public Secrets_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider, Provider<Logger> loggerProvider,
      Provider<Gson> gsonProvider, Provider<Helpers> helpersProvider,
      Provider<SecretLocationProvider> secretLocationProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.loggerProvider = loggerProvider;
    this.gsonProvider = gsonProvider;
    this.helpersProvider = helpersProvider;
    this.secretLocationProvider = secretLocationProvider;
  }

  @Override
  public Secrets get() {
    // Nothing here caches the result. Each call constructs a new Secrets and asks all seven
    // providers again, so shared state across calls depends on the providers' own scopes.
    return newInstance(contextProvider.get(), sharedPreferencesProvider.get(), carrotPreferencesProvider.get(), loggerProvider.get(), gsonProvider.get(), helpersProvider.get(), secretLocationProvider.get());
  }

  public static Secrets_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider, Provider<Logger> loggerProvider,
      Provider<Gson> gsonProvider, Provider<Helpers> helpersProvider,
      Provider<SecretLocationProvider> secretLocationProvider) {
    return new Secrets_Factory(contextProvider, sharedPreferencesProvider, carrotPreferencesProvider, loggerProvider, gsonProvider, helpersProvider, secretLocationProvider);
  }

  /**
   * Arguments match the Secrets constructor by position. Adding or reordering a constructor
   * parameter means updating this method, get(), create() and the factory constructor together.
   */
  public static Secrets newInstance(Context context, SharedPreferences sharedPreferences,
      CarrotPreferences carrotPreferences, Logger logger, Gson gson, Helpers helpers,
      SecretLocationProvider secretLocationProvider) {
    return new Secrets(context, sharedPreferences, carrotPreferences, logger, gson, helpers, secretLocationProvider);
  }
}
