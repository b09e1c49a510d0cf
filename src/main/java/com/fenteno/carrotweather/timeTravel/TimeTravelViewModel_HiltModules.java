/*
 * Registers TimeTravelViewModel with Hilt's view model lookup through two modules that use the
 * same class-name string.
 */
package com.fenteno.carrotweather.timeTravel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimeTravelViewModel_HiltModules {
  private TimeTravelViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into a map of ViewModel bindings, keyed by its fully qualified class
     * name.
     */
    @Binds
    @IntoMap
    @StringKey("com.fenteno.carrotweather.timeTravel.TimeTravelViewModel")
    public abstract ViewModel binds(TimeTravelViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same name to a set of keys; it must stay identical to the map key above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.fenteno.carrotweather.timeTravel.TimeTravelViewModel";
    }
  }
}
