/*
 * Fills the injectable fields of a SecretLocationsActivity that has already been constructed. The
 * constructor or create() stores eight providers. injectMembers resolves each provider and hands
 * the value to a static inject method, which assigns a single field on the instance. Those static
 * methods can also be called on their own to set one field without touching the rest.
 */
package com.fenteno.carrotweather.location.secret;

import android.content.SharedPreferences;

import com.fenteno.carrotweather.ads.AdHelper;
import com.fenteno.carrotweather.core.log.Logger;
import com.fenteno.carrotweather.location.secret.provider.SecretLocationProvider;
import com.fenteno.carrotweather.models.Helpers;
import com.fenteno.carrotweather.pref.CarrotPreferences;
import com.fenteno.carrotweather.voice.TTSManager;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class SecretLocationsActivity_MembersInjector implements MembersInjector<SecretLocationsActivity> {
  private final Provider<Secrets> secretsProvider;

  private final Provider<SecretLocationProvider> secretLocationProvider;

  private final Provider<Helpers> helpersProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<TTSManager> ttsManagerProvider;

  private final Provider<AdHelper> adHelperProvider;

  /**
   * Source of the SharedPreferences that ends up in the field qualified as "app".
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until injectMembers
   * runs.
   */
  public SecretLocationsActivity_MembersInjector(Provider<Secrets> secretsProvider,
      Provider<SecretLocationProvider> secretLocationProvider,
      Provider<Helpers> helpersProvider, Provider<Logger> loggerProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider, Provider<TTSManager> ttsManagerProvider,
      Provider<AdHelper> adHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.secretsProvider = secretsProvider;
    this.secretLocationProvider = secretLocationProvider;
    this.helpersProvider = helpersProvider;
    this.loggerProvider = loggerProvider;
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.ttsManagerProvider = ttsManagerProvider;
    this.adHelperProvider = adHelperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on that interface and
   * not on this class.
   */
  public static MembersInjector<SecretLocationsActivity> create(
      Provider<Secrets> secretsProvider, Provider<SecretLocationProvider> secretLocationProvider,
      Provider<Helpers> helpersProvider, Provider<Logger> loggerProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider, Provider<TTSManager> ttsManagerProvider,
      Provider<AdHelper> adHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SecretLocationsActivity_MembersInjector(secretsProvider, secretLocationProvider, helpersProvider, loggerProvider, carrotPreferencesProvider, ttsManagerProvider, adHelperProvider, sharedPreferencesProvider);
  }

  /**
   * Fields are assigned one after another in a fixed order, Secrets first and SharedPreferences
   * last. If a provider throws partway through, the fields before it are already set and the
   * remaining ones keep whatever value they had.
   */
  @Override
  public void injectMembers(SecretLocationsActivity instance) {
    injectSecrets(instance, secretsProvider.get());
    injectSecretLocationProvider(instance, secretLocationProvider.get());
    injectHelpers(instance, helpersProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectCarrotPreferences(instance, carrotPreferencesProvider.get());
    injectTtsManager(instance, ttsManagerProvider.get());
    injectAdHelper(instance, adHelperProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Writes the field directly from another class in the same package, so the activity's secrets
   * field cannot be private. The same holds for every field set below.
   */
  public static void injectSecrets(SecretLocationsActivity instance, Secrets secrets) {
    instance.secrets = secrets;
  }

  public static void injectSecretLocationProvider(SecretLocationsActivity instance,
      SecretLocationProvider secretLocationProvider) {
    instance.secretLocationProvider = secretLocationProvider;
  }

  public static void injectHelpers(SecretLocationsActivity instance, Helpers helpers) {
    instance.helpers = helpers;
  }

  public static void injectLogger(SecretLocationsActivity instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectCarrotPreferences(SecretLocationsActivity instance,
      CarrotPreferences carrotPreferences) {
    instance.carrotPreferences = carrotPreferences;
  }

  public static void injectTtsManager(SecretLocationsActivity instance, TTSManager ttsManager) {
    instance.ttsManager = ttsManager;
  }

  public static void injectAdHelper(SecretLocationsActivity instance, AdHelper adHelper) {
    instance.adHelper = adHelper;
  }

  @Named("app")
  public static void injectSharedPreferences(SecretLocationsActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
