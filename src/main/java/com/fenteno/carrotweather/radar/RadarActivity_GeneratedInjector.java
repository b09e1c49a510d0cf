/*
 * Declares the one hook a component uses to inject a RadarActivity.
 */
package com.fenteno.carrotweather.radar;

public interface RadarActivity_GeneratedInjector {
  void injectRadarActivity(RadarActivity radarActivity);
}
