/*
 * Builds the app's object graph for Hilt: a root singleton component creates shared services, and
 * nested components for retained activity state, activities, fragments, views, view models and
 * services hand them out to Android classes. Each component holds SwitchingProvider objects that
 * map an integer id to a factory method. DoubleCheck wrappers turn some of those into one instance
 * per component, while plain factory methods build a new object on every call. Child components
 * keep references to their parents and read the parent's provider fields directly, so anything
 * cached in the singleton is shared everywhere. The builder must finish, and the constructor must
 * run initialize, before any provider is read.
 */
package com.fenteno.carrotweather;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.fenteno.carrotweather.ads.AdHelper;
import com.fenteno.carrotweather.alerts.AlertViewModel;
import com.fenteno.carrotweather.alerts.AlertViewModel_HiltModules_KeyModule_ProvideFactory;
import com.fenteno.carrotweather.alerts.AlertsActivity;
import com.fenteno.carrotweather.alerts.AlertsActivity_MembersInjector;
import com.fenteno.carrotweather.billing.BillingInitializer;
import com.fenteno.carrotweather.billing.BillingManager;
import com.fenteno.carrotweather.billing.BillingUpdateListenerImpl;
import com.fenteno.carrotweather.billing.BillingUpdatesListener;
import com.fenteno.carrotweather.controller.LocationServices;
import com.fenteno.carrotweather.controller.Server;
import com.fenteno.carrotweather.core.AppInitializer;
import com.fenteno.carrotweather.core.log.Logger;
import com.fenteno.carrotweather.core.util.XmlParser;
import com.fenteno.carrotweather.daily.DailyDetailsActivity;
import com.fenteno.carrotweather.daily.DailyDetailsActivity_MembersInjector;
import com.fenteno.carrotweather.daily.DailyViewModel;
import com.fenteno.carrotweather.daily.DailyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.fenteno.carrotweather.data.ForecastData;
import com.fenteno.carrotweather.di.AppModule;
import com.fenteno.carrotweather.di.AppModule_ProvideGsonFactory;
import com.fenteno.carrotweather.di.AppModule_ProvideLocaleFactory;
import com.fenteno.carrotweather.hourly.HourlyViewModel;
import com.fenteno.carrotweather.hourly.HourlyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.fenteno.carrotweather.init.AppInitializers;
import com.fenteno.carrotweather.init.ParseInitializer;
import com.fenteno.carrotweather.location.CarrotLocationManager;
import com.fenteno.carrotweather.location.search.LocationSearchActivity;
import com.fenteno.carrotweather.location.search.LocationSearchActivity_MembersInjector;
import com.fenteno.carrotweather.location.secret.GoogleMapInitializer;
import com.fenteno.carrotweather.location.secret.MigrationInitializer;
import com.fenteno.carrotweather.location.secret.SecretLocationViewModel;
import com.fenteno.carrotweather.location.secret.SecretLocationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.fenteno.carrotweather.location.secret.SecretLocationsActivity;
import com.fenteno.carrotweather.location.secret.SecretLocationsActivity_MembersInjector;
import com.fenteno.carrotweather.location.secret.Secrets;
import com.fenteno.carrotweather.location.secret.provider.SecretLocationProvider;
import com.fenteno.carrotweather.log.CarrotLogger;
import com.fenteno.carrotweather.log.LoggerInitializer;
import com.fenteno.carrotweather.main.MainViewModel;
import com.fenteno.carrotweather.main.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.fenteno.carrotweather.model.AndroidHelpers;
import com.fenteno.carrotweather.models.AndroidDataMapper;
import com.fenteno.carrotweather.models.DataMapper;
import com.fenteno.carrotweather.models.DialogueProvider;
import com.fenteno.carrotweather.models.Helpers;
import com.fenteno.carrotweather.models.LocationHelper;
import com.fenteno.carrotweather.models.domain.DomainHelpers;
import com.fenteno.carrotweather.navigation.ComposeMainActivity;
import com.fenteno.carrotweather.navigation.ComposeMainActivity_MembersInjector;
import com.fenteno.carrotweather.navigation.NavigationViewModel;
import com.fenteno.carrotweather.navigation.NavigationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.fenteno.carrotweather.network.LoggingInterceptor;
import com.fenteno.carrotweather.network.carrot.CarrotApi;
import com.fenteno.carrotweather.network.carrot.CarrotDataSource;
import com.fenteno.carrotweather.network.carrot.CarrotDataSourceImpl;
import com.fenteno.carrotweather.network.carrot.CarrotNetworking;
import com.fenteno.carrotweather.network.darksky.DarkSky;
import com.fenteno.carrotweather.network.darksky.DarkSkyApi;
import com.fenteno.carrotweather.network.darksky.DarkSkyDataSource;
import com.fenteno.carrotweather.network.darksky.DarkSkyDataSourceImpl;
import com.fenteno.carrotweather.network.di.NetworkModule;
import com.fenteno.carrotweather.network.di.NetworkModule_ProvideCarrotNetworkingFactory;
import com.fenteno.carrotweather.network.di.NetworkModule_ProvideDarkSkyApiFactory;
import com.fenteno.carrotweather.network.di.NetworkModule_ProvideForecaApiFactory;
import com.fenteno.carrotweather.network.di.NetworkModule_ProvideGsonConverterFactoryFactory;
import com.fenteno.carrotweather.network.di.NetworkModule_ProvideHttpLoggingInterceptorFactory;
import com.fenteno.carrotweather.network.di.NetworkModule_ProvideOkhttpClientFactory;
import com.fenteno.carrotweather.network.di.NetworkModule_ProvideOpenMeteoApiFactory;
import com.fenteno.carrotweather.network.di.NetworkModule_ProvideRetrofitBuilderFactory;
import com.fenteno.carrotweather.network.di.NetworkModule_ProvideScalarsConverterFactoryFactory;
import com.fenteno.carrotweather.network.foreca.Foreca;
import com.fenteno.carrotweather.network.foreca.ForecaApi;
import com.fenteno.carrotweather.network.foreca.ForecaDataSource;
import com.fenteno.carrotweather.network.foreca.ForecaDataSourceImpl;
import com.fenteno.carrotweather.network.openmeteo.OpenMeteo;
import com.fenteno.carrotweather.network.openmeteo.OpenMeteoApi;
import com.fenteno.carrotweather.network.openmeteo.OpenMeteoDataSource;
import com.fenteno.carrotweather.network.openmeteo.OpenMeteoDataSourceImpl;
import com.fenteno.carrotweather.network.repo.carrot.CarrotRepo;
import com.fenteno.carrotweather.network.repo.carrot.CarrotRepoImpl;
import com.fenteno.carrotweather.network.repo.weather.WeatherRepo;
import com.fenteno.carrotweather.network.repo.weather.WeatherRepoImpl;
import com.fenteno.carrotweather.pref.CarrotPreferences;
import com.fenteno.carrotweather.pref.CarrotPreferencesImpl;
import com.fenteno.carrotweather.pref.PreferencesInitializer;
import com.fenteno.carrotweather.pref.di.PrefModule;
import com.fenteno.carrotweather.pref.di.PrefModule_ProvideAppPreferencesFactory;
import com.fenteno.carrotweather.pref.di.PrefModule_ProvidePrefFactory;
import com.fenteno.carrotweather.premium.PremiumActivity;
import com.fenteno.carrotweather.premium.PremiumActivity_MembersInjector;
import com.fenteno.carrotweather.radar.RadarActivity;
import com.fenteno.carrotweather.radar.RadarActivity_MembersInjector;
import com.fenteno.carrotweather.radar.init.RadarInitializer;
import com.fenteno.carrotweather.settings.SettingsActivity;
import com.fenteno.carrotweather.settings.SettingsFragment;
import com.fenteno.carrotweather.settings.SettingsFragment_MembersInjector;
import com.fenteno.carrotweather.timeTravel.TimeTravelViewModel;
import com.fenteno.carrotweather.timeTravel.TimeTravelViewModel_HiltModules_KeyModule_ProvideFactory;
import com.fenteno.carrotweather.tutorial.TutorialViewModel;
import com.fenteno.carrotweather.tutorial.TutorialViewModel_HiltModules_KeyModule_ProvideFactory;
import com.fenteno.carrotweather.ui.BaseUiHelper;
import com.fenteno.carrotweather.view.MainActivity;
import com.fenteno.carrotweather.view.MainActivity_MembersInjector;
import com.fenteno.carrotweather.voice.TTSManager;
import com.fenteno.carrotweather.voice.UtteranceManager;
import com.fenteno.carrotweather.voice.VoiceInitializer;
import com.fenteno.carrotweather.widgets.Widget;
import com.fenteno.carrotweather.widgets.WidgetActivity;
import com.fenteno.carrotweather.widgets.WidgetActivity_MembersInjector;
import com.fenteno.carrotweather.widgets.WidgetUpdateTask;
import com.fenteno.carrotweather.widgets.WidgetUpdateTask_AssistedFactory;
import com.fenteno.carrotweather.widgets.Widget_MembersInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Only the static builder() is reachable. The private constructor means this outer class is never
 * instantiated, so all state lives in the nested component classes.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  private DaggerApp_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns an independent Builder. Two builders that are both built produce two
   * separate graphs, each with its own cached singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * The only module this builder stores and requires. It stays null until
     * applicationContextModule() is called, and build() refuses to continue without it.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects null with a NullPointerException but otherwise discards the argument. The graph
     * reaches AppModule only through static factory calls such as
     * AppModule_ProvideGsonFactory.provideGson(), so passing an instance has no effect on what
     * gets built.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Null-checks and keeps the module. Calling it again replaces the earlier value, and only the
     * last one reaches SingletonCImpl.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Works the same way as appModule(): a null argument throws, and a non-null one is dropped
     * because the component has no instance of this module to hold.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Also null-checks and discards. The worker factory is assembled from static calls in
     * hiltWorkerFactory(), not from this module instance.
     */
    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

    /**
     * NetworkModule is also used only through its static provide methods, such as
     * NetworkModule_ProvideOkhttpClientFactory, so the argument is checked and thrown away.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * PrefModule's providers are static calls too (PrefModule_ProvidePrefFactory,
     * PrefModule_ProvideAppPreferencesFactory), so nothing from this argument is kept.
     */
    @Deprecated
    public Builder prefModule(PrefModule prefModule) {
      Preconditions.checkNotNull(prefModule);
      return this;
    }

    /**
     * Preconditions.checkBuilderRequirement throws IllegalStateException when
     * applicationContextModule() was never called. Otherwise it creates a new root component, and
     * that component's constructor wires every provider field before returning.
     */
    public App_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Root component. Its provider fields cache one instance per component for the wrapped bindings,
   * and its private factory methods build unscoped objects. Every child component reads from here
   * through its singletonCImpl reference.
   */
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference handed to SwitchingProvider and to the child builders, so they can call this
     * component's private factory methods and read its provider fields.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Raw provider for id 0. Each get() on it builds a new CarrotLogger, so shared code reads the
     * DoubleCheck-wrapped Logger field below instead.
     */
    private Provider<CarrotLogger> carrotLoggerProvider;

    /**
     * The Logger binding used across the graph. Its DoubleCheck wrapper means the first get()
     * creates a CarrotLogger and every later call returns that same object.
     */
    private Provider<Logger> provideLogger$log_releaseProvider;

    private Provider<SharedPreferences> provideAppPreferencesProvider;

    private Provider<CarrotPreferences> providePrefProvider;

    private Provider<BillingUpdateListenerImpl> billingUpdateListenerImplProvider;

    private Provider<BillingUpdatesListener> provideListener$billing_releaseProvider;

    private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

    private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

    private Provider<ScalarsConverterFactory> provideScalarsConverterFactoryProvider;

    private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

    /**
     * Not wrapped in DoubleCheck. Every get() runs carrotApi() again, which builds a new
     * CarrotNetworking on top of the shared Retrofit.Builder.
     */
    private Provider<CarrotApi> provideCarrotNetworkingProvider;

    private Provider<CarrotDataSourceImpl> carrotDataSourceImplProvider;

    private Provider<CarrotDataSource> provideSCarrotDataSourceProvider;

    private Provider<CarrotRepoImpl> carrotRepoImplProvider;

    private Provider<CarrotRepo> provideCarrotRepoProvider;

    private Provider<ForecaApi> provideForecaApiProvider;

    private Provider<ForecaDataSourceImpl> forecaDataSourceImplProvider;

    private Provider<ForecaDataSource> provideForecaDataSourceProvider;

    private Provider<OpenMeteoApi> provideOpenMeteoApiProvider;

    private Provider<OpenMeteoDataSourceImpl> openMeteoDataSourceImplProvider;

    private Provider<OpenMeteoDataSource> provideOpenMeteoDataSourceProvider;

    private Provider<WeatherRepoImpl> weatherRepoImplProvider;

    private Provider<WeatherRepo> provideWeatherRepoProvider;

    private Provider<DarkSkyApi> provideDarkSkyApiProvider;

    private Provider<DarkSkyDataSourceImpl> darkSkyDataSourceImplProvider;

    private Provider<DarkSkyDataSource> provideDarkSkyDataSourceProvider;

    private Provider<BillingManager> billingManagerProvider;

    private Provider<TTSManager> tTSManagerProvider;

    /**
     * Wrapped with SingleCheck rather than DoubleCheck. The value is memoized, but without
     * locking, so two threads racing on the first get() can each create a factory.
     */
    private Provider<WidgetUpdateTask_AssistedFactory> widgetUpdateTask_AssistedFactoryProvider;

    /**
     * initialize must complete here, before the component is handed out. The provider fields are
     * not final because they are assigned in initialize rather than in field initializers.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Creating a SwitchingProvider only stores the component and an id; no service is built yet.
     * Field lookups happen later, inside get(), so the assignment order below is not a dependency
     * order. Each id must match a case in SwitchingProvider.get(). For example, id 2 leads to
     * provideAppPreferences(), even though id 2 is assigned before id 1 here.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // The inner assignment keeps the raw CarrotLogger provider, and the outer one wraps it for
      // caching. The raw (Provider) cast is needed because DoubleCheck returns a
      // Provider<CarrotLogger>, while the field is declared as Provider<Logger>.
      this.provideLogger$log_releaseProvider = DoubleCheck.provider((Provider) (carrotLoggerProvider = new SwitchingProvider<>(singletonCImpl, 0)));
      this.provideAppPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 2));
      this.providePrefProvider = DoubleCheck.provider(new SwitchingProvider<CarrotPreferences>(singletonCImpl, 1));
      // Same pattern as the logger: the concrete BillingUpdateListenerImpl provider is kept raw,
      // and the cached wrapper is exposed as the BillingUpdatesListener interface.
      this.provideListener$billing_releaseProvider = DoubleCheck.provider((Provider) (billingUpdateListenerImplProvider = new SwitchingProvider<>(singletonCImpl, 3)));
      this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 9));
      this.provideGsonConverterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<GsonConverterFactory>(singletonCImpl, 10));
      this.provideScalarsConverterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<ScalarsConverterFactory>(singletonCImpl, 11));
      this.provideRetrofitBuilderProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit.Builder>(singletonCImpl, 8));
      // Left uncached on purpose in the wiring. CarrotDataSourceImpl receives this Provider
      // itself, so how many CarrotApi objects exist depends on how often that class calls get().
      this.provideCarrotNetworkingProvider = new SwitchingProvider<CarrotApi>(singletonCImpl, 7);
      this.provideSCarrotDataSourceProvider = DoubleCheck.provider((Provider) (carrotDataSourceImplProvider = new SwitchingProvider<>(singletonCImpl, 6)));
      this.provideCarrotRepoProvider = DoubleCheck.provider((Provider) (carrotRepoImplProvider = new SwitchingProvider<>(singletonCImpl, 5)));
      this.billingManagerProvider = DoubleCheck.provider(new SwitchingProvider<BillingManager>(singletonCImpl, 4));
      this.tTSManagerProvider = DoubleCheck.provider(new SwitchingProvider<TTSManager>(singletonCImpl, 12));
      // Uncached, like the Carrot API provider. Each get() runs provideForecaApi(), which builds a
      // new Foreca from the cached Retrofit.Builder.
      this.provideForecaApiProvider = new SwitchingProvider<ForecaApi>(singletonCImpl, 16);
      this.provideForecaDataSourceProvider = DoubleCheck.provider((Provider) (forecaDataSourceImplProvider = new SwitchingProvider<>(singletonCImpl, 15)));
      // Uncached. Each get() goes through openMeteo(), which in turn calls okHttpClient(), so
      // every read produces a new OkHttpClient and a new LoggingInterceptor.
      this.provideOpenMeteoApiProvider = new SwitchingProvider<OpenMeteoApi>(singletonCImpl, 18);
      this.provideOpenMeteoDataSourceProvider = DoubleCheck.provider((Provider) (openMeteoDataSourceImplProvider = new SwitchingProvider<>(singletonCImpl, 17)));
      this.provideWeatherRepoProvider = DoubleCheck.provider((Provider) (weatherRepoImplProvider = new SwitchingProvider<>(singletonCImpl, 14)));
      // Uncached. Each get() reaches darkSky(), which calls okHttpClient() again, the same way the
      // Open-Meteo path does.
      this.provideDarkSkyApiProvider = new SwitchingProvider<DarkSkyApi>(singletonCImpl, 20);
      this.provideDarkSkyDataSourceProvider = DoubleCheck.provider((Provider) (darkSkyDataSourceImplProvider = new SwitchingProvider<>(singletonCImpl, 19)));
      // The WorkManager factory for WidgetUpdateTask. It is memoized here and later placed in the
      // worker map under that class's fully qualified name.
      this.widgetUpdateTask_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WidgetUpdateTask_AssistedFactory>(singletonCImpl, 13));
    }

    /**
     * Returns an empty set, so nothing in this graph contributes to this Hilt flag set.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Public entry point for the Application. The work happens in injectApp2, which sets four
     * members.
     */
    @Override
    public void injectApp(App app) {
      injectApp2(app);
    }

    @Override
    public void injectWidget(Widget widget) {
      injectWidget2(widget);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    private App injectApp2(App instance) {
      // Trace of one chain: billingInitializer() calls billingManagerProvider.get(), which runs
      // billingManager(), which calls provideCarrotRepoProvider.get(), which runs carrotRepo(),
      // which calls provideSCarrotDataSourceProvider.get(). That data source receives the uncached
      // CarrotApi provider, so Retrofit is not built at this point.
      App_MembersInjector.injectInitializers(instance, appInitializers());
      // Builds the HiltWorkerFactory from a one-entry map. Only WidgetUpdateTask can be created
      // through it.
      App_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      App_MembersInjector.injectBillingManager(instance, billingManagerProvider.get());
      App_MembersInjector.injectTtsManager(instance, tTSManagerProvider.get());
      return instance;
    }

    private Widget injectWidget2(Widget instance) {
      Widget_MembersInjector.injectBillingManager(instance, billingManagerProvider.get());
      Widget_MembersInjector.injectSharedPreferences(instance, provideAppPreferencesProvider.get());
      Widget_MembersInjector.injectCarrotPreferences(instance, providePrefProvider.get());
      Widget_MembersInjector.injectDialogueProvider(instance, dialogueProvider());
      Widget_MembersInjector.injectDataMapper(instance, dataMapper());
      Widget_MembersInjector.injectAndroidDataMapper(instance, androidDataMapper());
      Widget_MembersInjector.injectLogger(instance, provideLogger$log_releaseProvider.get());
      Widget_MembersInjector.injectUiHelper(instance, baseUiHelper());
      return instance;
    }

    /**
     * Wraps a freshly built initializer set. Each call constructs all eight initializers again.
     */
    private AppInitializers appInitializers() {
      return new AppInitializers(setOfAppInitializer());
    }

    /**
     * Creates a set builder sized for 8 entries and adds one new instance of each of the eight
     * initializers. The initializers themselves are new per call, but the services they receive
     * come from cached providers where the arguments use provider.get(). MigrationInitializer is
     * the exception: it gets a fresh Secrets.
     */
    private Set<AppInitializer> setOfAppInitializer() {
      return SetBuilder.<AppInitializer>newSetBuilder(8).add(loggerInitializer()).add(preferencesInitializer()).add(parseInitializer()).add(billingInitializer()).add(voiceInitializer()).add(migrationInitializer()).add(googleMapInitializer()).add(radarInitializer()).build();
    }

    private LoggerInitializer loggerInitializer() {
      return new LoggerInitializer(provideLogger$log_releaseProvider.get());
    }

    /**
     * Reached only through SwitchingProvider id 0, so the DoubleCheck wrapper limits it to one
     * CarrotLogger per component.
     */
    private CarrotLogger carrotLogger() {
      return new CarrotLogger();
    }

    private PreferencesInitializer preferencesInitializer() {
      return new PreferencesInitializer(providePrefProvider.get());
    }

    /**
     * Reached through id 1. It wraps the concrete implementation via
     * PrefModule_ProvidePrefFactory, and that result is what gets cached as the CarrotPreferences
     * singleton.
     */
    private CarrotPreferences carrotPreferences() {
      return PrefModule_ProvidePrefFactory.providePref(carrotPreferencesImpl());
    }

    /**
     * Depends on SharedPreferences (id 2), a Gson obtained at this moment from AppModule, and the
     * cached Logger. The first CarrotPreferences request therefore also creates SharedPreferences
     * and the Logger if they do not exist yet.
     */
    private CarrotPreferencesImpl carrotPreferencesImpl() {
      return new CarrotPreferencesImpl(provideAppPreferencesProvider.get(), AppModule_ProvideGsonFactory.provideGson(), provideLogger$log_releaseProvider.get());
    }

    /**
     * Reached through id 2. It derives SharedPreferences from the application Context held by
     * applicationContextModule, and the result is cached for the component's lifetime.
     */
    private SharedPreferences provideAppPreferences() {
      return PrefModule_ProvideAppPreferencesFactory.provideAppPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private ParseInitializer parseInitializer() {
      return new ParseInitializer(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideLogger$log_releaseProvider.get());
    }

    /**
     * Both arguments are cached. The listener is id 3, and BillingManager is id 4, which is also
     * the instance injected into App, Widget and several activities.
     */
    private BillingInitializer billingInitializer() {
      return new BillingInitializer(provideListener$billing_releaseProvider.get(), billingManagerProvider.get());
    }

    private BillingUpdateListenerImpl billingUpdateListenerImpl() {
      return new BillingUpdateListenerImpl(providePrefProvider.get(), provideLogger$log_releaseProvider.get());
    }

    /**
     * Runs once per component, through id 4. Its Helpers is new and owned only by this manager,
     * while SharedPreferences, Context, Logger and CarrotRepo are shared.
     */
    private BillingManager billingManager() {
      return new BillingManager(helpers(), provideAppPreferencesProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideLogger$log_releaseProvider.get(), provideCarrotRepoProvider.get());
    }

    /**
     * Unscoped, so every caller gets its own Helpers built on the shared SharedPreferences and
     * Logger. Several graph nodes create one each.
     */
    private Helpers helpers() {
      return new Helpers(provideAppPreferencesProvider.get(), provideLogger$log_releaseProvider.get());
    }

    /**
     * Reached through id 5. The first call pulls in the cached data source (id 6) and
     * CarrotPreferences.
     */
    private CarrotRepo carrotRepo() {
      return new CarrotRepoImpl(provideSCarrotDataSourceProvider.get(), providePrefProvider.get(), provideLogger$log_releaseProvider.get());
    }

    /**
     * Receives the CarrotApi Provider, not an instance, so building this data source does not
     * build the network stack. It also gets a new XmlParser and a Gson created at this call.
     */
    private CarrotDataSource sCarrotDataSource() {
      return new CarrotDataSourceImpl(provideCarrotNetworkingProvider, provideLogger$log_releaseProvider.get(), new XmlParser(), providePrefProvider.get(), AppModule_ProvideGsonFactory.provideGson());
    }

    /**
     * Uses the single cached Retrofit.Builder (id 8), so every CarrotNetworking shares that
     * builder object.
     */
    private CarrotNetworking carrotNetworking() {
      return new CarrotNetworking(provideRetrofitBuilderProvider.get());
    }

    /**
     * Reached through id 8 and cached, so the okHttpClient() call here runs once per component.
     * The converter factories come from ids 10 and 11.
     */
    private Retrofit.Builder provideRetrofitBuilder() {
      return NetworkModule_ProvideRetrofitBuilderFactory.provideRetrofitBuilder(okHttpClient(), provideGsonConverterFactoryProvider.get(), provideScalarsConverterFactoryProvider.get());
    }

    /**
     * Unscoped. Each call creates a new LoggingInterceptor and passes it, together with the shared
     * HttpLoggingInterceptor from id 9, to a new client. Callers are the Retrofit.Builder once,
     * plus darkSky() and openMeteo() each time their uncached API provider is read.
     */
    private OkHttpClient okHttpClient() {
      return NetworkModule_ProvideOkhttpClientFactory.provideOkhttpClient(loggingInterceptor(), provideHttpLoggingInterceptorProvider.get());
    }

    private LoggingInterceptor loggingInterceptor() {
      return new LoggingInterceptor(provideLogger$log_releaseProvider.get());
    }

    /**
     * Reached through id 9 and cached, so every OkHttpClient built by okHttpClient() shares one
     * HttpLoggingInterceptor.
     */
    private HttpLoggingInterceptor provideHttpLoggingInterceptor() {
      return NetworkModule_ProvideHttpLoggingInterceptorFactory.provideHttpLoggingInterceptor();
    }

    /**
     * Reached through id 10. The Gson it wraps is obtained when this runs, and after that the
     * single converter factory is reused by Retrofit, DarkSky and OpenMeteo.
     */
    private GsonConverterFactory provideGsonConverterFactory() {
      return NetworkModule_ProvideGsonConverterFactoryFactory.provideGsonConverterFactory(AppModule_ProvideGsonFactory.provideGson());
    }

    private ScalarsConverterFactory provideScalarsConverterFactory() {
      return NetworkModule_ProvideScalarsConverterFactoryFactory.provideScalarsConverterFactory();
    }

    /**
     * Unscoped. The Locale is read from AppModule each time a DataMapper is constructed, so
     * mappers built at different moments can hold different locales.
     */
    private DataMapper dataMapper() {
      return new DataMapper(AppModule_ProvideLocaleFactory.provideLocale());
    }

    /**
     * Builds its own Helpers and DataMapper on every call, so two DialogueProviders never share
     * those objects.
     */
    private DialogueProvider dialogueProvider() {
      return new DialogueProvider(provideAppPreferencesProvider.get(), helpers(), dataMapper(), AppModule_ProvideGsonFactory.provideGson());
    }

    /**
     * Also unscoped, with its own new DataMapper. Only the two preference objects are shared.
     */
    private AndroidDataMapper androidDataMapper() {
      return new AndroidDataMapper(provideAppPreferencesProvider.get(), providePrefProvider.get(), dataMapper());
    }

    private BaseUiHelper baseUiHelper() {
      return new BaseUiHelper(provideLogger$log_releaseProvider.get());
    }

    /**
     * Called from injectApp2. The factory it returns can only resolve workers listed in the map
     * below.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      // Single entry keyed by the worker's fully qualified class name as a string. If
      // WidgetUpdateTask is renamed or moved to another package, this literal has to change with
      // it, or the class-name lookup will not find the factory. The raw cast adapts the typed
      // provider to the map's wildcard value type.
      return Collections.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>singletonMap("com.fenteno.carrotweather.widgets.WidgetUpdateTask", ((Provider) (widgetUpdateTask_AssistedFactoryProvider)));
    }

    /**
     * Reached through id 7 with no caching. Each call builds a new CarrotNetworking and hands it
     * to the NetworkModule factory method.
     */
    private CarrotApi carrotApi() {
      return NetworkModule_ProvideCarrotNetworkingFactory.provideCarrotNetworking(carrotNetworking());
    }

    /**
     * Reached through id 12 and cached. Because utteranceManager() runs only inside this method,
     * there is also one UtteranceManager per component.
     */
    private TTSManager tTSManager() {
      return new TTSManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideAppPreferencesProvider.get(), provideLogger$log_releaseProvider.get(), utteranceManager());
    }

    private UtteranceManager utteranceManager() {
      return new UtteranceManager(provideLogger$log_releaseProvider.get());
    }

    private VoiceInitializer voiceInitializer() {
      return new VoiceInitializer(tTSManagerProvider.get());
    }

    /**
     * The Secrets passed here is new and separate from the ones injected into activities and view
     * models, since secrets() is unscoped.
     */
    private MigrationInitializer migrationInitializer() {
      return new MigrationInitializer(secrets());
    }

    /**
     * Each call creates two Helpers: one passed directly, and one inside secretLocationProvider().
     * Context, preferences, Logger and Gson are fetched at the time of the call.
     */
    private Secrets secrets() {
      return new Secrets(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideAppPreferencesProvider.get(), providePrefProvider.get(), provideLogger$log_releaseProvider.get(), AppModule_ProvideGsonFactory.provideGson(), helpers(), secretLocationProvider());
    }

    private SecretLocationProvider secretLocationProvider() {
      return new SecretLocationProvider(helpers());
    }

    private GoogleMapInitializer googleMapInitializer() {
      return new GoogleMapInitializer(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideLogger$log_releaseProvider.get());
    }

    private RadarInitializer radarInitializer() {
      return new RadarInitializer(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Unscoped. Each CarrotLocationManager gets its own LocationHelper, which in turn holds its
     * own Helpers and a Locale read at construction.
     */
    private CarrotLocationManager carrotLocationManager() {
      return new CarrotLocationManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), providePrefProvider.get(), locationHelper(), provideLogger$log_releaseProvider.get());
    }

    private LocationHelper locationHelper() {
      return new LocationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), helpers(), provideLogger$log_releaseProvider.get(), AppModule_ProvideLocaleFactory.provideLocale());
    }

    /**
     * Reached through id 14 and cached. It takes the cached Foreca (id 15) and Open-Meteo (id 17)
     * data sources, plus a new DomainHelpers and LocationHelper. Together these create two
     * DataMappers and one Helpers for this single repository.
     */
    private WeatherRepo weatherRepo() {
      return new WeatherRepoImpl(provideForecaDataSourceProvider.get(), provideOpenMeteoDataSourceProvider.get(), providePrefProvider.get(), domainHelpers(), provideLogger$log_releaseProvider.get(), locationHelper());
    }

    private DomainHelpers domainHelpers() {
      return new DomainHelpers(dataMapper(), androidDataMapper());
    }

    /**
     * Reached through uncached id 16. Unlike DarkSky and OpenMeteo, Foreca is built from the
     * shared Retrofit.Builder rather than from a new OkHttpClient.
     */
    private ForecaApi provideForecaApi() {
      return NetworkModule_ProvideForecaApiFactory.provideForecaApi(foreca());
    }

    private Foreca foreca() {
      return new Foreca(provideRetrofitBuilderProvider.get());
    }

    private OpenMeteoApi provideOpenMeteoApi() {
      return NetworkModule_ProvideOpenMeteoApiFactory.provideOpenMeteoApi(openMeteo());
    }

    private DarkSkyApi provideDarkSkyApi() {
      return NetworkModule_ProvideDarkSkyApiFactory.provideDarkSkyApi(darkSky());
    }

    /**
     * Each call builds a new OkHttpClient but reuses the single Gson converter factory from id 10.
     */
    private DarkSky darkSky() {
      return new DarkSky(okHttpClient(), provideGsonConverterFactoryProvider.get());
    }

    private OpenMeteo openMeteo() {
      return new OpenMeteo(okHttpClient(), provideGsonConverterFactoryProvider.get());
    }

    /**
     * One class serves every id in this component. get() does no caching of its own; caching
     * exists only where initialize wrapped the instance in DoubleCheck or SingleCheck.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The trailing comments name the bound type for each id. Ids 5, 6, 14, 15, 17 and 19
        // return concrete Impl classes, which initialize then exposes through interface-typed
        // fields with a raw cast.
        switch (id) {
          case 0: // com.fenteno.carrotweather.log.CarrotLogger 
          return (T) singletonCImpl.carrotLogger();

          case 1: // com.fenteno.carrotweather.pref.CarrotPreferences 
          return (T) singletonCImpl.carrotPreferences();

          case 2: // android.content.SharedPreferences 
          return (T) singletonCImpl.provideAppPreferences();

          case 3: // com.fenteno.carrotweather.billing.BillingUpdateListenerImpl 
          return (T) singletonCImpl.billingUpdateListenerImpl();

          case 4: // com.fenteno.carrotweather.billing.BillingManager 
          return (T) singletonCImpl.billingManager();

          case 5: // com.fenteno.carrotweather.network.repo.carrot.CarrotRepoImpl 
          return (T) singletonCImpl.carrotRepo();

          case 6: // com.fenteno.carrotweather.network.carrot.CarrotDataSourceImpl 
          return (T) singletonCImpl.sCarrotDataSource();

          case 7: // com.fenteno.carrotweather.network.carrot.CarrotApi 
          return (T) singletonCImpl.carrotApi();

          case 8: // retrofit2.Retrofit.Builder 
          return (T) singletonCImpl.provideRetrofitBuilder();

          case 9: // okhttp3.logging.HttpLoggingInterceptor 
          return (T) singletonCImpl.provideHttpLoggingInterceptor();

          case 10: // retrofit2.converter.gson.GsonConverterFactory 
          return (T) singletonCImpl.provideGsonConverterFactory();

          case 11: // retrofit2.converter.scalars.ScalarsConverterFactory 
          return (T) singletonCImpl.provideScalarsConverterFactory();

          case 12: // com.fenteno.carrotweather.voice.TTSManager 
          return (T) singletonCImpl.tTSManager();

          case 13: // androidx.hilt.work.WorkerAssistedFactory<com.fenteno.carrotweather.widgets.WidgetUpdateTask> 
          // Every create() call makes a new WidgetUpdateTask. WorkManager supplies the context and
          // parameters; the cached Logger, CarrotPreferences and WeatherRepo are shared; and
          // Helpers, CarrotLocationManager and AndroidDataMapper are new for each worker.
          return (T) new WidgetUpdateTask_AssistedFactory() {
            @Override
            public WidgetUpdateTask create(Context appContext, WorkerParameters params) {
              return new WidgetUpdateTask(appContext, params, singletonCImpl.provideLogger$log_releaseProvider.get(), singletonCImpl.helpers(), singletonCImpl.providePrefProvider.get(), singletonCImpl.provideWeatherRepoProvider.get(), singletonCImpl.carrotLocationManager(), singletonCImpl.androidDataMapper());}
          };

          case 14: // com.fenteno.carrotweather.network.repo.weather.WeatherRepoImpl 
          return (T) singletonCImpl.weatherRepo();

          case 15: // com.fenteno.carrotweather.network.foreca.ForecaDataSourceImpl 
          // Gets the uncached ForecaApi Provider, not an instance, so the API is built only when
          // the data source calls get().
          return (T) new ForecaDataSourceImpl(singletonCImpl.provideForecaApiProvider);

          case 16: // com.fenteno.carrotweather.network.foreca.ForecaApi 
          return (T) singletonCImpl.provideForecaApi();

          case 17: // com.fenteno.carrotweather.network.openmeteo.OpenMeteoDataSourceImpl 
          // Same deferred pattern. Here each API get() also creates a new OkHttpClient through
          // openMeteo().
          return (T) new OpenMeteoDataSourceImpl(singletonCImpl.provideOpenMeteoApiProvider);

          case 18: // com.fenteno.carrotweather.network.openmeteo.OpenMeteoApi 
          return (T) singletonCImpl.provideOpenMeteoApi();

          case 19: // com.fenteno.carrotweather.network.darksky.DarkSkyDataSourceImpl 
          // DarkSky's API provider works the same way. This data source is consumed by Server in
          // the activity component, not by WeatherRepo.
          return (T) new DarkSkyDataSourceImpl(singletonCImpl.provideDarkSkyApiProvider);

          case 20: // com.fenteno.carrotweather.network.darksky.DarkSkyApi 
          return (T) singletonCImpl.provideDarkSkyApi();

          // Reached only when an id has no case, for example if initialize used an id that the
          // switch does not handle. It fails at the first get() rather than at construction.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Needs no inputs. Each build() creates a new retained component tied to this root component.
   */
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Holds the ActivityRetainedLifecycle and is the parent for activity and view model components.
   * Its only own binding is that lifecycle.
   */
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck makes getActivityRetainedLifecycle() return the same object for every call on
      // this retained component.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The only id handled by this component. Any other id falls into the default case below.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * The service instance is required. build() throws IllegalStateException if service() was never
   * called, and a null argument throws at once.
   */
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Keeps only the link to the root component. This class defines no service-level bindings.
   */
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Carries both parents plus the Activity. build() requires activity() to have been called with a
   * non-null value.
   */
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * One instance per activity. It caches Server and LocationServices for that activity, and
   * reaches everything else through the root component or its own unscoped methods.
   */
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    /**
     * Read by this component's SwitchingProvider, so Server and LocationServices receive the exact
     * Activity this component was built for.
     */
    private final Activity activity;

    private Provider<Server> serverProvider;

    private Provider<LocationServices> locationServicesProvider;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;

      initialize(activityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Activity activityParam) {
      // Both are cached per activity. LocationServices (id 0) reads serverProvider inside its
      // constructor, so it holds the same Server that gets injected into MainActivity.
      this.serverProvider = DoubleCheck.provider(new SwitchingProvider<Server>(singletonCImpl, activityRetainedCImpl, activityCImpl, 1));
      this.locationServicesProvider = DoubleCheck.provider(new SwitchingProvider<LocationServices>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
    }

    @Override
    public void injectComposeMainActivity(ComposeMainActivity composeMainActivity) {
      injectComposeMainActivity2(composeMainActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectRadarActivity(RadarActivity radarActivity) {
      injectRadarActivity2(radarActivity);
    }

    @Override
    public void injectSecretLocationsActivity(SecretLocationsActivity secretLocationsActivity) {
      injectSecretLocationsActivity2(secretLocationsActivity);
    }

    /**
     * Performs no injection. None of this component's bindings is passed to SettingsActivity.
     */
    @Override
    public void injectSettingsActivity(SettingsActivity settingsActivity) {
    }

    @Override
    public void injectLocationSearchActivity(LocationSearchActivity locationSearchActivity) {
      injectLocationSearchActivity2(locationSearchActivity);
    }

    @Override
    public void injectWidgetActivity(WidgetActivity widgetActivity) {
      injectWidgetActivity2(widgetActivity);
    }

    @Override
    public void injectAlertsActivity(AlertsActivity alertsActivity) {
      injectAlertsActivity2(alertsActivity);
    }

    @Override
    public void injectDailyDetailsActivity(DailyDetailsActivity dailyDetailsActivity) {
      injectDailyDetailsActivity2(dailyDetailsActivity);
    }

    @Override
    public void injectPremiumActivity(PremiumActivity premiumActivity) {
      injectPremiumActivity2(premiumActivity);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Combines the key set with a new ViewModelCBuilder that shares this activity's root and
     * retained parents. Each call builds both again.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Eight keys, one per ViewModel class. They tell the factory which ViewModels are created
      // through Hilt, and they must stay in step with the eight entries in
      // ViewModelCImpl.getHiltViewModelMap().
      return SetBuilder.<String>newSetBuilder(8).add(AlertViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DailyViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HourlyViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MainViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NavigationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SecretLocationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(TimeTravelViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(TutorialViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Every value here is a root-level cached object, so the activity shares them with App and
     * every other component.
     */
    private ComposeMainActivity injectComposeMainActivity2(ComposeMainActivity instance) {
      ComposeMainActivity_MembersInjector.injectBillingManager(instance, singletonCImpl.billingManagerProvider.get());
      ComposeMainActivity_MembersInjector.injectLogger(instance, singletonCImpl.provideLogger$log_releaseProvider.get());
      ComposeMainActivity_MembersInjector.injectCarrotPreferences(instance, singletonCImpl.providePrefProvider.get());
      ComposeMainActivity_MembersInjector.injectTtsManager(instance, singletonCImpl.tTSManagerProvider.get());
      return instance;
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectCarrotPreferences(instance, singletonCImpl.providePrefProvider.get());
      MainActivity_MembersInjector.injectLocationServices(instance, locationServicesProvider.get());
      MainActivity_MembersInjector.injectServer(instance, serverProvider.get());
      MainActivity_MembersInjector.injectSecrets(instance, singletonCImpl.secrets());
      MainActivity_MembersInjector.injectForecastData(instance, forecastData());
      MainActivity_MembersInjector.injectHelpers(instance, singletonCImpl.helpers());
      MainActivity_MembersInjector.injectAndroidHelpers(instance, new AndroidHelpers());
      MainActivity_MembersInjector.injectUiHelper(instance, singletonCImpl.baseUiHelper());
      MainActivity_MembersInjector.injectAdHelper(instance, adHelper());
      MainActivity_MembersInjector.injectSharedPreferences(instance, singletonCImpl.provideAppPreferencesProvider.get());
      MainActivity_MembersInjector.injectDialogueProvider(instance, singletonCImpl.dialogueProvider());
      MainActivity_MembersInjector.injectDataMapper(instance, singletonCImpl.dataMapper());
      MainActivity_MembersInjector.injectAndroidDataMapper(instance, singletonCImpl.androidDataMapper());
      MainActivity_MembersInjector.injectLogger(instance, singletonCImpl.provideLogger$log_releaseProvider.get());
      MainActivity_MembersInjector.injectTtsManager(instance, singletonCImpl.tTSManagerProvider.get());
      MainActivity_MembersInjector.injectBillingManager(instance, singletonCImpl.billingManagerProvider.get());
      return instance;
    }

    private ForecastData forecastData() {
      return new ForecastData(singletonCImpl.provideAppPreferencesProvider.get(), singletonCImpl.providePrefProvider.get(), singletonCImpl.provideLogger$log_releaseProvider.get(), AppModule_ProvideGsonFactory.provideGson());
    }

    /**
     * New AdHelper per call, each with its own Helpers.
     */
    private AdHelper adHelper() {
      return new AdHelper(singletonCImpl.helpers());
    }

    private RadarActivity injectRadarActivity2(RadarActivity instance) {
      RadarActivity_MembersInjector.injectCarrotPreferences(instance, singletonCImpl.providePrefProvider.get());
      RadarActivity_MembersInjector.injectLogger(instance, singletonCImpl.provideLogger$log_releaseProvider.get());
      return instance;
    }

    private SecretLocationsActivity injectSecretLocationsActivity2(SecretLocationsActivity instance) {
      SecretLocationsActivity_MembersInjector.injectSecrets(instance, singletonCImpl.secrets());
      SecretLocationsActivity_MembersInjector.injectSecretLocationProvider(instance, singletonCImpl.secretLocationProvider());
      SecretLocationsActivity_MembersInjector.injectHelpers(instance, singletonCImpl.helpers());
      SecretLocationsActivity_MembersInjector.injectLogger(instance, singletonCImpl.provideLogger$log_releaseProvider.get());
      SecretLocationsActivity_MembersInjector.injectCarrotPreferences(instance, singletonCImpl.providePrefProvider.get());
      SecretLocationsActivity_MembersInjector.injectTtsManager(instance, singletonCImpl.tTSManagerProvider.get());
      SecretLocationsActivity_MembersInjector.injectAdHelper(instance, adHelper());
      SecretLocationsActivity_MembersInjector.injectSharedPreferences(instance, singletonCImpl.provideAppPreferencesProvider.get());
      return instance;
    }

    /**
     * Both LocationHelper and CarrotLocationManager are new. The CarrotLocationManager also
     * creates its own LocationHelper, so the activity ends up with two LocationHelper objects.
     */
    private LocationSearchActivity injectLocationSearchActivity2(LocationSearchActivity instance) {
      LocationSearchActivity_MembersInjector.injectSharedPreferences(instance, singletonCImpl.provideAppPreferencesProvider.get());
      LocationSearchActivity_MembersInjector.injectAdHelper(instance, adHelper());
      LocationSearchActivity_MembersInjector.injectForecastData(instance, forecastData());
      LocationSearchActivity_MembersInjector.injectCarrotPreferences(instance, singletonCImpl.providePrefProvider.get());
      LocationSearchActivity_MembersInjector.injectLogger(instance, singletonCImpl.provideLogger$log_releaseProvider.get());
      LocationSearchActivity_MembersInjector.injectLocationHelper(instance, singletonCImpl.locationHelper());
      LocationSearchActivity_MembersInjector.injectCarrotLocationManager(instance, singletonCImpl.carrotLocationManager());
      return instance;
    }

    private WidgetActivity injectWidgetActivity2(WidgetActivity instance) {
      WidgetActivity_MembersInjector.injectCarrotPreferences(instance, singletonCImpl.providePrefProvider.get());
      WidgetActivity_MembersInjector.injectBillingManager(instance, singletonCImpl.billingManagerProvider.get());
      WidgetActivity_MembersInjector.injectLogger(instance, singletonCImpl.provideLogger$log_releaseProvider.get());
      return instance;
    }

    /**
     * ForecastData and AdHelper are new for this activity. Logger and CarrotPreferences are the
     * shared root instances.
     */
    private AlertsActivity injectAlertsActivity2(AlertsActivity instance) {
      AlertsActivity_MembersInjector.injectAdHelper(instance, adHelper());
      AlertsActivity_MembersInjector.injectLogger(instance, singletonCImpl.provideLogger$log_releaseProvider.get());
      AlertsActivity_MembersInjector.injectCarrotPreferences(instance, singletonCImpl.providePrefProvider.get());
      AlertsActivity_MembersInjector.injectForecastData(instance, forecastData());
      return instance;
    }

    private DailyDetailsActivity injectDailyDetailsActivity2(DailyDetailsActivity instance) {
      DailyDetailsActivity_MembersInjector.injectAdHelper(instance, adHelper());
      DailyDetailsActivity_MembersInjector.injectHelpers(instance, singletonCImpl.baseUiHelper());
      DailyDetailsActivity_MembersInjector.injectForecastData(instance, forecastData());
      DailyDetailsActivity_MembersInjector.injectDataMapper(instance, singletonCImpl.dataMapper());
      DailyDetailsActivity_MembersInjector.injectAndroidDataMapper(instance, singletonCImpl.androidDataMapper());
      DailyDetailsActivity_MembersInjector.injectCarrotPreferences(instance, singletonCImpl.providePrefProvider.get());
      DailyDetailsActivity_MembersInjector.injectLogger(instance, singletonCImpl.provideLogger$log_releaseProvider.get());
      return instance;
    }

    /**
     * CarrotLocationManager is new for this activity, while BillingManager is the same cached
     * object injected into App.
     */
    private PremiumActivity injectPremiumActivity2(PremiumActivity instance) {
      PremiumActivity_MembersInjector.injectBillingManager(instance, singletonCImpl.billingManagerProvider.get());
      PremiumActivity_MembersInjector.injectCarrotPreferences(instance, singletonCImpl.providePrefProvider.get());
      PremiumActivity_MembersInjector.injectCarrotLocationManager(instance, singletonCImpl.carrotLocationManager());
      PremiumActivity_MembersInjector.injectLogger(instance, singletonCImpl.provideLogger$log_releaseProvider.get());
      return instance;
    }

    /**
     * Same dispatch scheme as the root's provider, but it also holds this activity component so it
     * can read the activity and its cached Server.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.fenteno.carrotweather.controller.LocationServices 
          // Uses serverProvider.get(), so the first LocationServices request also triggers Server
          // creation if it has not happened yet.
          return (T) new LocationServices(activityCImpl.activity, activityCImpl.forecastData(), singletonCImpl.helpers(), activityCImpl.serverProvider.get());

          case 1: // com.fenteno.carrotweather.controller.Server 
          // The first call can start a long chain. WeatherRepo (id 14) pulls in the Foreca and
          // Open-Meteo data sources, and the DarkSky data source (id 19) is created if it does not
          // exist. API objects are still deferred behind their providers.
          return (T) new Server(activityCImpl.activity, singletonCImpl.providePrefProvider.get(), singletonCImpl.provideAppPreferencesProvider.get(), new XmlParser(), AppModule_ProvideGsonFactory.provideGson(), singletonCImpl.provideWeatherRepoProvider.get(), singletonCImpl.provideLogger$log_releaseProvider.get(), singletonCImpl.provideDarkSkyDataSourceProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Needs a non-null View before build(), where checkBuilderRequirement throws
   * IllegalStateException if it is missing.
   */
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Keeps links to its three parents. It defines no view-level bindings of its own.
   */
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Both the SavedStateHandle and the ViewModelLifecycle must be set. build() checks them in that
   * order and throws IllegalStateException for the first one that is missing.
   */
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Holds one provider per ViewModel. None is wrapped in DoubleCheck, so every get() returns a
   * newly constructed ViewModel.
   */
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<AlertViewModel> alertViewModelProvider;

    private Provider<DailyViewModel> dailyViewModelProvider;

    private Provider<HourlyViewModel> hourlyViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<NavigationViewModel> navigationViewModelProvider;

    private Provider<SecretLocationViewModel> secretLocationViewModelProvider;

    private Provider<TimeTravelViewModel> timeTravelViewModelProvider;

    private Provider<TutorialViewModel> tutorialViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 to 7 map to the cases in this component's SwitchingProvider, in the same order as
      // the keys in getHiltViewModelMap().
      this.alertViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.dailyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.hourlyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.navigationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.secretLocationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.timeTravelViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.tutorialViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
    }

    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The map holds eight entries keyed by fully qualified ViewModel class names as string
      // literals. Renaming or moving a ViewModel requires updating its literal. The raw casts let
      // each typed provider be stored as a Provider<ViewModel>.
      return MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(8).put("com.fenteno.carrotweather.alerts.AlertViewModel", ((Provider) alertViewModelProvider)).put("com.fenteno.carrotweather.daily.DailyViewModel", ((Provider) dailyViewModelProvider)).put("com.fenteno.carrotweather.hourly.HourlyViewModel", ((Provider) hourlyViewModelProvider)).put("com.fenteno.carrotweather.main.MainViewModel", ((Provider) mainViewModelProvider)).put("com.fenteno.carrotweather.navigation.NavigationViewModel", ((Provider) navigationViewModelProvider)).put("com.fenteno.carrotweather.location.secret.SecretLocationViewModel", ((Provider) secretLocationViewModelProvider)).put("com.fenteno.carrotweather.timeTravel.TimeTravelViewModel", ((Provider) timeTravelViewModelProvider)).put("com.fenteno.carrotweather.tutorial.TutorialViewModel", ((Provider) tutorialViewModelProvider)).build();
    }

    /**
     * Duplicate of the activity component's adHelper(), needed because view model components do
     * not hold an ActivityCImpl. Each call creates a new AdHelper.
     */
    private AdHelper adHelper() {
      return new AdHelper(singletonCImpl.helpers());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.fenteno.carrotweather.alerts.AlertViewModel 
          // AlertViewModel shares the root CarrotPreferences and gets its own AdHelper.
          return (T) new AlertViewModel(singletonCImpl.providePrefProvider.get(), viewModelCImpl.adHelper());

          case 1: // com.fenteno.carrotweather.daily.DailyViewModel 
          return (T) new DailyViewModel(singletonCImpl.baseUiHelper(), singletonCImpl.dataMapper(), singletonCImpl.androidDataMapper(), singletonCImpl.providePrefProvider.get());

          case 2: // com.fenteno.carrotweather.hourly.HourlyViewModel 
          return (T) new HourlyViewModel(singletonCImpl.baseUiHelper(), singletonCImpl.providePrefProvider.get(), singletonCImpl.androidDataMapper(), singletonCImpl.dataMapper(), AppModule_ProvideGsonFactory.provideGson());

          case 3: // com.fenteno.carrotweather.main.MainViewModel 
          // Thirteen arguments. WeatherRepo, CarrotRepo, Logger, CarrotPreferences, TTSManager and
          // SharedPreferences are root singletons. BaseUiHelper, DialogueProvider, DataMapper,
          // AndroidDataMapper, AdHelper, Helpers and CarrotLocationManager are new, and three of
          // those build their own DataMapper or Helpers internally as well.
          return (T) new MainViewModel(singletonCImpl.provideWeatherRepoProvider.get(), singletonCImpl.provideCarrotRepoProvider.get(), singletonCImpl.provideLogger$log_releaseProvider.get(), singletonCImpl.providePrefProvider.get(), singletonCImpl.tTSManagerProvider.get(), singletonCImpl.provideAppPreferencesProvider.get(), singletonCImpl.baseUiHelper(), singletonCImpl.dialogueProvider(), singletonCImpl.dataMapper(), singletonCImpl.androidDataMapper(), viewModelCImpl.adHelper(), singletonCImpl.helpers(), singletonCImpl.carrotLocationManager());

          case 4: // com.fenteno.carrotweather.navigation.NavigationViewModel 
          return (T) new NavigationViewModel(singletonCImpl.providePrefProvider.get());

          case 5: // com.fenteno.carrotweather.location.secret.SecretLocationViewModel 
          // Like SecretLocationsActivity, it receives a Secrets and a separate
          // SecretLocationProvider, each with its own Helpers.
          return (T) new SecretLocationViewModel(singletonCImpl.provideLogger$log_releaseProvider.get(), singletonCImpl.providePrefProvider.get(), singletonCImpl.provideAppPreferencesProvider.get(), singletonCImpl.tTSManagerProvider.get(), singletonCImpl.helpers(), viewModelCImpl.adHelper(), singletonCImpl.secrets(), singletonCImpl.secretLocationProvider());

          case 6: // com.fenteno.carrotweather.timeTravel.TimeTravelViewModel 
          return (T) new TimeTravelViewModel(singletonCImpl.providePrefProvider.get(), singletonCImpl.dialogueProvider(), singletonCImpl.androidDataMapper(), singletonCImpl.baseUiHelper(), singletonCImpl.provideWeatherRepoProvider.get(), singletonCImpl.tTSManagerProvider.get());

          case 7: // com.fenteno.carrotweather.tutorial.TutorialViewModel 
          // The TTSManager is the shared root instance, so speech state is common to the tutorial
          // and every other user of id 12.
          return (T) new TutorialViewModel(singletonCImpl.tTSManagerProvider.get(), singletonCImpl.carrotLocationManager(), singletonCImpl.helpers());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Carries the fragment component along with the other parents. A non-null View is required
   * before build().
   */
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Keeps links to all four parents. It defines no bindings of its own.
   */
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Requires the Fragment. build() throws IllegalStateException if fragment() was never called.
   */
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Child of one activity component. It can inject SettingsFragment and create view-with-fragment
   * components under the same parents.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
      injectSettingsFragment2(settingsFragment);
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * The Locale is read from AppModule at injection time. CarrotLocationManager and
     * AndroidDataMapper are new for each fragment instance.
     */
    private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectHelpers(instance, singletonCImpl.helpers());
      SettingsFragment_MembersInjector.injectAndroidDataMapper(instance, singletonCImpl.androidDataMapper());
      SettingsFragment_MembersInjector.injectLocale(instance, AppModule_ProvideLocaleFactory.provideLocale());
      SettingsFragment_MembersInjector.injectCarrotLocationManager(instance, singletonCImpl.carrotLocationManager());
      SettingsFragment_MembersInjector.injectCarrotPreferences(instance, singletonCImpl.providePrefProvider.get());
      SettingsFragment_MembersInjector.injectSp(instance, singletonCImpl.provideAppPreferencesProvider.get());
      return instance;
    }

    /**
     * Delegates to the activity, so a fragment's ViewModels use the same key set and the same
     * parents as its host activity's ViewModels.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }
  }
}
