/*
 * Dagger factory that builds a new ForecaDataSourceImpl on every get(); it keeps only the
 * provider, and newInstance holds the single construction call.
 */
package com.fenteno.carrotweather.network.foreca;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForecaDataSourceImpl_Factory implements Factory<ForecaDataSourceImpl> {
  private final Provider<ForecaApi> apiProvider;

  public ForecaDataSourceImpl_Factory(Provider<ForecaApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ForecaDataSourceImpl get() {
    // Passes apiProvider itself, not a resolved ForecaApi, so when an API object is obtained is
    // left to ForecaDataSourceImpl.
    return newInstance(apiProvider);
  }

  public static ForecaDataSourceImpl_Factory create(Provider<ForecaApi> apiProvider) {
    return new ForecaDataSourceImpl_Factory(apiProvider);
  }

  public static ForecaDataSourceImpl newInstance(
      Provider<ForecaApi> apiProvider) {
    return new ForecaDataSourceImpl(apiProvider);
  }
}
