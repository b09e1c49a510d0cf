/*
 * Dagger factory that assembles a MainViewModel from thirteen dependencies, each supplied through
 * its own Provider. The constructor and create only store the providers, and nothing is resolved
 * until get. get calls each provider's get once, in constructor-parameter order, and forwards the
 * results to newInstance. Each call to get therefore yields a fresh MainViewModel, and its
 * dependencies are new or shared only as their providers' scopes decide.
 */
package com.fenteno.carrotweather.main;

import android.content.SharedPreferences;

import com.fenteno.carrotweather.ads.AdHelper;
import com.fenteno.carrotweather.core.log.Logger;
import com.fenteno.carrotweather.location.CarrotLocationManager;
import com.fenteno.carrotweather.models.AndroidDataMapper;
import com.fenteno.carrotweather.models.DataMapper;
import com.fenteno.carrotweather.models.DialogueProvider;
import com.fenteno.carrotweather.models.Helpers;
import com.fenteno.carrotweather.network.repo.carrot.CarrotRepo;
import com.fenteno.carrotweather.network.repo.weather.WeatherRepo;
import com.fenteno.carrotweather.pref.CarrotPreferences;
import com.fenteno.carrotweather.ui.BaseUiHelper;
import com.fenteno.carrotweather.voice.TTSManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  // Each field holds a Provider rather than the value itself, so the dependency is looked up when
  // get runs, not when the factory is built.
  private final Provider<WeatherRepo> weatherRepoProvider;

  private final Provider<CarrotRepo> carrotRepoProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<TTSManager> ttsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<BaseUiHelper> uiHelperProvider;

  // This field has no Provider suffix in its name, but it is still a Provider<DialogueProvider>;
  // get calls its get to obtain the DialogueProvider itself.
  private final Provider<DialogueProvider> dialogueProvider;

  private final Provider<DataMapper> dataMapperProvider;

  private final Provider<AndroidDataMapper> androidDataMapperProvider;

  private final Provider<AdHelper> adHelperProvider;

  private final Provider<Helpers> helpersProvider;

  private final Provider<CarrotLocationManager> carrotLocationManagerProvider;

  public MainViewModel_Factory(Provider<WeatherRepo> weatherRepoProvider,
      Provider<CarrotRepo> carrotRepoProvider, Provider<Logger> loggerProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<TTSManager> ttsManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BaseUiHelper> uiHelperProvider, Provider<DialogueProvider> dialogueProvider,
      Provider<DataMapper> dataMapperProvider, Provider<AndroidDataMapper> androidDataMapperProvider,
      Provider<AdHelper> adHelperProvider, Provider<Helpers> helpersProvider,
      Provider<CarrotLocationManager> carrotLocationManagerProvider) {
    this.weatherRepoProvider = weatherRepoProvider;
    this.carrotRepoProvider = carrotRepoProvider;
    this.loggerProvider = loggerProvider;
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.ttsManagerProvider = ttsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.uiHelperProvider = uiHelperProvider;
    this.dialogueProvider = dialogueProvider;
    this.dataMapperProvider = dataMapperProvider;
    this.androidDataMapperProvider = androidDataMapperProvider;
    this.adHelperProvider = adHelperProvider;
    this.helpersProvider = helpersProvider;
    this.carrotLocationManagerProvider = carrotLocationManagerProvider;
  }

  @Override
  public MainViewModel get() {
    // Providers are called left to right, so if one throws, construction stops and the providers
    // after it are never called.
    return newInstance(weatherRepoProvider.get(), carrotRepoProvider.get(), loggerProvider.get(), carrotPreferencesProvider.get(), ttsManagerProvider.get(), sharedPreferencesProvider.get(), uiHelperProvider.get(), dialogueProvider.get(), dataMapperProvider.get(), androidDataMapperProvider.get(), adHelperProvider.get(), helpersProvider.get(), carrotLocationManagerProvider.get());
  }

  // Returns a new factory on each call with no caching, unlike CarrotLogger_Factory, because each
  // factory holds its own set of providers.
  public static MainViewModel_Factory create(Provider<WeatherRepo> weatherRepoProvider,
      Provider<CarrotRepo> carrotRepoProvider, Provider<Logger> loggerProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<TTSManager> ttsManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BaseUiHelper> uiHelperProvider, Provider<DialogueProvider> dialogueProvider,
      Provider<DataMapper> dataMapperProvider, Provider<AndroidDataMapper> androidDataMapperProvider,
      Provider<AdHelper> adHelperProvider, Provider<Helpers> helpersProvider,
      Provider<CarrotLocationManager> carrotLocationManagerProvider) {
    return new MainViewModel_Factory(weatherRepoProvider, carrotRepoProvider, loggerProvider, carrotPreferencesProvider, ttsManagerProvider, sharedPreferencesProvider, uiHelperProvider, dialogueProvider, dataMapperProvider, androidDataMapperProvider, adHelperProvider, helpersProvider, carrotLocationManagerProvider);
  }

  // Builds the view model from values that are already resolved, without touching any Provider.
  public static MainViewModel newInstance(WeatherRepo weatherRepo, CarrotRepo carrotRepo,
      Logger logger, CarrotPreferences carrotPreferences, TTSManager ttsManager,
      SharedPreferences sharedPreferences, BaseUiHelper uiHelper, DialogueProvider dialogueProvider,
      DataMapper dataMapper, AndroidDataMapper androidDataMapper, AdHelper adHelper,
      Helpers helpers, CarrotLocationManager carrotLocationManager) {
    // All thirteen parameter types are distinct, so passing arguments in the wrong order fails to
    // compile instead of wiring the wrong value.
    return new MainViewModel(weatherRepo, carrotRepo, logger, carrotPreferences, ttsManager, sharedPreferences, uiHelper, dialogueProvider, dataMapper, androidDataMapper, adHelper, helpers, carrotLocationManager);
  }
}
