/*
 * Fills sixteen dependency fields of an existing MainActivity. The injector is built through
 * create or the constructor with one provider per dependency; injectMembers then asks every
 * provider for a value, in a fixed order, and stores each through its own static setter. The
 * static inject methods write a single field directly, so they also serve callers that set one
 * dependency at a time. The activity's fields must be visible from this package, since they are
 * assigned without accessors.
 */
package com.fenteno.carrotweather.view;

import android.content.SharedPreferences;

import com.fenteno.carrotweather.ads.AdHelper;
import com.fenteno.carrotweather.billing.BillingManager;
import com.fenteno.carrotweather.controller.LocationServices;
import com.fenteno.carrotweather.controller.Server;
import com.fenteno.carrotweather.core.log.Logger;
import com.fenteno.carrotweather.data.ForecastData;
import com.fenteno.carrotweather.location.secret.Secrets;
import com.fenteno.carrotweather.model.AndroidHelpers;
import com.fenteno.carrotweather.models.AndroidDataMapper;
import com.fenteno.carrotweather.models.DataMapper;
import com.fenteno.carrotweather.models.DialogueProvider;
import com.fenteno.carrotweather.models.Helpers;
import com.fenteno.carrotweather.pref.CarrotPreferences;
import com.fenteno.carrotweather.ui.BaseUiHelper;
import com.fenteno.carrotweather.voice.TTSManager;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are kept rather than values, so each injectMembers call fetches values at that
   * moment instead of reusing ones captured at construction.
   */
  private final Provider<CarrotPreferences> carrotPreferencesProvider;

  private final Provider<LocationServices> locationServicesProvider;

  private final Provider<Server> serverProvider;

  private final Provider<Secrets> secretsProvider;

  private final Provider<ForecastData> forecastDataProvider;

  private final Provider<Helpers> helpersProvider;

  private final Provider<AndroidHelpers> androidHelpersProvider;

  private final Provider<BaseUiHelper> uiHelperProvider;

  private final Provider<AdHelper> adHelperProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<DialogueProvider> dialogueProvider;

  private final Provider<DataMapper> dataMapperProvider;

  private final Provider<AndroidDataMapper> androidDataMapperProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<TTSManager> ttsManagerProvider;

  private final Provider<BillingManager> billingManagerProvider;

  /**
   * Arguments are positional and stored unchanged; because every provider type differs, passing
   * them in another order fails to compile rather than crossing fields.
   */
  public MainActivity_MembersInjector(Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<LocationServices> locationServicesProvider, Provider<Server> serverProvider,
      Provider<Secrets> secretsProvider, Provider<ForecastData> forecastDataProvider,
      Provider<Helpers> helpersProvider, Provider<AndroidHelpers> androidHelpersProvider,
      Provider<BaseUiHelper> uiHelperProvider, Provider<AdHelper> adHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DialogueProvider> dialogueProvider, Provider<DataMapper> dataMapperProvider,
      Provider<AndroidDataMapper> androidDataMapperProvider, Provider<Logger> loggerProvider,
      Provider<TTSManager> ttsManagerProvider, Provider<BillingManager> billingManagerProvider) {
    this.carrotPreferencesProvider = carrotPreferencesProvider;
    this.locationServicesProvider = locationServicesProvider;
    this.serverProvider = serverProvider;
    this.secretsProvider = secretsProvider;
    this.forecastDataProvider = forecastDataProvider;
    this.helpersProvider = helpersProvider;
    this.androidHelpersProvider = androidHelpersProvider;
    this.uiHelperProvider = uiHelperProvider;
    this.adHelperProvider = adHelperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.dialogueProvider = dialogueProvider;
    this.dataMapperProvider = dataMapperProvider;
    this.androidDataMapperProvider = androidDataMapperProvider;
    this.loggerProvider = loggerProvider;
    this.ttsManagerProvider = ttsManagerProvider;
    this.billingManagerProvider = billingManagerProvider;
  }

  /**
   * Returns the same injector the constructor builds, typed as MembersInjector so callers depend
   * only on that interface.
   */
  public static MembersInjector<MainActivity> create(
      Provider<CarrotPreferences> carrotPreferencesProvider,
      Provider<LocationServices> locationServicesProvider, Provider<Server> serverProvider,
      Provider<Secrets> secretsProvider, Provider<ForecastData> forecastDataProvider,
      Provider<Helpers> helpersProvider, Provider<AndroidHelpers> androidHelpersProvider,
      Provider<BaseUiHelper> uiHelperProvider, Provider<AdHelper> adHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DialogueProvider> dialogueProvider, Provider<DataMapper> dataMapperProvider,
      Provider<AndroidDataMapper> androidDataMapperProvider, Provider<Logger> loggerProvider,
      Provider<TTSManager> ttsManagerProvider, Provider<BillingManager> billingManagerProvider) {
    return new MainActivity_MembersInjector(carrotPreferencesProvider, locationServicesProvider, serverProvider, secretsProvider, forecastDataProvider, helpersProvider, androidHelpersProvider, uiHelperProvider, adHelperProvider, sharedPreferencesProvider, dialogueProvider, dataMapperProvider, androidDataMapperProvider, loggerProvider, ttsManagerProvider, billingManagerProvider);
  }

  /**
   * Makes sixteen provider calls per invocation, one per field, without null checks, so a null
   * value is stored as is. If a provider throws, fields earlier in this order are already set and
   * later ones keep their prior values.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // Order runs from preferences to billing; moving a line changes which dependency is fetched
    // first, which matters if providers have side effects or depend on each other.
    injectCarrotPreferences(instance, carrotPreferencesProvider.get());
    injectLocationServices(instance, locationServicesProvider.get());
    injectServer(instance, serverProvider.get());
    injectSecrets(instance, secretsProvider.get());
    injectForecastData(instance, forecastDataProvider.get());
    injectHelpers(instance, helpersProvider.get());
    injectAndroidHelpers(instance, androidHelpersProvider.get());
    injectUiHelper(instance, uiHelperProvider.get());
    injectAdHelper(instance, adHelperProvider.get());
    // This SharedPreferences is the one bound under the app qualifier, as marked on
    // injectSharedPreferences.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // dialogueProvider here is the Provider of DialogueProvider, not the dependency itself; its
    // get yields the DialogueProvider stored in the activity.
    injectDialogueProvider(instance, dialogueProvider.get());
    injectDataMapper(instance, dataMapperProvider.get());
    injectAndroidDataMapper(instance, androidDataMapperProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectTtsManager(instance, ttsManagerProvider.get());
    injectBillingManager(instance, billingManagerProvider.get());
  }

  /**
   * Each static setter below only assigns one field and returns; it performs no validation and can
   * be called again to replace the value.
   */
  public static void injectCarrotPreferences(MainActivity instance,
      CarrotPreferences carrotPreferences) {
    instance.carrotPreferences = carrotPreferences;
  }

  public static void injectLocationServices(MainActivity instance,
      LocationServices locationServices) {
    instance.locationServices = locationServices;
  }

  public static void injectServer(MainActivity instance, Server server) {
    instance.server = server;
  }

  public static void injectSecrets(MainActivity instance, Secrets secrets) {
    instance.secrets = secrets;
  }

  public static void injectForecastData(MainActivity instance, ForecastData forecastData) {
    instance.forecastData = forecastData;
  }

  public static void injectHelpers(MainActivity instance, Helpers helpers) {
    instance.helpers = helpers;
  }

  public static void injectAndroidHelpers(MainActivity instance, AndroidHelpers androidHelpers) {
    instance.androidHelpers = androidHelpers;
  }

  public static void injectUiHelper(MainActivity instance, BaseUiHelper uiHelper) {
    instance.uiHelper = uiHelper;
  }

  public static void injectAdHelper(MainActivity instance, AdHelper adHelper) {
    instance.adHelper = adHelper;
  }

  /**
   * The app qualifier marks this field as taking the SharedPreferences bound under that name
   * rather than an unqualified binding.
   */
  @Named("app")
  public static void injectSharedPreferences(MainActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectDialogueProvider(MainActivity instance,
      DialogueProvider dialogueProvider) {
    instance.dialogueProvider = dialogueProvider;
  }

  /**
   * DataMapper and AndroidDataMapper are separate bindings stored in separate fields, each set by
   * its own method.
   */
  public static void injectDataMapper(MainActivity instance, DataMapper dataMapper) {
    instance.dataMapper = dataMapper;
  }

  public static void injectAndroidDataMapper(MainActivity instance,
      AndroidDataMapper androidDataMapper) {
    instance.androidDataMapper = androidDataMapper;
  }

  /**
   * Logger is injected after most other fields, so it is not yet set on the instance while the
   * earlier providers in injectMembers run.
   */
  public static void injectLogger(MainActivity instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectTtsManager(MainActivity instance, TTSManager ttsManager) {
    instance.ttsManager = ttsManager;
  }

  public static void injectBillingManager(MainActivity instance, BillingManager billingManager) {
    instance.billingManager = billingManager;
  }
}
