/*
 * Fills the dependency fields of an UpdateService from six Dagger providers. The constructor, or
 * the static create factory, stores one Provider per dependency. injectMembers then asks each
 * provider for a value and passes it to the matching static setter, which writes straight into the
 * service's field. The static setters can also be called on their own to set a single field.
 * Because the fields are assigned directly, UpdateService must expose them with at least package
 * access.
 */
package com.fenteno.carrotweather;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.fenteno.carrotweather.core.log.Logger;
import com.fenteno.carrotweather.data.ForecastData;
import com.fenteno.carrotweather.models.Helpers;
import com.fenteno.carrotweather.models.LocationHelper;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateService_MembersInjector implements MembersInjector<UpdateService> {
  // Each provider is asked once per injectMembers call, so whether services share an instance
  // depends on how each provider is scoped.
  private final Provider<Helpers> helpersProvider;

  private final Provider<ForecastData> forecastDataProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  public UpdateService_MembersInjector(Provider<Helpers> helpersProvider,
      Provider<ForecastData> forecastDataProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<Logger> loggerProvider, Provider<LocationHelper> locationHelperProvider) {
    this.helpersProvider = helpersProvider;
    this.forecastDataProvider = forecastDataProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.loggerProvider = loggerProvider;
    this.locationHelperProvider = locationHelperProvider;
  }

  // Does the same as the constructor, but returns the object through the MembersInjector
  // interface.
  public static MembersInjector<UpdateService> create(Provider<Helpers> helpersProvider,
      Provider<ForecastData> forecastDataProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<Logger> loggerProvider, Provider<LocationHelper> locationHelperProvider) {
    return new UpdateService_MembersInjector(helpersProvider, forecastDataProvider, sharedPreferencesProvider, gsonProvider, loggerProvider, locationHelperProvider);
  }

  @Override
  public void injectMembers(UpdateService instance) {
    // Each get() runs just before its own assignment, so a provider that throws leaves every later
    // field unset and keeps the earlier ones.
    injectHelpers(instance, helpersProvider.get());
    injectForecastData(instance, forecastDataProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectGson(instance, gsonProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectLocationHelper(instance, locationHelperProvider.get());
  }

  public static void injectHelpers(UpdateService instance, Helpers helpers) {
    instance.helpers = helpers;
  }

  public static void injectForecastData(UpdateService instance, ForecastData forecastData) {
    instance.forecastData = forecastData;
  }

  // The app qualifier ties this setter to the SharedPreferences binding registered under that name
  // rather than any other preferences binding.
  @Named("app")
  public static void injectSharedPreferences(UpdateService instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectGson(UpdateService instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectLogger(UpdateService instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectLocationHelper(UpdateService instance, LocationHelper locationHelper) {
    instance.locationHelper = locationHelper;
  }
}
