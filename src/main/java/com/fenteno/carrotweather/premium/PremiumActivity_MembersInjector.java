/*
 * Fills PremiumActivity's four injected fields from providers. injectMembers asks each provider
 * for a value in turn (billing manager, preferences, logger, location manager) and writes it
 * through a static setter. Each setter can also be called on its own. The setters assign the
 * activity's fields directly, so those fields cannot be private.
 */
package com.fenteno.carrotweather.premium;

import com.fenteno.carrotweather.billing.BillingManager;
import com.fenteno.carrotweather.core.log.Logger;
import com.fenteno.carrotweather.location.CarrotLocationManager;
import com.fenteno.carrotweather.pref.CarrotPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PremiumActivity_MembersInjector implements MembersInjector<PremiumActivity> {
  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<CarrotLocationManager> carrotLocationManagerProvider;

  public PremiumActivity_MembersInjector(Provider<BillingManager> billingManagerProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider, Provider<Logger> loggerProvider,
      Provider<CarrotLocationManager> carrotLocationManagerProvider) {
    this.billingManagerProvider = billingManagerProvider;
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.loggerProvider = loggerProvider;
    this.carrotLocationManagerProvider = carrotLocationManagerProvider;
  }

  public static MembersInjector<PremiumActivity> create(
      Provider<BillingManager> billingManagerProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider, Provider<Logger> loggerProvider,
      Provider<CarrotLocationManager> carrotLocationManagerProvider) {
    return new PremiumActivity_MembersInjector(billingManagerProvider, carrotPreferencesProvider, loggerProvider, carrotLocationManagerProvider);
  }

  /**
   * The providers are queried on every call, so two activities get the same or different objects
   * depending on each binding's scope.
   */
  @Override
  public void injectMembers(PremiumActivity instance) {
    // No setter reads another field, so the order of these four calls does not change the result.
    injectBillingManager(instance, billingManagerProvider.get());
    injectCarrotPreferences(instance, carrotPreferencesProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectCarrotLocationManager(instance, carrotLocationManagerProvider.get());
  }

  public static void injectBillingManager(PremiumActivity instance, BillingManager billingManager) {
    // A plain field write with no null check: whatever value is passed here is stored unchanged.
    instance.billingManager = billingManager;
  }

  public static void injectCarrotPreferences(PremiumActivity instance,
      CarrotPreferences carrotPreferences) {
    instance.carrotPreferences = carrotPreferences;
  }

  public static void injectLogger(PremiumActivity instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectCarrotLocationManager(PremiumActivity instance,
      CarrotLocationManager carrotLocationManager) {
    instance.carrotLocationManager = carrotLocationManager;
  }
}
