/*
 * Creates SecretLocationViewModel objects from eight dependencies. The constructor and create()
 * only keep the providers, so nothing is resolved until get() runs. get() then obtains each value
 * and forwards them to newInstance, which calls the view model constructor. newInstance can also
 * be called on its own with ready-made objects, skipping the providers.
 */
package com.fenteno.carrotweather.location.secret;

import android.content.SharedPreferences;

import com.fenteno.carrotweather.ads.AdHelper;
import com.fenteno.carrotweather.core.log.Logger;
import com.fenteno.carrotweather.location.secret.provider.SecretLocationProvider;
import com.fenteno.carrotweather.models.Helpers;
import com.fenteno.carrotweather.pref.CarrotPreferences;
import com.fenteno.carrotweather.voice.TTSManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecretLocationViewModel_Factory implements Factory<SecretLocationViewModel> {
  private final Provider<Logger> loggerProvider;

  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TTSManager> ttsManagerProvider;

  private final Provider<Helpers> helpersProvider;

  private final Provider<AdHelper> adHelperProvider;

  private final Provider<Secrets> secretsProvider;

  /**
   * Holds a Provider of SecretLocationProvider rather than the object itself; get() calls
   * secretLocationProvider.get() to obtain the instance.
   */
  private final Provider<SecretLocationProvider> secretLocationProvider;

  public SecretLocationViewModel_Factory(Provider<Logger> loggerProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<TTSManager> ttsManagerProvider,
      Provider<Helpers> helpersProvider, Provider<AdHelper> adHelperProvider,
      Provider<Secrets> secretsProvider,
      Provider<SecretLocationProvider> secretLocationProvider) {
    this.loggerProvider = loggerProvider;
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.ttsManagerProvider = ttsManagerProvider;
    this.helpersProvider = helpersProvider;
    this.adHelperProvider = adHelperProvider;
    this.secretsProvider = secretsProvider;
    this.secretLocationProvider = secretLocationProvider;
  }

  @Override
  public SecretLocationViewModel get() {
    // Providers are read in the constructor's parameter order, logger first and
    // secretLocationProvider last. Nothing is cached, so each call builds a fresh view model and
    // resolves all eight providers again; whether dependencies are shared between view models
    // rests on the providers' scopes.
    return newInstance(loggerProvider.get(), carrotPreferencesProvider.get(), sharedPreferencesProvider.get(), ttsManagerProvider.get(), helpersProvider.get(), adHelperProvider.get(), secretsProvider.get(), secretLocationProvider.get());
  }

  public static SecretLocationViewModel_Factory create(Provider<Logger> loggerProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<TTSManager> ttsManagerProvider,
      Provider<Helpers> helpersProvider, Provider<AdHelper> adHelperProvider,
      Provider<Secrets> secretsProvider,
      Provider<SecretLocationProvider> secretLocationProvider) {
    return new SecretLocationViewModel_Factory(loggerProvider, carrotPreferencesProvider, sharedPreferencesProvider, ttsManagerProvider, helpersProvider, adHelperProvider, secretsProvider, secretLocationProvider);
  }

  /**
   * Arguments go straight to the SecretLocationViewModel constructor in the same order. Changing
   * that constructor's parameters means updating this signature, get(), create() and the factory
   * constructor together.
   */
  public static SecretLocationViewModel newInstance(Logger logger,
      CarrotPreferences carrotPreferences, SharedPreferences sharedPreferences,
      TTSManager ttsManager, Helpers helpers, AdHelper adHelper, Secrets secrets,
      SecretLocationProvider secretLocationProvider) {
    return new SecretLocationViewModel(logger, carrotPreferences, sharedPreferences, ttsManager, helpers, adHelper, secrets, secretLocationProvider);
  }
}
