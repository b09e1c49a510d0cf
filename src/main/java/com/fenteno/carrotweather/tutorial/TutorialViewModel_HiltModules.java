/*
 * Registers TutorialViewModel with Hilt in two places: KeyModule adds its class name to a string
 * set, and BindsModule maps the same name to the instance as a ViewModel.
 */
package com.fenteno.carrotweather.tutorial;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TutorialViewModel_HiltModules {
  private TutorialViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.fenteno.carrotweather.tutorial.TutorialViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * This key must stay equal to the string returned by KeyModule.provide, or the two
     * registrations no longer refer to the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.fenteno.carrotweather.tutorial.TutorialViewModel")
    public abstract ViewModel binds(TutorialViewModel vm);
  }
}
