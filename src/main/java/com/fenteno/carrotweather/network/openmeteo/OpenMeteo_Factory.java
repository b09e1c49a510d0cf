/*
 * Dagger factory that builds a new OpenMeteo from an OkHttpClient and a GsonConverterFactory on
 * every get(); the two providers are stored at construction and resolved only when get() runs.
 */
package com.fenteno.carrotweather.network.openmeteo;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class OpenMeteo_Factory implements Factory<OpenMeteo> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public OpenMeteo_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public OpenMeteo get() {
    // Java evaluates arguments left to right, so the client provider is asked before the converter
    // provider on each call.
    return newInstance(okHttpClientProvider.get(), gsonConverterFactoryProvider.get());
  }

  public static OpenMeteo_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new OpenMeteo_Factory(okHttpClientProvider, gsonConverterFactoryProvider);
  }

  /**
   * Static entry point for callers that already hold both objects; argument order must match the
   * OpenMeteo constructor.
   */
  public static OpenMeteo newInstance(OkHttpClient okHttpClient,
      GsonConverterFactory gsonConverterFactory) {
    return new OpenMeteo(okHttpClient, gsonConverterFactory);
  }
}
