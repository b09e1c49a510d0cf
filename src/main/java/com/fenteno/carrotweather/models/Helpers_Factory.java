/*
 * Builds Helpers objects for Dagger from a SharedPreferences provider and a Logger provider,
 * resolving both afresh on each get call and passing them to newInstance.
 */
package com.fenteno.carrotweather.models;

import android.content.SharedPreferences;

import com.fenteno.carrotweather.core.log.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Helpers_Factory implements Factory<Helpers> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Logger> loggerProvider;

  public Helpers_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Logger> loggerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Helpers get() {
    return newInstance(sharedPreferencesProvider.get(), loggerProvider.get());
  }

  public static Helpers_Factory create(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Logger> loggerProvider) {
    return new Helpers_Factory(sharedPreferencesProvider, loggerProvider);
  }

  /**
   * Direct construction path taking already resolved values; get delegates here, so both routes
   * build Helpers the same way.
   */
  public static Helpers newInstance(SharedPreferences sharedPreferences, Logger logger) {
    return new Helpers(sharedPreferences, logger);
  }
}
