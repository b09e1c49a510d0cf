/*
 * Registers DailyViewModel with two Dagger multibindings that share one string key. BindsModule
 * puts the instance into a map of ViewModel keyed by the class's full name, and KeyModule adds the
 * same name to a set of strings.
 */
package com.fenteno.carrotweather.daily;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DailyViewModel_HiltModules {
  private DailyViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.fenteno.carrotweather.daily.DailyViewModel")
    public abstract ViewModel binds(DailyViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the @StringKey in BindsModule so both bindings name the same class.
      return "com.fenteno.carrotweather.daily.DailyViewModel";
    }
  }
}
