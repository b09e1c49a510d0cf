/*
 * Supplies MigrationInitializer instances, whose only dependency is Secrets. Each get() fetches a
 * Secrets from the stored provider and passes it to newInstance, which runs the constructor
 * directly.
 */
package com.fenteno.carrotweather.location.secret;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrationInitializer_Factory implements Factory<MigrationInitializer> {
  private final Provider<Secrets> secretsProvider;

  public MigrationInitializer_Factory(Provider<Secrets> secretsProvider) {
    this.secretsProvider = secretsProvider;
  }

  @Override
  public MigrationInitializer get() {
    return newInstance(secretsProvider.get());
  }

  public static MigrationInitializer_Factory create(Provider<Secrets> secretsProvider) {
    return new MigrationInitializer_Factory(secretsProvider);
  }

  public static MigrationInitializer newInstance(Secrets secrets) {
    return new MigrationInitializer(secrets);
  }
}
