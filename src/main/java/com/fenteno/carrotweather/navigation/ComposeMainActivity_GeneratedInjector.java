/*
 * Declares the hook that injects dependencies into a ComposeMainActivity instance.
 */
package com.fenteno.carrotweather.navigation;

public interface ComposeMainActivity_GeneratedInjector {
  void injectComposeMainActivity(ComposeMainActivity composeMainActivity);
}
