/*
 * Builds DailyViewModel instances from four providers. get() pulls one value from each provider
 * and passes them to newInstance, which calls the view model's constructor in the order UI helper,
 * data mapper, Android data mapper, preferences. create() only wraps the constructor, and
 * newInstance can be called directly when the four values are already in hand.
 */
package com.fenteno.carrotweather.daily;

import com.fenteno.carrotweather.models.AndroidDataMapper;
import com.fenteno.carrotweather.models.DataMapper;
import com.fenteno.carrotweather.pref.CarrotPreferences;
import com.fenteno.carrotweather.ui.BaseUiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyViewModel_Factory implements Factory<DailyViewModel> {
  private final Provider<BaseUiHelper> uiHelperProvider;

  private final Provider<DataMapper> dataMapperProvider;

  private final Provider<AndroidDataMapper> androidDataMapperProvider;

  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  public DailyViewModel_Factory(Provider<BaseUiHelper> uiHelperProvider,
      Provider<DataMapper> dataMapperProvider,
      Provider<AndroidDataMapper> androidDataMapperProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider) {
    this.uiHelperProvider = uiHelperProvider;
    this.dataMapperProvider = dataMapperProvider;
    this.androidDataMapperProvider = androidDataMapperProvider;
    this.carrotPreferencesProvider = carrotPreferencesProvider;
  }

  /**
   * Each call builds a new view model and fetches all four dependencies again, so whether they are
   * shared depends on the providers.
   */
  @Override
  public DailyViewModel get() {
    return newInstance(uiHelperProvider.get(), dataMapperProvider.get(), androidDataMapperProvider.get(), carrotPreferencesProvider.get());
  }

  public static DailyViewModel_Factory create(Provider<BaseUiHelper> uiHelperProvider,
      Provider<DataMapper> dataMapperProvider,
      Provider<AndroidDataMapper> androidDataMapperProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider) {
    return new DailyViewModel_Factory(uiHelperProvider, dataMapperProvider, androidDataMapperProvider, carrotPreferencesProvider);
  }

  /**
   * Arguments go to the constructor unchanged, with no null checks.
   */
  public static DailyViewModel newInstance(BaseUiHelper uiHelper, DataMapper dataMapper,
      AndroidDataMapper androidDataMapper, CarrotPreferences carrotPreferences) {
    return new DailyViewModel(uiHelper, dataMapper, androidDataMapper, carrotPreferences);
  }
}
