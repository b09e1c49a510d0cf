/*
 * Supplies the OkHttpClient binding from two interceptors: the app's own LoggingInterceptor and
 * OkHttp's HttpLoggingInterceptor. get() resolves both from their providers and passes them to
 * provideOkhttpClient. That method calls NetworkModule.INSTANCE.provideOkhttpClient and refuses a
 * null result.
 */
package com.fenteno.carrotweather.network.di;

import com.fenteno.carrotweather.network.LoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<LoggingInterceptor> loggingInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public NetworkModule_ProvideOkhttpClientFactory(
      Provider<LoggingInterceptor> loggingInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments follow the module method's parameter order, with the app interceptor first and the
    // HttpLoggingInterceptor second. Because the two types differ, swapping the providers in
    // create would not compile.
    return provideOkhttpClient(loggingInterceptorProvider.get(), httpLoggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkhttpClientFactory create(
      Provider<LoggingInterceptor> loggingInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new NetworkModule_ProvideOkhttpClientFactory(loggingInterceptorProvider, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient provideOkhttpClient(LoggingInterceptor loggingInterceptor,
      HttpLoggingInterceptor httpLoggingInterceptor) {
    // A null client from the module method triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkhttpClient(loggingInterceptor, httpLoggingInterceptor));
  }
}
