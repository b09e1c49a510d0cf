/*
 * Declares the single method through which an App instance receives its dependencies.
 */
package com.fenteno.carrotweather;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
