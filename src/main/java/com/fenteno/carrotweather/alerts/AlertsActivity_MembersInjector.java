/*
 * Fills the injectable fields of an AlertsActivity instance. The constructor stores one provider
 * per dependency. injectMembers then resolves each provider and hands the value to a static setter
 * that writes the matching field on the activity directly. Those fields must therefore be
 * non-private and reachable from this package.
 */
package com.fenteno.carrotweather.alerts;

import com.fenteno.carrotweather.ads.AdHelper;
import com.fenteno.carrotweather.core.log.Logger;
import com.fenteno.carrotweather.data.ForecastData;
import com.fenteno.carrotweather.pref.CarrotPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertsActivity_MembersInjector implements MembersInjector<AlertsActivity> {
  private final Provider<AdHelper> adHelperProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<ForecastData> forecastDataProvider;

  public AlertsActivity_MembersInjector(Provider<AdHelper> adHelperProvider,
      Provider<Logger> loggerProvider, Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<ForecastData> forecastDataProvider) {
    this.adHelperProvider = adHelperProvider;
    this.loggerProvider = loggerProvider;
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.forecastDataProvider = forecastDataProvider;
  }

  @Override
  public void injectMembers(AlertsActivity instance) {
    // Fields are set in a fixed order: ad helper, logger, preferences, forecast data. Each
    // provider is queried once per call, so calling injectMembers again queries all four again and
    // overwrites every field.
    injectAdHelper(instance, adHelperProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectCarrotPreferences(instance, carrotPreferencesProvider.get());
    injectForecastData(instance, forecastDataProvider.get());
  }

  /**
   * Returns the injector typed as the MembersInjector interface; no provider is resolved until
   * injectMembers runs.
   */
  public static MembersInjector<AlertsActivity> create(Provider<AdHelper> adHelperProvider,
      Provider<Logger> loggerProvider, Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<ForecastData> forecastDataProvider) {
    return new AlertsActivity_MembersInjector(adHelperProvider, loggerProvider, carrotPreferencesProvider, forecastDataProvider);
  }

  /**
   * The static setters can be called on their own to assign a single field from an already built
   * value, bypassing the providers.
   */
  public static void injectAdHelper(AlertsActivity instance, AdHelper adHelper) {
    instance.adHelper = adHelper;
  }

  public static void injectLogger(AlertsActivity instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectCarrotPreferences(AlertsActivity instance,
      CarrotPreferences carrotPreferences) {
    instance.carrotPreferences = carrotPreferences;
  }

  public static void injectForecastData(AlertsActivity instance, ForecastData forecastData) {
    instance.forecastData = forecastData;
  }
}
