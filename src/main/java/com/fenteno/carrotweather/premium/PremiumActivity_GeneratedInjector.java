/*
 * Hook the activity component implements to fill PremiumActivity's injected fields.
 */
package com.fenteno.carrotweather.premium;

public interface PremiumActivity_GeneratedInjector {
  void injectPremiumActivity(PremiumActivity premiumActivity);
}
