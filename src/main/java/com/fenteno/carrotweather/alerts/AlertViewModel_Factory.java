/*
 * Creates AlertViewModel objects for Dagger from two providers, one for CarrotPreferences and one
 * for AdHelper. The providers are stored at construction, and get resolves both on each call
 * before handing them to newInstance, which only calls the constructor.
 */
package com.fenteno.carrotweather.alerts;

import com.fenteno.carrotweather.ads.AdHelper;
import com.fenteno.carrotweather.pref.CarrotPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertViewModel_Factory implements Factory<AlertViewModel> {
  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<AdHelper> adHelperProvider;

  public AlertViewModel_Factory(Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<AdHelper> adHelperProvider) {
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.adHelperProvider = adHelperProvider;
  }

  @Override
  public AlertViewModel get() {
    return newInstance(carrotPreferencesProvider.get(), adHelperProvider.get());
  }

  /**
   * Only wraps the two providers without resolving them, so no dependency is built until get runs.
   */
  public static AlertViewModel_Factory create(
      Provider<CarrotPreferences> carrotPreferencesProvider, Provider<AdHelper> adHelperProvider) {
    return new AlertViewModel_Factory(carrotPreferencesProvider, adHelperProvider);
  }

  /**
   * Lets a caller that already holds both values build the view model without any provider.
   */
  public static AlertViewModel newInstance(CarrotPreferences carrotPreferences,
      AdHelper adHelper) {
    return new AlertViewModel(carrotPreferences, adHelper);
  }
}
