/*
 * Builds ParseInitializer objects for Dagger: the factory holds providers for a Context and a
 * Logger, and each get() call pulls one value from each provider and passes them to the
 * constructor through newInstance.
 */
package com.fenteno.carrotweather.init;

import android.content.Context;

import com.fenteno.carrotweather.core.log.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParseInitializer_Factory implements Factory<ParseInitializer> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  public ParseInitializer_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  public static ParseInitializer_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    return new ParseInitializer_Factory(contextProvider, loggerProvider);
  }

  public static ParseInitializer newInstance(Context context, Logger logger) {
    return new ParseInitializer(context, logger);
  }

  @Override
  public ParseInitializer get() {
    // The providers are read when get() is called, not when the factory is built, so each call
    // uses whatever they return at that moment.
    return newInstance(contextProvider.get(), loggerProvider.get());
  }
}
