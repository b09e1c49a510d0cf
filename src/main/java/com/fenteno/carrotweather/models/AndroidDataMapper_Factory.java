/*
 * Builds AndroidDataMapper objects for Dagger from three providers held as fields:
 * SharedPreferences, CarrotPreferences and a DataMapper. Each get call asks every provider for a
 * value, in that order, and passes the values to newInstance. Whether the mapper receives shared
 * or fresh dependencies therefore depends on what each provider returns.
 */
package com.fenteno.carrotweather.models;

import android.content.SharedPreferences;

import com.fenteno.carrotweather.pref.CarrotPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidDataMapper_Factory implements Factory<AndroidDataMapper> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<DataMapper> dataMapperProvider;

  public AndroidDataMapper_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<DataMapper> dataMapperProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.dataMapperProvider = dataMapperProvider;
  }

  @Override
  public AndroidDataMapper get() {
    // Providers are queried on each call rather than at construction, so building the factory
    // never creates the dependencies themselves.
    return newInstance(sharedPreferencesProvider.get(), carrotPreferencesProvider.get(), dataMapperProvider.get());
  }

  public static AndroidDataMapper_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<DataMapper> dataMapperProvider) {
    return new AndroidDataMapper_Factory(sharedPreferencesProvider, carrotPreferencesProvider, dataMapperProvider);
  }

  /**
   * Static path for callers that already hold the three values and want no provider lookup.
   */
  public static AndroidDataMapper newInstance(SharedPreferences sharedPreferences,
      CarrotPreferences carrotPreferences, DataMapper dataMapper) {
    return new AndroidDataMapper(sharedPreferences, carrotPreferences, dataMapper);
  }
}
