package com.fenteno.carrotweather.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.fenteno.carrotweather.core.log.Logger;
import com.fenteno.carrotweather.core.util.XmlParser;
import com.fenteno.carrotweather.network.darksky.DarkSkyDataSource;
import com.fenteno.carrotweather.network.repo.weather.WeatherRepo;
import com.fenteno.carrotweather.pref.CarrotPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for Server. It holds eight providers and resolves them only when get() is called.
 */
public final class Server_Factory implements Factory<Server> {
  private final Provider<Context> contextProvider;

  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<XmlParser> xmlParserProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<WeatherRepo> weatherRepoProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DarkSkyDataSource> darkSkyDataSourceProvider;

  /**
   * Parameter order here, in create and in newInstance must stay aligned with the Server
   * constructor. All eight types differ, so a mismatch fails to compile rather than wiring the
   * wrong dependency.
   */
  public Server_Factory(Provider<Context> contextProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<XmlParser> xmlParserProvider, Provider<Gson> gsonProvider,
      Provider<WeatherRepo> weatherRepoProvider, Provider<Logger> loggerProvider,
      Provider<DarkSkyDataSource> darkSkyDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.xmlParserProvider = xmlParserProvider;
    this.gsonProvider = gsonProvider;
    this.weatherRepoProvider = weatherRepoProvider;
    this.loggerProvider = loggerProvider;
    this.darkSkyDataSourceProvider = darkSkyDataSourceProvider;
  }

  public static Server_Factory create(Provider<Context> contextProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<XmlParser> xmlParserProvider, Provider<Gson> gsonProvider,
      Provider<WeatherRepo> weatherRepoProvider, Provider<Logger> loggerProvider,
      Provider<DarkSkyDataSource> darkSkyDataSourceProvider) {
    return new Server_Factory(contextProvider, carrotPreferencesProvider, sharedPreferencesProvider, xmlParserProvider, gsonProvider, weatherRepoProvider, loggerProvider, darkSkyDataSourceProvider);
  }

  /**
   * Static entry point for building a Server from existing instances without going through
   * providers.
   */
  public static Server newInstance(Context context, CarrotPreferences carrotPreferences,
      SharedPreferences sharedPreferences, XmlParser xmlParser, Gson gson,
      WeatherRepo weatherRepo, Logger logger, DarkSkyDataSource darkSkyDataSource) {
    return new Server(context, carrotPreferences, sharedPreferences, xmlParser, gson, weatherRepo, logger, darkSkyDataSource);
  }

  @Override
  public Server get() {
    // Providers are queried left to right, Context first and DarkSkyDataSource last, and a new Server is
    // returned on every call.
    return newInstance(contextProvider.get(), carrotPreferencesProvider.get(), sharedPreferencesProvider.get(), xmlParserProvider.get(), gsonProvider.get(), weatherRepoProvider.get(), loggerProvider.get(), darkSkyDataSourceProvider.get());
  }
}
