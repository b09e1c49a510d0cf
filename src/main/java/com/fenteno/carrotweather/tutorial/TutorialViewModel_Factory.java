/*
 * Builds TutorialViewModel instances for Dagger: the three providers are kept from construction,
 * and each get call pulls one dependency from each and hands them to the constructor through
 * newInstance.
 */
package com.fenteno.carrotweather.tutorial;

import com.fenteno.carrotweather.location.CarrotLocationManager;
import com.fenteno.carrotweather.models.Helpers;
import com.fenteno.carrotweather.voice.TTSManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TutorialViewModel_Factory implements Factory<TutorialViewModel> {
  private final Provider<TTSManager> ttsManagerProvider;

  private final Provider<CarrotLocationManager> carrotLocationManagerProvider;

  private final Provider<Helpers> helpersProvider;

  public TutorialViewModel_Factory(Provider<TTSManager> ttsManagerProvider,
      Provider<CarrotLocationManager> carrotLocationManagerProvider,
      Provider<Helpers> helpersProvider) {
    this.ttsManagerProvider = ttsManagerProvider;
    this.carrotLocationManagerProvider = carrotLocationManagerProvider;
    this.helpersProvider = helpersProvider;
  }

  @Override
  public TutorialViewModel get() {
    // Each call constructs a new TutorialViewModel; whether the three dependencies are fresh or
    // shared depends on how their providers are scoped.
    return newInstance(ttsManagerProvider.get(), carrotLocationManagerProvider.get(), helpersProvider.get());
  }

  public static TutorialViewModel_Factory create(Provider<TTSManager> ttsManagerProvider,
      Provider<CarrotLocationManager> carrotLocationManagerProvider,
      Provider<Helpers> helpersProvider) {
    return new TutorialViewModel_Factory(ttsManagerProvider, carrotLocationManagerProvider, helpersProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the view model directly, without going
   * through providers.
   */
  public static TutorialViewModel newInstance(TTSManager ttsManager,
      CarrotLocationManager carrotLocationManager, Helpers helpers) {
    return new TutorialViewModel(ttsManager, carrotLocationManager, helpers);
  }
}
