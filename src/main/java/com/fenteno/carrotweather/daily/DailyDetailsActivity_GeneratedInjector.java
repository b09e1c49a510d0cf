/*
 * Declares the single method that injects a DailyDetailsActivity's dependencies.
 */
package com.fenteno.carrotweather.daily;

public interface DailyDetailsActivity_GeneratedInjector {
  void injectDailyDetailsActivity(DailyDetailsActivity dailyDetailsActivity);
}
