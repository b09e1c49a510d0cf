/*
 * Builds a LocationServices from a context, forecast data, helpers and a Server. Each of these
 * comes through a provider that is resolved only inside get(). The constructor and create just
 * keep the four providers, and newInstance is the plain constructor call that get() routes
 * through.
 */
package com.fenteno.carrotweather.controller;

import android.content.Context;

import com.fenteno.carrotweather.data.ForecastData;
import com.fenteno.carrotweather.models.Helpers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationServices_Factory implements Factory<LocationServices> {
  private final Provider<Context> contextProvider;

  private final Provider<ForecastData> forecastDataProvider;

  private final Provider<Helpers> helpersProvider;

  /**
   * This provider is read only at get() time, so no Server is obtained until a LocationServices is
   * requested.
   */
  private final Provider<Server> serverProvider;

  public LocationServices_Factory(Provider<Context> contextProvider,
      Provider<ForecastData> forecastDataProvider, Provider<Helpers> helpersProvider,
      Provider<Server> serverProvider) {
    this.contextProvider = contextProvider;
    this.forecastDataProvider = forecastDataProvider;
    this.helpersProvider = helpersProvider;
    this.serverProvider = serverProvider;
  }

  public static LocationServices_Factory create(Provider<Context> contextProvider,
      Provider<ForecastData> forecastDataProvider, Provider<Helpers> helpersProvider,
      Provider<Server> serverProvider) {
    return new LocationServices_Factory(contextProvider, forecastDataProvider, helpersProvider, serverProvider);
  }

  public static LocationServices newInstance(Context context, ForecastData forecastData,
      Helpers helpers, Server server) {
    return new LocationServices(context, forecastData, helpers, server);
  }

  /**
   * Providers are called in argument order, context first and server last, and each call returns a
   * new LocationServices.
   */
  @Override
  public LocationServices get() {
    return newInstance(contextProvider.get(), forecastDataProvider.get(), helpersProvider.get(), serverProvider.get());
  }
}
