/*
 * Creates CarrotNetworking from a Retrofit.Builder: get() asks the held provider for a builder on
 * every call and passes it to newInstance, which only calls the constructor, while create just
 * wraps the provider.
 */
package com.fenteno.carrotweather.network.carrot;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CarrotNetworking_Factory implements Factory<CarrotNetworking> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public CarrotNetworking_Factory(Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public CarrotNetworking get() {
    return newInstance(retrofitBuilderProvider.get());
  }

  public static CarrotNetworking_Factory create(Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new CarrotNetworking_Factory(retrofitBuilderProvider);
  }

  public static CarrotNetworking newInstance(Retrofit.Builder retrofitBuilder) {
    return new CarrotNetworking(retrofitBuilder);
  }
}
