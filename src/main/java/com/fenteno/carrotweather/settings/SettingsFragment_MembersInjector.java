/*
 * Fills the injectable fields of a SettingsFragment from six providers that cover helpers, data
 * mapping, locale, location and two kinds of preference storage. The providers are stored at
 * construction and are read only when injectMembers runs on a fragment that already exists.
 * injectMembers then passes each value to a matching static setter. Those setters can also be
 * called on their own to assign a single dependency without any provider.
 */
package com.fenteno.carrotweather.settings;

import android.content.SharedPreferences;

import com.fenteno.carrotweather.location.CarrotLocationManager;
import com.fenteno.carrotweather.models.AndroidDataMapper;
import com.fenteno.carrotweather.models.Helpers;
import com.fenteno.carrotweather.pref.CarrotPreferences;

import dagger.MembersInjector;

import java.util.Locale;

import javax.inject.Named;
import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<Helpers> helpersProvider;

  private final Provider<AndroidDataMapper> androidDataMapperProvider;

  private final Provider<Locale> localeProvider;

  private final Provider<CarrotLocationManager> carrotLocationManagerProvider;

  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<SharedPreferences> spProvider;

  /**
   * Every provider must be non-null by the time injectMembers runs, because each one is
   * dereferenced there; this constructor itself does no checking.
   */
  public SettingsFragment_MembersInjector(Provider<Helpers> helpersProvider,
      Provider<AndroidDataMapper> androidDataMapperProvider, Provider<Locale> localeProvider,
      Provider<CarrotLocationManager> carrotLocationManagerProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<SharedPreferences> spProvider) {
    this.helpersProvider = helpersProvider;
    this.androidDataMapperProvider = androidDataMapperProvider;
    this.localeProvider = localeProvider;
    this.carrotLocationManagerProvider = carrotLocationManagerProvider;
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.spProvider = spProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<Helpers> helpersProvider,
      Provider<AndroidDataMapper> androidDataMapperProvider, Provider<Locale> localeProvider,
      Provider<CarrotLocationManager> carrotLocationManagerProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<SharedPreferences> spProvider) {
    return new SettingsFragment_MembersInjector(helpersProvider, androidDataMapperProvider, localeProvider, carrotLocationManagerProvider, carrotPreferencesProvider, spProvider);
  }

  /**
   * The six assignments are independent of each other. However, each get may build or look up an
   * object, so if a provider throws, the fields assigned before it stay set and the later ones
   * stay unset.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    injectHelpers(instance, helpersProvider.get());
    injectAndroidDataMapper(instance, androidDataMapperProvider.get());
    injectLocale(instance, localeProvider.get());
    injectCarrotLocationManager(instance, carrotLocationManagerProvider.get());
    injectCarrotPreferences(instance, carrotPreferencesProvider.get());
    injectSp(instance, spProvider.get());
  }

  public static void injectHelpers(SettingsFragment instance, Helpers helpers) {
    instance.helpers = helpers;
  }

  public static void injectAndroidDataMapper(SettingsFragment instance,
      AndroidDataMapper androidDataMapper) {
    instance.androidDataMapper = androidDataMapper;
  }

  public static void injectLocale(SettingsFragment instance, Locale locale) {
    instance.locale = locale;
  }

  public static void injectCarrotLocationManager(SettingsFragment instance,
      CarrotLocationManager carrotLocationManager) {
    instance.carrotLocationManager = carrotLocationManager;
  }

  public static void injectCarrotPreferences(SettingsFragment instance,
      CarrotPreferences carrotPreferences) {
    instance.carrotPreferences = carrotPreferences;
  }

  /**
   * The app qualifier selects the SharedPreferences bound under that name, so the fragment
   * receives that particular store rather than some other preference binding.
   */
  @Named("app")
  public static void injectSp(SettingsFragment instance, SharedPreferences sp) {
    instance.sp = sp;
  }
}
