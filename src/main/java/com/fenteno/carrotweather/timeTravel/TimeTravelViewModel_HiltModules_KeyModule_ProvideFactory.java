/*
 * Dagger factory for the String that TimeTravelViewModel_HiltModules.KeyModule.provide returns,
 * reached through a shared instance's get or the static provide.
 */
package com.fenteno.carrotweather.timeTravel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeTravelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimeTravelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TimeTravelViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised on the first create call, so the shared instance is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final TimeTravelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimeTravelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
