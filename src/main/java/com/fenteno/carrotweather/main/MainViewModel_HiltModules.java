/*
 * Registers MainViewModel with Hilt under its fully qualified class name. BindsModule puts the
 * instance into a map of ViewModel keyed by that name, and KeyModule adds the same name to a set
 * of strings. The two literals are identical; changing one without the other would make the map
 * key and the set entry disagree.
 */
package com.fenteno.carrotweather.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.fenteno.carrotweather.main.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.fenteno.carrotweather.main.MainViewModel";
    }
  }
}
