/*
 * Registers NavigationViewModel with Dagger twice: BindsModule puts it in a ViewModel map keyed by
 * its class name, and KeyModule adds that name to a string set.
 */
package com.fenteno.carrotweather.navigation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NavigationViewModel_HiltModules {
  private NavigationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.fenteno.carrotweather.navigation.NavigationViewModel")
    public abstract ViewModel binds(NavigationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the StringKey on binds, so the set entry and the map key name the same class.
      return "com.fenteno.carrotweather.navigation.NavigationViewModel";
    }
  }
}
