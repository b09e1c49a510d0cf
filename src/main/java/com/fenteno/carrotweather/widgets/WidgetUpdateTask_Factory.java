/*
 * Builds WidgetUpdateTask workers by combining two runtime arguments, the application context and
 * WorkerParameters supplied by the caller, with six dependencies resolved from Providers. It has
 * no argument-free get() because those two arguments are only known when a worker is requested.
 * WidgetUpdateTask_AssistedFactory_Impl calls get(appContext, params) on it.
 */
package com.fenteno.carrotweather.widgets;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.fenteno.carrotweather.core.log.Logger;
import com.fenteno.carrotweather.location.CarrotLocationManager;
import com.fenteno.carrotweather.models.AndroidDataMapper;
import com.fenteno.carrotweather.models.Helpers;
import com.fenteno.carrotweather.network.repo.weather.WeatherRepo;
import com.fenteno.carrotweather.pref.CarrotPreferences;

import javax.inject.Provider;

public final class WidgetUpdateTask_Factory {
  private final Provider<Logger> loggerProvider;

  private final Provider<Helpers> helpersProvider;

  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<WeatherRepo> repoProvider;

  private final Provider<CarrotLocationManager> locationManagerProvider;

  private final Provider<AndroidDataMapper> androidDataMapperProvider;

  public WidgetUpdateTask_Factory(Provider<Logger> loggerProvider,
      Provider<Helpers> helpersProvider, Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<WeatherRepo> repoProvider,
      Provider<CarrotLocationManager> locationManagerProvider,
      Provider<AndroidDataMapper> androidDataMapperProvider) {
    this.loggerProvider = loggerProvider;
    this.helpersProvider = helpersProvider;
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.repoProvider = repoProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.androidDataMapperProvider = androidDataMapperProvider;
  }

  /**
   * Each call resolves all six Providers afresh. The constructor call takes the assisted arguments
   * first, then logger, helpers, preferences, repo, location manager and data mapper, matching
   * newInstance's parameter order.
   */
  public WidgetUpdateTask get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, loggerProvider.get(), helpersProvider.get(), carrotPreferencesProvider.get(), repoProvider.get(), locationManagerProvider.get(), androidDataMapperProvider.get());
  }

  public static WidgetUpdateTask_Factory create(Provider<Logger> loggerProvider,
      Provider<Helpers> helpersProvider, Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<WeatherRepo> repoProvider, Provider<CarrotLocationManager> locationManagerProvider,
      Provider<AndroidDataMapper> androidDataMapperProvider) {
    return new WidgetUpdateTask_Factory(loggerProvider, helpersProvider, carrotPreferencesProvider, repoProvider, locationManagerProvider, androidDataMapperProvider);
  }

  /**
   * Argument order must follow the WidgetUpdateTask constructor. Adding or reordering a dependency
   * therefore means changing this call, get(), create and the constructor together.
   */
  public static WidgetUpdateTask newInstance(Context appContext, WorkerParameters params,
      Logger logger, Helpers helpers, CarrotPreferences carrotPreferences, WeatherRepo repo,
      CarrotLocationManager locationManager, AndroidDataMapper androidDataMapper) {
    return new WidgetUpdateTask(appContext, params, logger, helpers, carrotPreferences, repo, locationManager, androidDataMapper);
  }
}
