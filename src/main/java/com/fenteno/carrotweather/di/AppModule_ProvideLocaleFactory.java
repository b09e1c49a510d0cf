/*
 * Supplies the Locale chosen by AppModule's provideLocale and rejects a null result; create
 * returns one shared factory, since the factory keeps no state.
 */
package com.fenteno.carrotweather.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

public final class AppModule_ProvideLocaleFactory implements Factory<Locale> {
  @Override
  public Locale get() {
    return provideLocale();
  }

  public static AppModule_ProvideLocaleFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Locale provideLocale() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocale());
  }

  /**
   * The holder class is initialized only on first access through create, which builds the single
   * instance lazily.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideLocaleFactory INSTANCE = new AppModule_ProvideLocaleFactory();
  }
}
