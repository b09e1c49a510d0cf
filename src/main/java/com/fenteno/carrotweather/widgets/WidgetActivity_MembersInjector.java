/*
 * Fills the injectable fields of an existing WidgetActivity rather than constructing one.
 * injectMembers resolves the preferences, billing manager and logger Providers in that order and
 * writes each into its field through a matching static helper. The static helpers can also be
 * called on their own, so one field can be set without resolving the others.
 */
package com.fenteno.carrotweather.widgets;

import com.fenteno.carrotweather.billing.BillingManager;
import com.fenteno.carrotweather.core.log.Logger;
import com.fenteno.carrotweather.pref.CarrotPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetActivity_MembersInjector implements MembersInjector<WidgetActivity> {
  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<Logger> loggerProvider;

  public WidgetActivity_MembersInjector(Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<BillingManager> billingManagerProvider, Provider<Logger> loggerProvider) {
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<WidgetActivity> create(
      Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<BillingManager> billingManagerProvider, Provider<Logger> loggerProvider) {
    return new WidgetActivity_MembersInjector(carrotPreferencesProvider, billingManagerProvider, loggerProvider);
  }

  @Override
  public void injectMembers(WidgetActivity instance) {
    // Nothing here sets defaults, so injection must run before the activity reads these fields.
    // Each call overwrites any values set by an earlier call.
    injectCarrotPreferences(instance, carrotPreferencesProvider.get());
    injectBillingManager(instance, billingManagerProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectCarrotPreferences(WidgetActivity instance,
      CarrotPreferences carrotPreferences) {
    instance.carrotPreferences = carrotPreferences;
  }

  public static void injectBillingManager(WidgetActivity instance,
      BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void injectLogger(WidgetActivity instance, Logger logger) {
    instance.logger = logger;
  }
}
