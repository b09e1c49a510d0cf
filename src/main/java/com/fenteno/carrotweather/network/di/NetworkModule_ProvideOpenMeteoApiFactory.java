/*
 * Exposes the OpenMeteoApi binding: get() resolves an OpenMeteo from the held provider and passes
 * it to provideOpenMeteoApi, which forwards it to NetworkModule.INSTANCE and checks the returned
 * API for null.
 */
package com.fenteno.carrotweather.network.di;

import com.fenteno.carrotweather.network.openmeteo.OpenMeteo;
import com.fenteno.carrotweather.network.openmeteo.OpenMeteoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideOpenMeteoApiFactory implements Factory<OpenMeteoApi> {
  private final Provider<OpenMeteo> openMeteoProvider;

  public NetworkModule_ProvideOpenMeteoApiFactory(Provider<OpenMeteo> openMeteoProvider) {
    this.openMeteoProvider = openMeteoProvider;
  }

  @Override
  public OpenMeteoApi get() {
    return provideOpenMeteoApi(openMeteoProvider.get());
  }

  public static NetworkModule_ProvideOpenMeteoApiFactory create(
      Provider<OpenMeteo> openMeteoProvider) {
    return new NetworkModule_ProvideOpenMeteoApiFactory(openMeteoProvider);
  }

  public static OpenMeteoApi provideOpenMeteoApi(OpenMeteo openMeteo) {
    // Because this check runs on every call, a module method that returns null fails at injection
    // time with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOpenMeteoApi(openMeteo));
  }
}
