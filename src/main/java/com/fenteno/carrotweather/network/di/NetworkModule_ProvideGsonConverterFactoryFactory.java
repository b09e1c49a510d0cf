/*
 * Dagger factory that turns the Gson from gsonProvider into the GsonConverterFactory built by
 * NetworkModule.provideGsonConverterFactory. A null from the module throws.
 */
package com.fenteno.carrotweather.network.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideGsonConverterFactoryFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverterFactory get() {
    // The provider is asked for a Gson on every get(), so whether the same Gson comes back depends
    // on that binding's scope.
    return provideGsonConverterFactory(gsonProvider.get());
  }

  /**
   * Unlike the stateless factories, create() builds a new instance each time because the factory
   * must hold its provider.
   */
  public static NetworkModule_ProvideGsonConverterFactoryFactory create(Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideGsonConverterFactoryFactory(gsonProvider);
  }

  public static GsonConverterFactory provideGsonConverterFactory(Gson gson) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGsonConverterFactory(gson));
  }
}
