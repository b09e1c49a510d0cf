/*
 * Declares the single method through which an UpdateService receives its dependencies.
 */
package com.fenteno.carrotweather;

public interface UpdateService_GeneratedInjector {
  void injectUpdateService(UpdateService updateService);
}
