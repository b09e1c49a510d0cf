/*
 * The two modules work as a pair: KeyModule contributes the class-name string into a set of keys,
 * and BindsModule files HourlyViewModel under that same string in a ViewModel map.
 */
package com.fenteno.carrotweather.hourly;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt modules that register {@code HourlyViewModel} under its class name key.
 */
public final class HourlyViewModel_HiltModules {
  private HourlyViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds character for character, or the key set and the map fall
      // out of step.
      return "com.fenteno.carrotweather.hourly.HourlyViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.fenteno.carrotweather.hourly.HourlyViewModel")
    public abstract ViewModel binds(HourlyViewModel vm);
  }
}
