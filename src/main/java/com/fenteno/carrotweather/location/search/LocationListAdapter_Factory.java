/*
 * Creates LocationListAdapter objects for Dagger from a single Logger provider. get() fetches a
 * Logger and passes it through newInstance to the constructor, returning a new adapter on each
 * call.
 */
package com.fenteno.carrotweather.location.search;

import com.fenteno.carrotweather.core.log.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationListAdapter_Factory implements Factory<LocationListAdapter> {
  private final Provider<Logger> loggerProvider;

  public LocationListAdapter_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static LocationListAdapter_Factory create(Provider<Logger> loggerProvider) {
    return new LocationListAdapter_Factory(loggerProvider);
  }

  /**
   * Can be used without Dagger when a Logger is already at hand.
   */
  public static LocationListAdapter newInstance(Logger logger) {
    return new LocationListAdapter(logger);
  }

  @Override
  public LocationListAdapter get() {
    return newInstance(loggerProvider.get());
  }
}
