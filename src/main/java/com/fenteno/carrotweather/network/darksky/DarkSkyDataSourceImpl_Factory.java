/*
 * Supplies DarkSkyDataSourceImpl. Unlike most factories here, get() never calls the DarkSkyApi
 * provider but passes it whole to newInstance, so the data source itself decides when an API
 * instance is obtained.
 */
package com.fenteno.carrotweather.network.darksky;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DarkSkyDataSourceImpl_Factory implements Factory<DarkSkyDataSourceImpl> {
  private final Provider<DarkSkyApi> apiProvider;

  public DarkSkyDataSourceImpl_Factory(Provider<DarkSkyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DarkSkyDataSourceImpl get() {
    return newInstance(apiProvider);
  }

  public static DarkSkyDataSourceImpl_Factory create(Provider<DarkSkyApi> apiProvider) {
    return new DarkSkyDataSourceImpl_Factory(apiProvider);
  }

  public static DarkSkyDataSourceImpl newInstance(Provider<DarkSkyApi> api) {
    return new DarkSkyDataSourceImpl(api);
  }
}
