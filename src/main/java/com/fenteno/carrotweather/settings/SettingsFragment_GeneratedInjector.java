/*
 * Declares the one hook a component uses to inject a SettingsFragment.
 */
package com.fenteno.carrotweather.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
