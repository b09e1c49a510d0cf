/*
 * Dagger factory that builds a new CarrotPreferencesImpl from SharedPreferences, a Gson instance
 * and a Logger on every get(). It stores the three providers and resolves them only when get()
 * runs, then delegates to newInstance for the constructor call.
 */
package com.fenteno.carrotweather.pref;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.fenteno.carrotweather.core.log.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarrotPreferencesImpl_Factory implements Factory<CarrotPreferencesImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Logger> loggerProvider;

  public CarrotPreferencesImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider, Provider<Logger> loggerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CarrotPreferencesImpl get() {
    // Resolves SharedPreferences first, then Gson, then Logger; a failure in any provider stops
    // construction before the constructor runs.
    return newInstance(sharedPreferencesProvider.get(), gsonProvider.get(), loggerProvider.get());
  }

  public static CarrotPreferencesImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<Logger> loggerProvider) {
    return new CarrotPreferencesImpl_Factory(sharedPreferencesProvider, gsonProvider, loggerProvider);
  }

  /**
   * Static form for callers holding all three objects already.
   */
  public static CarrotPreferencesImpl newInstance(SharedPreferences sharedPreferences, Gson gson,
      Logger logger) {
    return new CarrotPreferencesImpl(sharedPreferences, gson, logger);
  }
}
