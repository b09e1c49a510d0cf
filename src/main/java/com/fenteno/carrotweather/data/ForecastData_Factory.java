/*
 * Dagger factory that builds a ForecastData from four providers: SharedPreferences,
 * CarrotPreferences, Logger and Gson. create wraps the providers in a factory. get pulls one value
 * from each provider and passes them to newInstance. newInstance calls the ForecastData
 * constructor with the arguments in the same order.
 */
package com.fenteno.carrotweather.data;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.fenteno.carrotweather.core.log.Logger;
import com.fenteno.carrotweather.pref.CarrotPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForecastData_Factory implements Factory<ForecastData> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Gson> gsonProvider;

  public ForecastData_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider, Provider<Logger> loggerProvider,
      Provider<Gson> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.loggerProvider = loggerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ForecastData get() {
    // Each call asks every provider again and constructs a fresh ForecastData. Whether the four
    // dependencies are shared between calls depends on how the providers are scoped.
    return newInstance(sharedPreferencesProvider.get(), carrotPreferencesProvider.get(), loggerProvider.get(), gsonProvider.get());
  }

  public static ForecastData_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider, Provider<Logger> loggerProvider,
      Provider<Gson> gsonProvider) {
    return new ForecastData_Factory(sharedPreferencesProvider, carrotPreferencesProvider, loggerProvider, gsonProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold all four dependencies.
   */
  public static ForecastData newInstance(SharedPreferences sharedPreferences,
      CarrotPreferences carrotPreferences, Logger logger, Gson gson) {
    return new ForecastData(sharedPreferences, carrotPreferences, logger, gson);
  }
}
