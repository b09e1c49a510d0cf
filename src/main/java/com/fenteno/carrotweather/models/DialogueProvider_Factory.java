/*
 * Supplies DialogueProvider objects to Dagger from four providers: SharedPreferences, Helpers,
 * DataMapper and Gson. The get method resolves all four on every call and hands them to
 * newInstance, which calls the constructor in the same argument order. The static create method
 * only wraps the providers, so no dependency is built until get runs.
 */
package com.fenteno.carrotweather.models;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogueProvider_Factory implements Factory<DialogueProvider> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Helpers> helpersProvider;

  private final Provider<DataMapper> dataMapperProvider;

  private final Provider<Gson> gsonProvider;

  public DialogueProvider_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Helpers> helpersProvider, Provider<DataMapper> dataMapperProvider,
      Provider<Gson> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.helpersProvider = helpersProvider;
    this.dataMapperProvider = dataMapperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DialogueProvider get() {
    // Dependencies are resolved left to right, so SharedPreferences is obtained before Helpers,
    // DataMapper and Gson.
    return newInstance(sharedPreferencesProvider.get(), helpersProvider.get(), dataMapperProvider.get(), gsonProvider.get());
  }

  public static DialogueProvider_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Helpers> helpersProvider,
      Provider<DataMapper> dataMapperProvider, Provider<Gson> gsonProvider) {
    return new DialogueProvider_Factory(sharedPreferencesProvider, helpersProvider, dataMapperProvider, gsonProvider);
  }

  public static DialogueProvider newInstance(SharedPreferences sharedPreferences, Helpers helpers,
      DataMapper dataMapper, Gson gson) {
    return new DialogueProvider(sharedPreferences, helpers, dataMapper, gson);
  }
}
