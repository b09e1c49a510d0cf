/*
 * Populates the eight injectable fields of an existing Widget. injectMembers resolves each
 * Provider once and assigns the result through a matching static helper, in the order billing
 * manager, shared preferences, preferences, dialogue provider, data mapper, Android data mapper,
 * logger and UI helper. Nothing is cached here, so separate injectMembers calls may receive new
 * objects, depending on how the Providers are scoped. The static helpers let callers set a single
 * field directly without resolving the others.
 */
package com.fenteno.carrotweather.widgets;

import android.content.SharedPreferences;

import com.fenteno.carrotweather.billing.BillingManager;
import com.fenteno.carrotweather.core.log.Logger;
import com.fenteno.carrotweather.models.AndroidDataMapper;
import com.fenteno.carrotweather.models.DataMapper;
import com.fenteno.carrotweather.models.DialogueProvider;
import com.fenteno.carrotweather.pref.CarrotPreferences;
import com.fenteno.carrotweather.ui.BaseUiHelper;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class Widget_MembersInjector implements MembersInjector<Widget> {
  private final Provider<BillingManager> billingManagerProvider;

  /**
   * Expected to supply the SharedPreferences bound under the "app" name qualifier shown on
   * injectSharedPreferences.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<DialogueProvider> dialogueProvider;

  /**
   * DataMapper and AndroidDataMapper are resolved independently and stored in separate fields.
   */
  private final Provider<DataMapper> dataMapperProvider;

  private final Provider<AndroidDataMapper> androidDataMapperProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<BaseUiHelper> uiHelperProvider;

  public Widget_MembersInjector(Provider<BillingManager> billingManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<DialogueProvider> dialogueProvider, Provider<DataMapper> dataMapperProvider,
      Provider<AndroidDataMapper> androidDataMapperProvider, Provider<Logger> loggerProvider,
      Provider<BaseUiHelper> uiHelperProvider) {
    this.billingManagerProvider = billingManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.dialogueProvider = dialogueProvider;
    this.dataMapperProvider = dataMapperProvider;
    this.androidDataMapperProvider = androidDataMapperProvider;
    this.loggerProvider = loggerProvider;
    this.uiHelperProvider = uiHelperProvider;
  }

  public static MembersInjector<Widget> create(Provider<BillingManager> billingManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<DialogueProvider> dialogueProvider, Provider<DataMapper> dataMapperProvider,
      Provider<AndroidDataMapper> androidDataMapperProvider, Provider<Logger> loggerProvider,
      Provider<BaseUiHelper> uiHelperProvider) {
    return new Widget_MembersInjector(billingManagerProvider, sharedPreferencesProvider, carrotPreferencesProvider, dialogueProvider, dataMapperProvider, androidDataMapperProvider, loggerProvider, uiHelperProvider);
  }

  @Override
  public void injectMembers(Widget instance) {
    // Nothing here sets defaults, so all eight helpers must run before the widget uses any of
    // these fields.
    injectBillingManager(instance, billingManagerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectCarrotPreferences(instance, carrotPreferencesProvider.get());
    injectDialogueProvider(instance, dialogueProvider.get());
    injectDataMapper(instance, dataMapperProvider.get());
    injectAndroidDataMapper(instance, androidDataMapperProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectUiHelper(instance, uiHelperProvider.get());
  }

  public static void injectBillingManager(Widget instance, BillingManager billingManager) {
    // Assigns whatever is passed, with no null check, replacing any earlier value.
    instance.billingManager = billingManager;
  }

  /**
   * The name qualifier marks which SharedPreferences binding this field expects; the assignment
   * itself does not check it.
   */
  @Named("app")
  public static void injectSharedPreferences(Widget instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectCarrotPreferences(Widget instance,
      CarrotPreferences carrotPreferences) {
    instance.carrotPreferences = carrotPreferences;
  }

  public static void injectDialogueProvider(Widget instance, DialogueProvider dialogueProvider) {
    instance.dialogueProvider = dialogueProvider;
  }

  public static void injectDataMapper(Widget instance, DataMapper dataMapper) {
    instance.dataMapper = dataMapper;
  }

  public static void injectAndroidDataMapper(Widget instance, AndroidDataMapper androidDataMapper) {
    instance.androidDataMapper = androidDataMapper;
  }

  public static void injectLogger(Widget instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectUiHelper(Widget instance, BaseUiHelper uiHelper) {
    // Reordering the helper calls in injectMembers changes only the order in which Providers are
    // resolved, which matters only if a Provider has side effects.
    instance.uiHelper = uiHelper;
  }
}
