/*
 * Supplies CarrotDataSourceImpl instances from five held providers. create stores the providers,
 * and each get() call resolves the logger, XML parser, preferences and Gson at that moment. It
 * then passes those four values, plus the CarrotApi provider itself, to newInstance, which only
 * calls the constructor.
 */
package com.fenteno.carrotweather.network.carrot;

import com.google.gson.Gson;
import com.fenteno.carrotweather.core.log.Logger;
import com.fenteno.carrotweather.core.util.XmlParser;
import com.fenteno.carrotweather.pref.CarrotPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarrotDataSourceImpl_Factory implements Factory<CarrotDataSourceImpl> {
  /**
   * Kept as a provider and handed over unresolved, so CarrotDataSourceImpl decides when, and how
   * often, it obtains a CarrotApi.
   */
  private final Provider<CarrotApi> apiProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<XmlParser> xmlParserProvider;

  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public CarrotDataSourceImpl_Factory(Provider<CarrotApi> apiProvider,
      Provider<Logger> loggerProvider, Provider<XmlParser> xmlParserProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider, Provider<Gson> gsonProvider) {
    this.apiProvider = apiProvider;
    this.loggerProvider = loggerProvider;
    this.xmlParserProvider = xmlParserProvider;
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CarrotDataSourceImpl get() {
    // Unlike the other four dependencies, the API provider is not called here. The other four are
    // resolved on every call, so each new CarrotDataSourceImpl gets whatever their providers
    // return at that time.
    return newInstance(apiProvider, loggerProvider.get(), xmlParserProvider.get(), carrotPreferencesProvider.get(), gsonProvider.get());
  }

  public static CarrotDataSourceImpl_Factory create(Provider<CarrotApi> apiProvider,
      Provider<Logger> loggerProvider, Provider<XmlParser> xmlParserProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider, Provider<Gson> gsonProvider) {
    return new CarrotDataSourceImpl_Factory(apiProvider, loggerProvider, xmlParserProvider, carrotPreferencesProvider, gsonProvider);
  }

  public static CarrotDataSourceImpl newInstance(Provider<CarrotApi> api, Logger logger,
      XmlParser xmlParser, CarrotPreferences carrotPreferences, Gson gson) {
    return new CarrotDataSourceImpl(api, logger, xmlParser, carrotPreferences, gson);
  }
}
