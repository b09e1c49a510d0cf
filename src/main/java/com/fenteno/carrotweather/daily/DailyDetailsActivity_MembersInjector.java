/*
 * Fills the dependency fields of a DailyDetailsActivity from seven providers held since
 * construction. injectMembers calls get() on each provider once and hands the result to a matching
 * static setter, which writes one field directly. Those setters can also be called alone to set a
 * single field. The activity's fields must be reachable from this package, since they are assigned
 * without accessors. Nothing here checks for null, so a provider that returns null leaves that
 * field null.
 */
package com.fenteno.carrotweather.daily;

import com.fenteno.carrotweather.ads.AdHelper;
import com.fenteno.carrotweather.core.log.Logger;
import com.fenteno.carrotweather.data.ForecastData;
import com.fenteno.carrotweather.models.AndroidDataMapper;
import com.fenteno.carrotweather.models.DataMapper;
import com.fenteno.carrotweather.pref.CarrotPreferences;
import com.fenteno.carrotweather.ui.BaseUiHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyDetailsActivity_MembersInjector implements MembersInjector<DailyDetailsActivity> {
  private final Provider<AdHelper> adHelperProvider;

  private final Provider<BaseUiHelper> helpersProvider;

  private final Provider<ForecastData> forecastDataProvider;

  private final Provider<DataMapper> dataMapperProvider;

  private final Provider<AndroidDataMapper> androidDataMapperProvider;

  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<Logger> loggerProvider;

  public DailyDetailsActivity_MembersInjector(Provider<AdHelper> adHelperProvider,
      Provider<BaseUiHelper> helpersProvider, Provider<ForecastData> forecastDataProvider,
      Provider<DataMapper> dataMapperProvider,
      Provider<AndroidDataMapper> androidDataMapperProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider, Provider<Logger> loggerProvider) {
    this.adHelperProvider = adHelperProvider;
    this.helpersProvider = helpersProvider;
    this.forecastDataProvider = forecastDataProvider;
    this.dataMapperProvider = dataMapperProvider;
    this.androidDataMapperProvider = androidDataMapperProvider;
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Only wraps the constructor. The seven providers must be passed in the listed order, and each
   * is typed by its generic argument, so a misplaced argument fails to compile.
   */
  public static MembersInjector<DailyDetailsActivity> create(
      Provider<AdHelper> adHelperProvider, Provider<BaseUiHelper> helpersProvider,
      Provider<ForecastData> forecastDataProvider, Provider<DataMapper> dataMapperProvider,
      Provider<AndroidDataMapper> androidDataMapperProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider, Provider<Logger> loggerProvider) {
    return new DailyDetailsActivity_MembersInjector(adHelperProvider, helpersProvider, forecastDataProvider, dataMapperProvider, androidDataMapperProvider, carrotPreferencesProvider, loggerProvider);
  }

  /**
   * Runs the setters in a fixed order with one get() per provider per call. A second call on the
   * same activity fetches again and overwrites every field, so whether objects are shared or fresh
   * depends on how each provider was built.
   */
  @Override
  public void injectMembers(DailyDetailsActivity instance) {
    injectAdHelper(instance, adHelperProvider.get());
    injectHelpers(instance, helpersProvider.get());
    injectForecastData(instance, forecastDataProvider.get());
    injectDataMapper(instance, dataMapperProvider.get());
    injectAndroidDataMapper(instance, androidDataMapperProvider.get());
    injectCarrotPreferences(instance, carrotPreferencesProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * Writes the field with no check and replaces any earlier value; injectMembers uses this and the
   * six setters below.
   */
  public static void injectAdHelper(DailyDetailsActivity instance, AdHelper adHelper) {
    instance.adHelper = adHelper;
  }

  public static void injectHelpers(DailyDetailsActivity instance, BaseUiHelper helpers) {
    instance.helpers = helpers;
  }

  public static void injectForecastData(DailyDetailsActivity instance, ForecastData forecastData) {
    instance.forecastData = forecastData;
  }

  public static void injectDataMapper(DailyDetailsActivity instance, DataMapper dataMapper) {
    instance.dataMapper = dataMapper;
  }

  /**
   * The AndroidDataMapper is taken separately from the DataMapper, and each goes to its own field.
   */
  public static void injectAndroidDataMapper(DailyDetailsActivity instance,
      AndroidDataMapper androidDataMapper) {
    instance.androidDataMapper = androidDataMapper;
  }

  public static void injectCarrotPreferences(DailyDetailsActivity instance,
      CarrotPreferences carrotPreferences) {
    instance.carrotPreferences = carrotPreferences;
  }

  public static void injectLogger(DailyDetailsActivity instance, Logger logger) {
    instance.logger = logger;
  }
}
