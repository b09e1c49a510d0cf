/*
 * Builds a RadarInitializer from a Context, either through get, which reads the stored provider,
 * or through newInstance when a context is already at hand.
 */
package com.fenteno.carrotweather.radar.init;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadarInitializer_Factory implements Factory<RadarInitializer> {
  private final Provider<Context> contextProvider;

  public RadarInitializer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RadarInitializer get() {
    // The context is fetched on every call, so each get builds a new initializer.
    return newInstance(contextProvider.get());
  }

  public static RadarInitializer_Factory create(Provider<Context> contextProvider) {
    return new RadarInitializer_Factory(contextProvider);
  }

  public static RadarInitializer newInstance(Context context) {
    return new RadarInitializer(context);
  }
}
