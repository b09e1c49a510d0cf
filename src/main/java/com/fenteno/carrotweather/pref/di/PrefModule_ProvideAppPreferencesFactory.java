/*
 * Dagger factory for the app SharedPreferences. get() takes a Context from contextProvider and
 * passes it to PrefModule.provideAppPreferences, and throws if the module returns null. Because
 * only the provider is stored, the Context is fetched on every get(), not when the factory is
 * built.
 */
package com.fenteno.carrotweather.pref.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrefModule_ProvideAppPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public PrefModule_ProvideAppPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideAppPreferences(contextProvider.get());
  }

  public static PrefModule_ProvideAppPreferencesFactory create(Provider<Context> contextProvider) {
    return new PrefModule_ProvideAppPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideAppPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(PrefModule.INSTANCE.provideAppPreferences(context));
  }
}
