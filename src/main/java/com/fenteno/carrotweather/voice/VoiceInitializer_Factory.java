/*
 * Builds a VoiceInitializer, whose only dependency is a TTSManager. get() resolves the TTSManager
 * Provider on each call and passes the result to newInstance, which callers holding a TTSManager
 * can also use directly.
 */
package com.fenteno.carrotweather.voice;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceInitializer_Factory implements Factory<VoiceInitializer> {
  private final Provider<TTSManager> ttsManagerProvider;

  public VoiceInitializer_Factory(Provider<TTSManager> ttsManagerProvider) {
    this.ttsManagerProvider = ttsManagerProvider;
  }

  @Override
  public VoiceInitializer get() {
    return newInstance(ttsManagerProvider.get());
  }

  public static VoiceInitializer_Factory create(Provider<TTSManager> ttsManagerProvider) {
    return new VoiceInitializer_Factory(ttsManagerProvider);
  }

  public static VoiceInitializer newInstance(TTSManager ttsManager) {
    return new VoiceInitializer(ttsManager);
  }
}
