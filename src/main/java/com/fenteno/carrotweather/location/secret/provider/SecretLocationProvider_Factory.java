/*
 * Dagger factory that builds a SecretLocationProvider from a Helpers dependency. get asks
 * helpersProvider for a Helpers on each call and passes it to newInstance, so each call yields a
 * new SecretLocationProvider. Whether the Helpers instance is shared depends on how
 * helpersProvider is scoped.
 */
package com.fenteno.carrotweather.location.secret.provider;

import com.fenteno.carrotweather.models.Helpers;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SecretLocationProvider_Factory implements Factory<SecretLocationProvider> {
  private final Provider<Helpers> helpersProvider;

  public SecretLocationProvider_Factory(Provider<Helpers> helpersProvider) {
    this.helpersProvider = helpersProvider;
  }

  @Override
  public SecretLocationProvider get() {
    return newInstance(helpersProvider.get());
  }

  public static SecretLocationProvider_Factory create(Provider<Helpers> helpersProvider) {
    return new SecretLocationProvider_Factory(helpersProvider);
  }

  public static SecretLocationProvider newInstance(Helpers helpers) {
    return new SecretLocationProvider(helpers);
  }
}
