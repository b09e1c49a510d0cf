/*
 * Builds LoggingInterceptor objects: get() resolves a Logger from the held provider on each call
 * and passes it to newInstance, which only calls the constructor, while create just wraps a
 * provider so get() can be called later.
 */
package com.fenteno.carrotweather.network;

import com.fenteno.carrotweather.core.log.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoggingInterceptor_Factory implements Factory<LoggingInterceptor> {
  private final Provider<Logger> loggerProvider;

  public LoggingInterceptor_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LoggingInterceptor get() {
    return newInstance(loggerProvider.get());
  }

  public static LoggingInterceptor_Factory create(Provider<Logger> loggerProvider) {
    return new LoggingInterceptor_Factory(loggerProvider);
  }

  public static LoggingInterceptor newInstance(Logger logger) {
    return new LoggingInterceptor(logger);
  }
}
