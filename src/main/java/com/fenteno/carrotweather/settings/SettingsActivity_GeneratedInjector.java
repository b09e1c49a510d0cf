/*
 * Declares the one hook a component uses to inject a SettingsActivity.
 */
package com.fenteno.carrotweather.settings;

public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
