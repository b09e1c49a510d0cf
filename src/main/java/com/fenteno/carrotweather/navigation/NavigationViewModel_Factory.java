/*
 * Creates NavigationViewModel objects for Dagger from a CarrotPreferences provider and resolves it
 * on each get call. The create method wraps the provider, and newInstance builds the view model
 * directly from a given CarrotPreferences.
 */
package com.fenteno.carrotweather.navigation;

import com.fenteno.carrotweather.pref.CarrotPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationViewModel_Factory implements Factory<NavigationViewModel> {
  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  public NavigationViewModel_Factory(Provider<CarrotPreferences> carrotPreferencesProvider) {
    this.carrotPreferencesProvider = carrotPreferencesProvider;
  }

  @Override
  public NavigationViewModel get() {
    return newInstance(carrotPreferencesProvider.get());
  }

  public static NavigationViewModel_Factory create(
      Provider<CarrotPreferences> carrotPreferencesProvider) {
    return new NavigationViewModel_Factory(carrotPreferencesProvider);
  }

  public static NavigationViewModel newInstance(CarrotPreferences carrotPreferences) {
    // Every call returns a new view model; keeping one instance alive is up to the caller.
    return new NavigationViewModel(carrotPreferences);
  }
}
