/*
 * Supplies LocationHelper objects to Dagger, which need an Android Context, Helpers, a Logger and
 * a Locale. The constructor stores the four providers, and get queries them in that order, one
 * value from each per call. The newInstance method forwards the values straight to the
 * LocationHelper constructor, so get and direct callers build identical objects.
 */
package com.fenteno.carrotweather.models;

import android.content.Context;

import com.fenteno.carrotweather.core.log.Logger;

import dagger.internal.Factory;

import java.util.Locale;

import javax.inject.Provider;

public final class LocationHelper_Factory implements Factory<LocationHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<Helpers> helpersProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Locale> localeProvider;

  public LocationHelper_Factory(Provider<Context> contextProvider,
      Provider<Helpers> helpersProvider, Provider<Logger> loggerProvider,
      Provider<Locale> localeProvider) {
    this.contextProvider = contextProvider;
    this.helpersProvider = helpersProvider;
    this.loggerProvider = loggerProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public LocationHelper get() {
    // Each call yields a new LocationHelper, even when the providers hand back shared instances.
    return newInstance(contextProvider.get(), helpersProvider.get(), loggerProvider.get(), localeProvider.get());
  }

  public static LocationHelper_Factory create(Provider<Context> contextProvider,
      Provider<Helpers> helpersProvider, Provider<Logger> loggerProvider,
      Provider<Locale> localeProvider) {
    return new LocationHelper_Factory(contextProvider, helpersProvider, loggerProvider, localeProvider);
  }

  public static LocationHelper newInstance(Context context, Helpers helpers, Logger logger,
      Locale locale) {
    return new LocationHelper(context, helpers, logger, locale);
  }
}
