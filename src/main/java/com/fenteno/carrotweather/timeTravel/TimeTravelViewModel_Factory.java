/*
 * Creates TimeTravelViewModel instances from six providers that cover preferences, dialogue, data
 * mapping, UI helpers, weather data and speech. get resolves every provider and hands the values
 * to newInstance, which calls the view model constructor in a fixed argument order. create and the
 * constructor only store the providers, so no dependency is resolved until get runs.
 */
package com.fenteno.carrotweather.timeTravel;

import com.fenteno.carrotweather.models.AndroidDataMapper;
import com.fenteno.carrotweather.models.DialogueProvider;
import com.fenteno.carrotweather.network.repo.weather.WeatherRepo;
import com.fenteno.carrotweather.pref.CarrotPreferences;
import com.fenteno.carrotweather.ui.BaseUiHelper;
import com.fenteno.carrotweather.voice.TTSManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeTravelViewModel_Factory implements Factory<TimeTravelViewModel> {
  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<DialogueProvider> dialogueProvider;

  private final Provider<AndroidDataMapper> androidDataMapperProvider;

  private final Provider<BaseUiHelper> uiHelperProvider;

  private final Provider<WeatherRepo> weatherRepoProvider;

  private final Provider<TTSManager> ttsManagerProvider;

  public TimeTravelViewModel_Factory(Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<DialogueProvider> dialogueProvider,
      Provider<AndroidDataMapper> androidDataMapperProvider,
      Provider<BaseUiHelper> uiHelperProvider, Provider<WeatherRepo> weatherRepoProvider,
      Provider<TTSManager> ttsManagerProvider) {
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.dialogueProvider = dialogueProvider;
    this.androidDataMapperProvider = androidDataMapperProvider;
    this.uiHelperProvider = uiHelperProvider;
    this.weatherRepoProvider = weatherRepoProvider;
    this.ttsManagerProvider = ttsManagerProvider;
  }

  /**
   * Each get builds a fresh view model and reads all six providers again; whether an instance is
   * reused across calls depends on the code that calls this factory, not on this class.
   */
  @Override
  public TimeTravelViewModel get() {
    return newInstance(carrotPreferencesProvider.get(), dialogueProvider.get(), androidDataMapperProvider.get(), uiHelperProvider.get(), weatherRepoProvider.get(), ttsManagerProvider.get());
  }

  public static TimeTravelViewModel_Factory create(
      Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<DialogueProvider> dialogueProvider,
      Provider<AndroidDataMapper> androidDataMapperProvider,
      Provider<BaseUiHelper> uiHelperProvider, Provider<WeatherRepo> weatherRepoProvider,
      Provider<TTSManager> ttsManagerProvider) {
    return new TimeTravelViewModel_Factory(carrotPreferencesProvider, dialogueProvider, androidDataMapperProvider, uiHelperProvider, weatherRepoProvider, ttsManagerProvider);
  }

  /**
   * Lets a caller that already holds all six dependencies build a view model without providers.
   * The parameter types are all distinct, so passing arguments in the wrong order fails to compile
   * rather than wiring the wrong dependency.
   */
  public static TimeTravelViewModel newInstance(CarrotPreferences carrotPreferences,
      DialogueProvider dialogueProvider, AndroidDataMapper androidDataMapper,
      BaseUiHelper uiHelper, WeatherRepo weatherRepo, TTSManager ttsManager) {
    return new TimeTravelViewModel(carrotPreferences, dialogueProvider, androidDataMapper, uiHelper, weatherRepo, ttsManager);
  }
}
