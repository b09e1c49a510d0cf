/*
 * Exposes the DarkSkyApi binding: get() takes a DarkSky from its provider and passes it through
 * provideDarkSkyApi to NetworkModule.INSTANCE.provideDarkSkyApi, whose result is checked before it
 * is returned.
 */
package com.fenteno.carrotweather.network.di;

import com.fenteno.carrotweather.network.darksky.DarkSky;
import com.fenteno.carrotweather.network.darksky.DarkSkyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideDarkSkyApiFactory implements Factory<DarkSkyApi> {
  private final Provider<DarkSky> darkSkyProvider;

  public NetworkModule_ProvideDarkSkyApiFactory(Provider<DarkSky> darkSkyProvider) {
    this.darkSkyProvider = darkSkyProvider;
  }

  @Override
  public DarkSkyApi get() {
    return provideDarkSkyApi(darkSkyProvider.get());
  }

  public static NetworkModule_ProvideDarkSkyApiFactory create(Provider<DarkSky> darkSkyProvider) {
    return new NetworkModule_ProvideDarkSkyApiFactory(darkSkyProvider);
  }

  public static DarkSkyApi provideDarkSkyApi(DarkSky darkSky) {
    // A null from the module method raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDarkSkyApi(darkSky));
  }
}
