/*
 * Dagger factory that exposes CarrotPreferencesImpl as the CarrotPreferences interface by passing
 * the resolved implementation to PrefModule.INSTANCE.providePref.
 */
package com.fenteno.carrotweather.pref.di;

import com.fenteno.carrotweather.pref.CarrotPreferences;
import com.fenteno.carrotweather.pref.CarrotPreferencesImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrefModule_ProvidePrefFactory implements Factory<CarrotPreferences> {
  private final Provider<CarrotPreferencesImpl> implProvider;

  public PrefModule_ProvidePrefFactory(Provider<CarrotPreferencesImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public CarrotPreferences get() {
    // Resolves the implementation on every call before handing it to providePref.
    return providePref(implProvider.get());
  }

  public static PrefModule_ProvidePrefFactory create(Provider<CarrotPreferencesImpl> implProvider) {
    return new PrefModule_ProvidePrefFactory(implProvider);
  }

  public static CarrotPreferences providePref(CarrotPreferencesImpl impl) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get() never receive null preferences.
    return Preconditions.checkNotNullFromProvides(PrefModule.INSTANCE.providePref(impl));
  }
}
