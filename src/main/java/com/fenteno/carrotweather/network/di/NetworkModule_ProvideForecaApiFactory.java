/*
 * Exposes the ForecaApi binding: each get() obtains a Foreca from its provider, and
 * provideForecaApi forwards it to the NetworkModule singleton and rejects a null result.
 */
package com.fenteno.carrotweather.network.di;

import com.fenteno.carrotweather.network.foreca.Foreca;
import com.fenteno.carrotweather.network.foreca.ForecaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideForecaApiFactory implements Factory<ForecaApi> {
  private final Provider<Foreca> forecaProvider;

  public NetworkModule_ProvideForecaApiFactory(Provider<Foreca> forecaProvider) {
    this.forecaProvider = forecaProvider;
  }

  @Override
  public ForecaApi get() {
    return provideForecaApi(forecaProvider.get());
  }

  public static NetworkModule_ProvideForecaApiFactory create(Provider<Foreca> forecaProvider) {
    return new NetworkModule_ProvideForecaApiFactory(forecaProvider);
  }

  public static ForecaApi provideForecaApi(Foreca foreca) {
    // The static form lets callers invoke the module method with a Foreca they have already
    // resolved, bypassing the provider.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideForecaApi(foreca));
  }
}
