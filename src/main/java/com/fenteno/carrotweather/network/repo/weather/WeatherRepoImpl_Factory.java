/*
 * Dagger factory that assembles a WeatherRepoImpl from six dependencies: the Foreca and Open-Meteo
 * data sources, preferences, domain helpers, a logger and a location helper. Providers are stored
 * once at construction; each get() resolves all six and builds a fresh repository through
 * newInstance, so this class holds no repository itself.
 */
package com.fenteno.carrotweather.network.repo.weather;

import com.fenteno.carrotweather.core.log.Logger;
import com.fenteno.carrotweather.models.LocationHelper;
import com.fenteno.carrotweather.models.domain.DomainHelpers;
import com.fenteno.carrotweather.network.foreca.ForecaDataSource;
import com.fenteno.carrotweather.network.openmeteo.OpenMeteoDataSource;
import com.fenteno.carrotweather.pref.CarrotPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherRepoImpl_Factory implements Factory<WeatherRepoImpl> {
  /**
   * One field per constructor parameter of WeatherRepoImpl, kept in the same order as the
   * constructor's arguments.
   */
  private final Provider<ForecaDataSource> forecaDataSourceProvider;

  private final Provider<OpenMeteoDataSource> openMeteoDataSourceProvider;

  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<DomainHelpers> domainHelpersProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  public WeatherRepoImpl_Factory(Provider<ForecaDataSource> forecaDataSourceProvider,
      Provider<OpenMeteoDataSource> openMeteoDataSourceProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<DomainHelpers> domainHelpersProvider, Provider<Logger> loggerProvider,
      Provider<LocationHelper> locationHelperProvider) {
    this.forecaDataSourceProvider = forecaDataSourceProvider;
    this.openMeteoDataSourceProvider = openMeteoDataSourceProvider;
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.domainHelpersProvider = domainHelpersProvider;
    this.loggerProvider = loggerProvider;
    this.locationHelperProvider = locationHelperProvider;
  }

  @Override
  public WeatherRepoImpl get() {
    // All six providers are resolved on every call, left to right from the Foreca source to the
    // location helper, before WeatherRepoImpl is constructed.
    return newInstance(forecaDataSourceProvider.get(), openMeteoDataSourceProvider.get(), carrotPreferencesProvider.get(), domainHelpersProvider.get(), loggerProvider.get(), locationHelperProvider.get());
  }

  public static WeatherRepoImpl_Factory create(Provider<ForecaDataSource> forecaDataSourceProvider,
      Provider<OpenMeteoDataSource> openMeteoDataSourceProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<DomainHelpers> domainHelpersProvider, Provider<Logger> loggerProvider,
      Provider<LocationHelper> locationHelperProvider) {
    // create() only forwards to the constructor, so both produce the same factory from the same
    // six providers.
    return new WeatherRepoImpl_Factory(forecaDataSourceProvider, openMeteoDataSourceProvider, carrotPreferencesProvider, domainHelpersProvider, loggerProvider, locationHelperProvider);
  }

  /**
   * Parameter order mirrors WeatherRepoImpl's constructor; since all six types differ, a
   * misordered argument fails to compile rather than being passed silently.
   */
  public static WeatherRepoImpl newInstance(ForecaDataSource forecaDataSource,
      OpenMeteoDataSource openMeteoDataSource, CarrotPreferences carrotPreferences,
      DomainHelpers domainHelpers, Logger logger, LocationHelper locationHelper) {
    return new WeatherRepoImpl(forecaDataSource, openMeteoDataSource, carrotPreferences, domainHelpers, logger, locationHelper);
  }
}
