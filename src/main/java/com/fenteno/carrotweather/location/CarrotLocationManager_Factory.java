/*
 * Supplies CarrotLocationManager instances to Dagger. create() or the constructor stores four
 * providers. get() asks each provider for a value in a fixed order (context, preferences, location
 * helper, logger) and hands them to newInstance, which calls the constructor. newInstance can also
 * be called directly with ready values, which bypasses the providers.
 */
package com.fenteno.carrotweather.location;

import android.content.Context;

import com.fenteno.carrotweather.core.log.Logger;
import com.fenteno.carrotweather.models.LocationHelper;
import com.fenteno.carrotweather.pref.CarrotPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarrotLocationManager_Factory implements Factory<CarrotLocationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<Logger> loggerProvider;

  public CarrotLocationManager_Factory(Provider<Context> contextProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<LocationHelper> locationHelperProvider, Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.locationHelperProvider = locationHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  public static CarrotLocationManager_Factory create(Provider<Context> contextProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<LocationHelper> locationHelperProvider, Provider<Logger> loggerProvider) {
    return new CarrotLocationManager_Factory(contextProvider, carrotPreferencesProvider, locationHelperProvider, loggerProvider);
  }

  /**
   * The argument order must match the CarrotLocationManager constructor: context, preferences,
   * location helper, logger.
   */
  public static CarrotLocationManager newInstance(Context context,
      CarrotPreferences carrotPreferences, LocationHelper locationHelper, Logger logger) {
    return new CarrotLocationManager(context, carrotPreferences, locationHelper, logger);
  }

  @Override
  public CarrotLocationManager get() {
    // Every get() reads all four providers again and builds a new CarrotLocationManager. This
    // factory keeps no cached instance.
    return newInstance(contextProvider.get(), carrotPreferencesProvider.get(), locationHelperProvider.get(), loggerProvider.get());
  }
}
