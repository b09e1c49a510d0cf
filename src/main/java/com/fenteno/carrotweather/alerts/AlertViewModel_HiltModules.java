/*
 * Declares two Dagger modules that register AlertViewModel under its fully qualified class name:
 * one adds that name to a string set, the other binds the view model into a ViewModel map keyed by
 * the same name.
 */
package com.fenteno.carrotweather.alerts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AlertViewModel_HiltModules {
  private AlertViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on BindsModule.binds so the set entry and the map key match.
      return "com.fenteno.carrotweather.alerts.AlertViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.fenteno.carrotweather.alerts.AlertViewModel")
    public abstract ViewModel binds(AlertViewModel vm);
  }
}
