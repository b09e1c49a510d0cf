/*
 * Dagger factory that builds a new OpenMeteoDataSourceImpl on every get(), storing only the
 * OpenMeteoApi provider it was created with.
 */
package com.fenteno.carrotweather.network.openmeteo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenMeteoDataSourceImpl_Factory implements Factory<OpenMeteoDataSourceImpl> {
  private final Provider<OpenMeteoApi> apiProvider;

  public OpenMeteoDataSourceImpl_Factory(Provider<OpenMeteoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public OpenMeteoDataSourceImpl get() {
    // Hands over the provider itself rather than calling get() on it, so resolving an OpenMeteoApi
    // is left to OpenMeteoDataSourceImpl.
    return newInstance(apiProvider);
  }

  public static OpenMeteoDataSourceImpl_Factory create(Provider<OpenMeteoApi> apiProvider) {
    return new OpenMeteoDataSourceImpl_Factory(apiProvider);
  }

  public static OpenMeteoDataSourceImpl newInstance(Provider<OpenMeteoApi> apiProvider) {
    return new OpenMeteoDataSourceImpl(apiProvider);
  }
}
