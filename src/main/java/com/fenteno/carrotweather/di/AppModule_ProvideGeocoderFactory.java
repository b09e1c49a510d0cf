/*
 * Supplies a Geocoder to the dependency graph: each get call pulls a fresh Context and Locale from
 * their providers and hands them to AppModule's provideGeocoder. The static provideGeocoder also
 * lets callers that already hold both values build one without providers.
 */
package com.fenteno.carrotweather.di;

import android.content.Context;
import android.location.Geocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class AppModule_ProvideGeocoderFactory implements Factory<Geocoder> {
  private final Provider<Context> contextProvider;

  private final Provider<Locale> localeProvider;

  public AppModule_ProvideGeocoderFactory(Provider<Context> contextProvider,
      Provider<Locale> localeProvider) {
    this.contextProvider = contextProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public Geocoder get() {
    return provideGeocoder(contextProvider.get(), localeProvider.get());
  }

  public static AppModule_ProvideGeocoderFactory create(Provider<Context> contextProvider,
      Provider<Locale> localeProvider) {
    return new AppModule_ProvideGeocoderFactory(contextProvider, localeProvider);
  }

  public static Geocoder provideGeocoder(Context context, Locale locale) {
    // checkNotNullFromProvides throws if the module method returns null, so a null Geocoder never
    // reaches an injection site.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGeocoder(context, locale));
  }
}
