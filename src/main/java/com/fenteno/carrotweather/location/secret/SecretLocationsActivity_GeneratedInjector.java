/*
 * Declares the one method that injects members into a SecretLocationsActivity.
 */
package com.fenteno.carrotweather.location.secret;

public interface SecretLocationsActivity_GeneratedInjector {
  void injectSecretLocationsActivity(SecretLocationsActivity secretLocationsActivity);
}
