/*
 * Declares the single entry point through which an AlertsActivity receives its injected fields.
 */
package com.fenteno.carrotweather.alerts;

public interface AlertsActivity_GeneratedInjector {
  void injectAlertsActivity(AlertsActivity alertsActivity);
}
