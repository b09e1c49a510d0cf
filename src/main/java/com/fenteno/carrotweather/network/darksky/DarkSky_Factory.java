/*
 * Builds DarkSky objects from an OkHttpClient and a Gson converter factory. create stores both
 * providers, and get() resolves each of them on every call. It hands the results to newInstance,
 * which only calls the DarkSky constructor.
 */
package com.fenteno.carrotweather.network.darksky;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class DarkSky_Factory implements Factory<DarkSky> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public DarkSky_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public DarkSky get() {
    // Both dependencies are fetched before construction, so a failure in either provider surfaces
    // here and no DarkSky is built.
    return newInstance(okHttpClientProvider.get(), gsonConverterFactoryProvider.get());
  }

  public static DarkSky_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new DarkSky_Factory(okHttpClientProvider, gsonConverterFactoryProvider);
  }

  public static DarkSky newInstance(OkHttpClient okHttpClient,
      GsonConverterFactory gsonConverterFactory) {
    return new DarkSky(okHttpClient, gsonConverterFactory);
  }
}
