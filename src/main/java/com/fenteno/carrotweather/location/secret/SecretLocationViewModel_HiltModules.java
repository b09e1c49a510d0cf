/*
 * Registers SecretLocationViewModel through Dagger multibindings. BindsModule puts the view model
 * into a map of ViewModel keyed by its fully qualified class name, and KeyModule adds that same
 * name to a set of strings.
 */
package com.fenteno.carrotweather.location.secret;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SecretLocationViewModel_HiltModules {
  private SecretLocationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey here and the string returned by provide() must stay identical, or the key set
     * and the view model map will no longer line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.fenteno.carrotweather.location.secret.SecretLocationViewModel")
    public abstract ViewModel binds(SecretLocationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.fenteno.carrotweather.location.secret.SecretLocationViewModel";
    }
  }
}
