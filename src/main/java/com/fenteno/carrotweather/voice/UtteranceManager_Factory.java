/*
 * Builds an UtteranceManager from a single logger Provider. get() resolves the logger on every
 * call and hands it to newInstance, while create and the constructor both just store that
 * Provider.
 */
package com.fenteno.carrotweather.voice;

import com.fenteno.carrotweather.core.log.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UtteranceManager_Factory implements Factory<UtteranceManager> {
  private final Provider<Logger> loggerProvider;

  public UtteranceManager_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UtteranceManager get() {
    return newInstance(loggerProvider.get());
  }

  public static UtteranceManager_Factory create(Provider<Logger> loggerProvider) {
    return new UtteranceManager_Factory(loggerProvider);
  }

  public static UtteranceManager newInstance(Logger logger) {
    return new UtteranceManager(logger);
  }
}
