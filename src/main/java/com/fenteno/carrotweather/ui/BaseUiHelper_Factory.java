/*
 * Builds BaseUiHelper objects from a stored Logger provider; create wraps a provider in a factory,
 * and get asks it for a logger and constructs a new helper each time through newInstance.
 */
package com.fenteno.carrotweather.ui;

import com.fenteno.carrotweather.core.log.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseUiHelper_Factory implements Factory<BaseUiHelper> {
  private final Provider<Logger> loggerProvider;

  public BaseUiHelper_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BaseUiHelper get() {
    return newInstance(loggerProvider.get());
  }

  public static BaseUiHelper_Factory create(Provider<Logger> loggerProvider) {
    return new BaseUiHelper_Factory(loggerProvider);
  }

  public static BaseUiHelper newInstance(Logger logger) {
    return new BaseUiHelper(logger);
  }
}
