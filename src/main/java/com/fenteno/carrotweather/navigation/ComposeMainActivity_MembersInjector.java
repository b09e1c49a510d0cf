/*
 * Fills the injectable fields of a ComposeMainActivity: BillingManager, Logger, CarrotPreferences
 * and TTSManager. The four providers are held from construction. The injectMembers method pulls
 * one value from each and hands it to a static setter that writes the matching field directly, so
 * those fields cannot be private and must be visible to this package. The activity's fields stay
 * unset until injectMembers runs, so code that reads them must run after injection.
 */
package com.fenteno.carrotweather.navigation;

import com.fenteno.carrotweather.billing.BillingManager;
import com.fenteno.carrotweather.core.log.Logger;
import com.fenteno.carrotweather.pref.CarrotPreferences;
import com.fenteno.carrotweather.voice.TTSManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComposeMainActivity_MembersInjector implements MembersInjector<ComposeMainActivity> {
  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<TTSManager> ttsManagerProvider;

  public ComposeMainActivity_MembersInjector(Provider<BillingManager> billingManagerProvider,
      Provider<Logger> loggerProvider, Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<TTSManager> ttsManagerProvider) {
    this.billingManagerProvider = billingManagerProvider;
    this.loggerProvider = loggerProvider;
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.ttsManagerProvider = ttsManagerProvider;
  }

  public static MembersInjector<ComposeMainActivity> create(
      Provider<BillingManager> billingManagerProvider, Provider<Logger> loggerProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<TTSManager> ttsManagerProvider) {
    return new ComposeMainActivity_MembersInjector(billingManagerProvider, loggerProvider, carrotPreferencesProvider, ttsManagerProvider);
  }

  /**
   * Fields are assigned in a fixed order: billing, logger, preferences, then TTSManager; a
   * provider that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(ComposeMainActivity instance) {
    injectBillingManager(instance, billingManagerProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectCarrotPreferences(instance, carrotPreferencesProvider.get());
    injectTtsManager(instance, ttsManagerProvider.get());
  }

  /**
   * Each static setter is public and writes only its own field, so one field can be set without
   * resolving the other providers.
   */
  public static void injectBillingManager(ComposeMainActivity instance,
      BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void injectLogger(ComposeMainActivity instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectCarrotPreferences(ComposeMainActivity instance,
      CarrotPreferences carrotPreferences) {
    instance.carrotPreferences = carrotPreferences;
  }

  public static void injectTtsManager(ComposeMainActivity instance, TTSManager ttsManager) {
    instance.ttsManager = ttsManager;
  }
}
