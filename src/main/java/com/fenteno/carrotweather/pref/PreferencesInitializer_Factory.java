/*
 * Dagger factory that builds a new PreferencesInitializer around a CarrotPreferences on every
 * get().
 */
package com.fenteno.carrotweather.pref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesInitializer_Factory implements Factory<PreferencesInitializer> {
  private final Provider<CarrotPreferences> prefsProvider;

  public PreferencesInitializer_Factory(Provider<CarrotPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PreferencesInitializer get() {
    // Preferences are resolved per call; whether each call yields the same CarrotPreferences is
    // decided by the provider, not here.
    return newInstance(prefsProvider.get());
  }

  public static PreferencesInitializer_Factory create(Provider<CarrotPreferences> prefsProvider) {
    return new PreferencesInitializer_Factory(prefsProvider);
  }

  public static PreferencesInitializer newInstance(CarrotPreferences prefs) {
    return new PreferencesInitializer(prefs);
  }
}
