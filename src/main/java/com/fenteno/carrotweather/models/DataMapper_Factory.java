/*
 * Creates a DataMapper from a Locale fetched from its provider each time get is called; create
 * wraps the provider, and newInstance skips it when the Locale is already known.
 */
package com.fenteno.carrotweather.models;

import dagger.internal.Factory;

import java.util.Locale;

import javax.inject.Provider;

public final class DataMapper_Factory implements Factory<DataMapper> {
  private final Provider<Locale> localeProvider;

  public DataMapper_Factory(Provider<Locale> localeProvider) {
    this.localeProvider = localeProvider;
  }

  @Override
  public DataMapper get() {
    return newInstance(localeProvider.get());
  }

  public static DataMapper_Factory create(Provider<Locale> localeProvider) {
    return new DataMapper_Factory(localeProvider);
  }

  public static DataMapper newInstance(Locale locale) {
    return new DataMapper(locale);
  }
}
