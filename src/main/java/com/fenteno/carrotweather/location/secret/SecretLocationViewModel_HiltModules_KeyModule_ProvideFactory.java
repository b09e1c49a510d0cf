package com.fenteno.carrotweather.location.secret;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecretLocationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SecretLocationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SecretLocationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SecretLocationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SecretLocationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
