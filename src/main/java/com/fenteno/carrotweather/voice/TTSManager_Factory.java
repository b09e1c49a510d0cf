/*
 * Builds TTSManager instances for Dagger. The constructor stores one Provider per dependency. Each
 * get() call pulls a value from every Provider, in the order context, shared preferences, logger
 * and utterance manager, and passes them through newInstance to the TTSManager constructor. create
 * is an alternative to the constructor for building the factory. newInstance skips the Providers
 * for callers that already hold the four values.
 */
package com.fenteno.carrotweather.voice;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenteno.carrotweather.core.log.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TTSManager_Factory implements Factory<TTSManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<UtteranceManager> utteranceManagerProvider;

  public TTSManager_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Logger> loggerProvider,
      Provider<UtteranceManager> utteranceManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.loggerProvider = loggerProvider;
    this.utteranceManagerProvider = utteranceManagerProvider;
  }

  @Override
  public TTSManager get() {
    // This class keeps no instance of its own, so whether repeated get() calls share objects
    // depends only on how each Provider is scoped.
    return newInstance(contextProvider.get(), sharedPreferencesProvider.get(), loggerProvider.get(), utteranceManagerProvider.get());
  }

  public static TTSManager_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Logger> loggerProvider,
      Provider<UtteranceManager> utteranceManagerProvider) {
    return new TTSManager_Factory(contextProvider, sharedPreferencesProvider, loggerProvider, utteranceManagerProvider);
  }

  public static TTSManager newInstance(Context context, SharedPreferences sharedPreferences,
      Logger logger, UtteranceManager utteranceManager) {
    return new TTSManager(context, sharedPreferences, logger, utteranceManager);
  }
}
