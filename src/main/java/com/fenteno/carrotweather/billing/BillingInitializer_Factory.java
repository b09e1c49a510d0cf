/*
 * Builds a BillingInitializer from a listener and a billing manager. Both come from providers that
 * are looked up only when get() runs, not when the factory is created. newInstance is the plain
 * constructor call that get() routes through, and it can also take ready objects.
 */
package com.fenteno.carrotweather.billing;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingInitializer_Factory implements Factory<BillingInitializer> {
  private final Provider<BillingUpdatesListener> billingUpdatesListenerProvider;

  private final Provider<BillingManager> billingManagerProvider;

  public BillingInitializer_Factory(
      Provider<BillingUpdatesListener> billingUpdatesListenerProvider,
      Provider<BillingManager> billingManagerProvider) {
    this.billingUpdatesListenerProvider = billingUpdatesListenerProvider;
    this.billingManagerProvider = billingManagerProvider;
  }

  public static BillingInitializer_Factory create(
      Provider<BillingUpdatesListener> billingUpdatesListenerProvider,
      Provider<BillingManager> billingManagerProvider) {
    return new BillingInitializer_Factory(billingUpdatesListenerProvider, billingManagerProvider);
  }

  public static BillingInitializer newInstance(
      BillingUpdatesListener billingUpdatesListener, BillingManager billingManager) {
    return new BillingInitializer(billingUpdatesListener, billingManager);
  }

  /**
   * Each call asks the listener provider first, then the manager provider, and returns a new
   * BillingInitializer built from whatever they supply.
   */
  @Override
  public BillingInitializer get() {
    return newInstance(billingUpdatesListenerProvider.get(), billingManagerProvider.get());
  }
}
