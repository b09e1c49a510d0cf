/*
 * Dagger factory for the String key returned by
 * NavigationViewModel_HiltModules.KeyModule.provide(). It holds no state, so create() always
 * returns one shared instance, and get() delegates to the static provide(), which throws on a null
 * result.
 */
package com.fenteno.carrotweather.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NavigationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NavigationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NavigationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NavigationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
