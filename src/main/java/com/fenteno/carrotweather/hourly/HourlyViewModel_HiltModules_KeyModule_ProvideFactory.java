/*
 * Exposes KeyModule's class-name string as a Factory, checked against null; create returns one
 * shared instance held in a lazily loaded holder class, as the factory keeps no state.
 */
package com.fenteno.carrotweather.hourly;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HourlyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HourlyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HourlyViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HourlyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HourlyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
