/*
 * Dagger factory that builds a LoggerInitializer around a Logger. Because each factory holds its
 * own loggerProvider, create makes a new factory per call instead of sharing one. get resolves the
 * provider at call time, not when the factory is built.
 */
package com.fenteno.carrotweather.log;

import com.fenteno.carrotweather.core.log.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoggerInitializer_Factory implements Factory<LoggerInitializer> {
  private final Provider<Logger> loggerProvider;

  public LoggerInitializer_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LoggerInitializer get() {
    return newInstance(loggerProvider.get());
  }

  public static LoggerInitializer_Factory create(Provider<Logger> loggerProvider) {
    return new LoggerInitializer_Factory(loggerProvider);
  }

  public static LoggerInitializer newInstance(Logger logger) {
    return new LoggerInitializer(logger);
  }
}
