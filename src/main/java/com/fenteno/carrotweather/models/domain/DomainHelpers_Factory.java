/*
 * Builds DomainHelpers from a DataMapper and an AndroidDataMapper, each fetched from its provider
 * when get runs.
 */
package com.fenteno.carrotweather.models.domain;

import com.fenteno.carrotweather.models.AndroidDataMapper;
import com.fenteno.carrotweather.models.DataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DomainHelpers_Factory implements Factory<DomainHelpers> {
  private final Provider<DataMapper> dataMapperProvider;

  private final Provider<AndroidDataMapper> androidDataMapperProvider;

  public DomainHelpers_Factory(Provider<DataMapper> dataMapperProvider,
      Provider<AndroidDataMapper> androidDataMapperProvider) {
    this.dataMapperProvider = dataMapperProvider;
    this.androidDataMapperProvider = androidDataMapperProvider;
  }

  @Override
  public DomainHelpers get() {
    // AndroidDataMapper is itself built from a DataMapper, so whether both arguments share one
    // DataMapper depends on what the two providers return.
    return newInstance(dataMapperProvider.get(), androidDataMapperProvider.get());
  }

  public static DomainHelpers_Factory create(Provider<DataMapper> dataMapperProvider,
      Provider<AndroidDataMapper> androidDataMapperProvider) {
    return new DomainHelpers_Factory(dataMapperProvider, androidDataMapperProvider);
  }

  /**
   * Static path for callers that already hold both mappers.
   */
  public static DomainHelpers newInstance(DataMapper dataMapper,
      AndroidDataMapper androidDataMapper) {
    return new DomainHelpers(dataMapper, androidDataMapper);
  }
}
