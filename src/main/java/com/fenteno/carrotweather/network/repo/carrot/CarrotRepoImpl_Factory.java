/*
 * Dagger factory that builds a new CarrotRepoImpl from a CarrotDataSource, CarrotPreferences and
 * Logger on every get(). The three providers are kept from construction; get() resolves each one
 * and passes the results to newInstance, which is the only place the constructor is called.
 */
package com.fenteno.carrotweather.network.repo.carrot;

import com.fenteno.carrotweather.core.log.Logger;
import com.fenteno.carrotweather.network.carrot.CarrotDataSource;
import com.fenteno.carrotweather.pref.CarrotPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarrotRepoImpl_Factory implements Factory<CarrotRepoImpl> {
  private final Provider<CarrotDataSource> carrotDataSourceProvider;

  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<Logger> loggerProvider;

  public CarrotRepoImpl_Factory(Provider<CarrotDataSource> carrotDataSourceProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider, Provider<Logger> loggerProvider) {
    this.carrotDataSourceProvider = carrotDataSourceProvider;
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CarrotRepoImpl get() {
    // Providers are queried in constructor order: data source, then preferences, then logger.
    return newInstance(carrotDataSourceProvider.get(), carrotPreferencesProvider.get(), loggerProvider.get());
  }

  public static CarrotRepoImpl_Factory create(
      Provider<CarrotDataSource> carrotDataSourceProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<Logger> loggerProvider) {
    return new CarrotRepoImpl_Factory(carrotDataSourceProvider, carrotPreferencesProvider, loggerProvider);
  }

  /**
   * Usable without a factory when all three dependencies are already built; it does no null checks
   * of its own.
   */
  public static CarrotRepoImpl newInstance(CarrotDataSource carrotDataSource,
      CarrotPreferences carrotPreferences, Logger logger) {
    return new CarrotRepoImpl(carrotDataSource, carrotPreferences, logger);
  }
}
