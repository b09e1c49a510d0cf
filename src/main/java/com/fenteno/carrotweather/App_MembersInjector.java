/*
 * Fills the four dependency fields of an App from providers. injectMembers pulls one value from
 * each provider in a fixed order and assigns it through the matching static setter, and each
 * setter can also be called on its own.
 */
package com.fenteno.carrotweather;

import androidx.hilt.work.HiltWorkerFactory;

import com.fenteno.carrotweather.billing.BillingManager;
import com.fenteno.carrotweather.init.AppInitializers;
import com.fenteno.carrotweather.voice.TTSManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  /**
   * Providers are held rather than values, so each injectMembers call asks every provider again;
   * whether that yields a fresh instance depends on each binding's scope.
   */
  private final Provider<AppInitializers> initializersProvider;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<TTSManager> ttsManagerProvider;

  public App_MembersInjector(Provider<AppInitializers> initializersProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<BillingManager> billingManagerProvider, Provider<TTSManager> ttsManagerProvider) {
    this.initializersProvider = initializersProvider;
    this.workerFactoryProvider = workerFactoryProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.ttsManagerProvider = ttsManagerProvider;
  }

  public static MembersInjector<App> create(Provider<AppInitializers> initializersProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<BillingManager> billingManagerProvider, Provider<TTSManager> ttsManagerProvider) {
    return new App_MembersInjector(initializersProvider, workerFactoryProvider, billingManagerProvider, ttsManagerProvider);
  }

  /**
   * Fields are assigned in the order initializers, worker factory, billing manager, TTS manager.
   * If a provider throws, the fields assigned before it stay set and the later ones stay unset.
   */
  @Override
  public void injectMembers(App instance) {
    injectInitializers(instance, initializersProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectBillingManager(instance, billingManagerProvider.get());
    injectTtsManager(instance, ttsManagerProvider.get());
  }

  /**
   * Writes straight into App's field, so App must keep these fields visible to this package and
   * non-final.
   */
  public static void injectInitializers(App instance, AppInitializers initializers) {
    instance.initializers = initializers;
  }

  public static void injectWorkerFactory(App instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectBillingManager(App instance, BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void injectTtsManager(App instance, TTSManager ttsManager) {
    instance.ttsManager = ttsManager;
  }
}
