/*
 * Dagger factory that builds a new Foreca on every get(), first asking its provider for a
 * Retrofit.Builder and then handing that builder to newInstance.
 */
package com.fenteno.carrotweather.network.foreca;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class Foreca_Factory implements Factory<Foreca> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public Foreca_Factory(Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public Foreca get() {
    // The builder is resolved here at get() time, so each Foreca receives whatever the provider
    // returns on that call.
    return newInstance(retrofitBuilderProvider.get());
  }

  public static Foreca_Factory create(Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new Foreca_Factory(retrofitBuilderProvider);
  }

  public static Foreca newInstance(Retrofit.Builder retrofitBuilder) {
    return new Foreca(retrofitBuilder);
  }
}
