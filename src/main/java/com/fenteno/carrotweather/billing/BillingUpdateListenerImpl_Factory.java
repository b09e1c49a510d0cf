/*
 * Builds a BillingUpdateListenerImpl from a CarrotPreferences and a Logger. Both are held as
 * providers and resolved only when get() runs. newInstance is the direct constructor call that
 * get() uses, and it can also take ready objects.
 */
package com.fenteno.carrotweather.billing;

import com.fenteno.carrotweather.core.log.Logger;
import com.fenteno.carrotweather.pref.CarrotPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingUpdateListenerImpl_Factory implements Factory<BillingUpdateListenerImpl> {
  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<Logger> loggerProvider;

  public BillingUpdateListenerImpl_Factory(Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<Logger> loggerProvider) {
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.loggerProvider = loggerProvider;
  }

  public static BillingUpdateListenerImpl_Factory create(
      Provider<CarrotPreferences> carrotPreferencesProvider, Provider<Logger> loggerProvider) {
    return new BillingUpdateListenerImpl_Factory(carrotPreferencesProvider, loggerProvider);
  }

  public static BillingUpdateListenerImpl newInstance(CarrotPreferences carrotPreferences,
      Logger logger) {
    return new BillingUpdateListenerImpl(carrotPreferences, logger);
  }

  /**
   * Asks the preferences provider first, then the logger provider, and returns a new listener on
   * each call.
   */
  @Override
  public BillingUpdateListenerImpl get() {
    return newInstance(carrotPreferencesProvider.get(), loggerProvider.get());
  }
}
