/*
 * Declares the hook that fills a LocationSearchActivity's injected fields.
 */
package com.fenteno.carrotweather.location.search;

public interface LocationSearchActivity_GeneratedInjector {
  void injectLocationSearchActivity(LocationSearchActivity locationSearchActivity);
}
