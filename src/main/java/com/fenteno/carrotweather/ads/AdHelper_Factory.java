/*
 * Supplies AdHelper objects to Dagger by pulling a Helpers value from a provider and passing it to
 * the AdHelper constructor.
 */
package com.fenteno.carrotweather.ads;

import com.fenteno.carrotweather.models.Helpers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdHelper_Factory implements Factory<AdHelper> {
  private final Provider<Helpers> helpersProvider;

  public AdHelper_Factory(Provider<Helpers> helpersProvider) {
    this.helpersProvider = helpersProvider;
  }

  @Override
  public AdHelper get() {
    // The provider is queried on every call and newInstance always constructs, so each get yields
    // a distinct AdHelper.
    return newInstance(helpersProvider.get());
  }

  public static AdHelper_Factory create(Provider<Helpers> helpersProvider) {
    return new AdHelper_Factory(helpersProvider);
  }

  public static AdHelper newInstance(Helpers helpers) {
    return new AdHelper(helpers);
  }
}
