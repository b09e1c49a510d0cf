/*
 * Fills the injectable fields of a RadarActivity from two stored providers, one for preferences
 * and one for the logger. Callers build it with create or the constructor, then call injectMembers
 * on an activity that already exists. The static setters can also assign one field directly,
 * without any provider.
 */
package com.fenteno.carrotweather.radar;

import com.fenteno.carrotweather.core.log.Logger;
import com.fenteno.carrotweather.pref.CarrotPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RadarActivity_MembersInjector implements MembersInjector<RadarActivity> {
  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<Logger> loggerProvider;

  public RadarActivity_MembersInjector(Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<Logger> loggerProvider) {
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<RadarActivity> create(
      Provider<CarrotPreferences> carrotPreferencesProvider, Provider<Logger> loggerProvider) {
    return new RadarActivity_MembersInjector(carrotPreferencesProvider, loggerProvider);
  }

  @Override
  public void injectMembers(RadarActivity instance) {
    // Each call asks its provider again, so the result is shared or fresh depending on how that
    // provider is scoped; preferences are assigned before the logger.
    injectCarrotPreferences(instance, carrotPreferencesProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectCarrotPreferences(RadarActivity instance,
      CarrotPreferences carrotPreferences) {
    instance.carrotPreferences = carrotPreferences;
  }

  public static void injectLogger(RadarActivity instance, Logger logger) {
    instance.logger = logger;
  }
}
