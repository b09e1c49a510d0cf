/*
 * Supplies the ScalarsConverterFactory binding, which has no dependencies: get() calls
 * provideScalarsConverterFactory, which asks NetworkModule.INSTANCE for the converter and rejects
 * null.
 */
package com.fenteno.carrotweather.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class NetworkModule_ProvideScalarsConverterFactoryFactory implements Factory<ScalarsConverterFactory> {
  @Override
  public ScalarsConverterFactory get() {
    return provideScalarsConverterFactory();
  }

  public static NetworkModule_ProvideScalarsConverterFactoryFactory create() {
    // Returns the shared factory from InstanceHolder rather than allocating a new one, since this
    // factory holds no fields.
    return InstanceHolder.INSTANCE;
  }

  public static ScalarsConverterFactory provideScalarsConverterFactory() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideScalarsConverterFactory());
  }

  /**
   * Holder class, so the shared instance is created only when create() first touches it.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_ProvideScalarsConverterFactoryFactory INSTANCE = new NetworkModule_ProvideScalarsConverterFactoryFactory();
  }
}
