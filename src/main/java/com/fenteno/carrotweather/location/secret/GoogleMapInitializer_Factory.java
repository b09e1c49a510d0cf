/*
 * Builds GoogleMapInitializer objects from a Context and a Logger. The constructor and create()
 * only keep the two providers; get() resolves them and passes the values to newInstance, which
 * calls the constructor.
 */
package com.fenteno.carrotweather.location.secret;

import android.content.Context;

import com.fenteno.carrotweather.core.log.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleMapInitializer_Factory implements Factory<GoogleMapInitializer> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  public GoogleMapInitializer_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GoogleMapInitializer get() {
    // Each call asks both providers again, so whether successive initializers share a Context or
    // Logger depends on how those providers are scoped.
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static GoogleMapInitializer_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    return new GoogleMapInitializer_Factory(contextProvider, loggerProvider);
  }

  public static GoogleMapInitializer newInstance(Context context, Logger logger) {
    return new GoogleMapInitializer(context, logger);
  }
}
