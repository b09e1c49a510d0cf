/*
 * Builds HourlyViewModel instances for the dependency graph. Each get call asks all five providers
 * for a value and passes them in fixed order to the constructor, so every call yields a new view
 * model. Whether the dependencies inside are shared depends on how their providers are scoped.
 */
package com.fenteno.carrotweather.hourly;

import com.google.gson.Gson;
import com.fenteno.carrotweather.models.AndroidDataMapper;
import com.fenteno.carrotweather.models.DataMapper;
import com.fenteno.carrotweather.pref.CarrotPreferences;
import com.fenteno.carrotweather.ui.BaseUiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HourlyViewModel_Factory implements Factory<HourlyViewModel> {
  /**
   * The providers are only held here; none is queried until get runs, so building the factory does
   * not build its dependencies.
   */
  private final Provider<BaseUiHelper> uiHelperProvider;

  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<AndroidDataMapper> androidDataMapperProvider;

  private final Provider<DataMapper> dataMapperProvider;

  private final Provider<Gson> gsonProvider;

  public HourlyViewModel_Factory(Provider<BaseUiHelper> uiHelperProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<AndroidDataMapper> androidDataMapperProvider, Provider<DataMapper> dataMapperProvider,
      Provider<Gson> gsonProvider) {
    this.uiHelperProvider = uiHelperProvider;
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.androidDataMapperProvider = androidDataMapperProvider;
    this.dataMapperProvider = dataMapperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public HourlyViewModel get() {
    // Provider order must match the constructor's parameter order in newInstance; two providers of
    // the same type swapped here would go unnoticed by the compiler.
    return newInstance(uiHelperProvider.get(), carrotPreferencesProvider.get(), androidDataMapperProvider.get(), dataMapperProvider.get(), gsonProvider.get());
  }

  public static HourlyViewModel_Factory create(Provider<BaseUiHelper> uiHelperProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<AndroidDataMapper> androidDataMapperProvider, Provider<DataMapper> dataMapperProvider,
      Provider<Gson> gsonProvider) {
    return new HourlyViewModel_Factory(uiHelperProvider, carrotPreferencesProvider, androidDataMapperProvider, dataMapperProvider, gsonProvider);
  }

  /**
   * Lets callers that already hold all five dependencies construct the view model directly,
   * bypassing the providers.
   */
  public static HourlyViewModel newInstance(BaseUiHelper uiHelper,
      CarrotPreferences carrotPreferences, AndroidDataMapper androidDataMapper,
      DataMapper dataMapper, Gson gson) {
    return new HourlyViewModel(uiHelper, carrotPreferences, androidDataMapper, dataMapper, gson);
  }
}
