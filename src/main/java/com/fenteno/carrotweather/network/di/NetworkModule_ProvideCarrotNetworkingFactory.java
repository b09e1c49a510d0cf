/*
 * Turns a CarrotNetworking into the CarrotApi binding. get() resolves CarrotNetworking from its
 * provider and passes it to provideCarrotNetworking, which delegates to the NetworkModule
 * singleton's method of the same name and checks the result.
 */
package com.fenteno.carrotweather.network.di;

import com.fenteno.carrotweather.network.carrot.CarrotApi;
import com.fenteno.carrotweather.network.carrot.CarrotNetworking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideCarrotNetworkingFactory implements Factory<CarrotApi> {
  private final Provider<CarrotNetworking> carrotNetworkingProvider;

  public NetworkModule_ProvideCarrotNetworkingFactory(Provider<CarrotNetworking> carrotNetworkingProvider) {
    this.carrotNetworkingProvider = carrotNetworkingProvider;
  }

  @Override
  public CarrotApi get() {
    return provideCarrotNetworking(carrotNetworkingProvider.get());
  }

  public static NetworkModule_ProvideCarrotNetworkingFactory create(Provider<CarrotNetworking> carrotNetworkingProvider) {
    return new NetworkModule_ProvideCarrotNetworkingFactory(carrotNetworkingProvider);
  }

  public static CarrotApi provideCarrotNetworking(CarrotNetworking carrotNetworking) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get() never receive a null CarrotApi.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCarrotNetworking(carrotNetworking));
  }
}
