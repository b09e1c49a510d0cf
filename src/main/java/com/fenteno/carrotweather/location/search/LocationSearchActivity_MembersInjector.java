/*
 * Fills the dependency fields of an existing LocationSearchActivity for Dagger. The constructor or
 * create() stores seven providers. injectMembers then pulls one value from each provider and
 * writes it into the matching activity field through a static setter, in a fixed order. The static
 * setters also let other code assign a single field directly. Each setter is a plain assignment
 * with no checks.
 */
package com.fenteno.carrotweather.location.search;

import android.content.SharedPreferences;

import com.fenteno.carrotweather.ads.AdHelper;
import com.fenteno.carrotweather.core.log.Logger;
import com.fenteno.carrotweather.data.ForecastData;
import com.fenteno.carrotweather.location.CarrotLocationManager;
import com.fenteno.carrotweather.models.LocationHelper;
import com.fenteno.carrotweather.pref.CarrotPreferences;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class LocationSearchActivity_MembersInjector implements MembersInjector<LocationSearchActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AdHelper> adHelperProvider;

  private final Provider<ForecastData> forecastDataProvider;

  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<CarrotLocationManager> carrotLocationManagerProvider;

  public LocationSearchActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AdHelper> adHelperProvider, Provider<ForecastData> forecastDataProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider, Provider<Logger> loggerProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<CarrotLocationManager> carrotLocationManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.adHelperProvider = adHelperProvider;
    this.forecastDataProvider = forecastDataProvider;
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.loggerProvider = loggerProvider;
    this.locationHelperProvider = locationHelperProvider;
    this.carrotLocationManagerProvider = carrotLocationManagerProvider;
  }

  /**
   * Returns the interface type, so callers depend on MembersInjector rather than on this class.
   * Each call makes a new injector.
   */
  public static MembersInjector<LocationSearchActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<AdHelper> adHelperProvider,
      Provider<ForecastData> forecastDataProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider, Provider<Logger> loggerProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<CarrotLocationManager> carrotLocationManagerProvider) {
    return new LocationSearchActivity_MembersInjector(sharedPreferencesProvider, adHelperProvider, forecastDataProvider, carrotPreferencesProvider, loggerProvider, locationHelperProvider, carrotLocationManagerProvider);
  }

  @Override
  public void injectMembers(LocationSearchActivity instance) {
    // The providers are read one at a time in this order. If one throws, the fields set before it
    // stay assigned and the later fields are skipped.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectAdHelper(instance, adHelperProvider.get());
    injectForecastData(instance, forecastDataProvider.get());
    injectCarrotPreferences(instance, carrotPreferencesProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectLocationHelper(instance, locationHelperProvider.get());
    injectCarrotLocationManager(instance, carrotLocationManagerProvider.get());
  }

  @Named("app")
  public static void injectSharedPreferences(LocationSearchActivity instance,
      SharedPreferences sharedPreferences) {
    // These direct field writes need each field to be visible from this package. Making a field
    // private would break its setter.
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectAdHelper(LocationSearchActivity instance, AdHelper adHelper) {
    instance.adHelper = adHelper;
  }

  public static void injectForecastData(LocationSearchActivity instance,
      ForecastData forecastData) {
    instance.forecastData = forecastData;
  }

  public static void injectCarrotPreferences(LocationSearchActivity instance,
      CarrotPreferences carrotPreferences) {
    instance.carrotPreferences = carrotPreferences;
  }

  public static void injectLogger(LocationSearchActivity instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectLocationHelper(LocationSearchActivity instance,
      LocationHelper locationHelper) {
    instance.locationHelper = locationHelper;
  }

  public static void injectCarrotLocationManager(LocationSearchActivity instance,
      CarrotLocationManager carrotLocationManager) {
    instance.carrotLocationManager = carrotLocationManager;
  }
}
