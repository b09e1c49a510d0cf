/*
 * Defines the Dagger component tree for the app, with SingletonC as the root. Each nested builder
 * module attaches one subcomponent under whichever component installs it, giving SingletonC over
 * ActivityRetainedC and ServiceC, ActivityRetainedC over ActivityC and ViewModelC, ActivityC over
 * FragmentC and ViewC, and FragmentC over ViewWithFragmentC. A child component sees every binding
 * of its ancestors. Each component also implements the injector and entry-point interfaces that
 * Hilt code uses to reach it.
 */
package com.fenteno.carrotweather;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.fenteno.carrotweather.alerts.AlertViewModel_HiltModules;
import com.fenteno.carrotweather.alerts.AlertsActivity_GeneratedInjector;
import com.fenteno.carrotweather.billing.di.BillingModule;
import com.fenteno.carrotweather.daily.DailyDetailsActivity_GeneratedInjector;
import com.fenteno.carrotweather.daily.DailyViewModel_HiltModules;
import com.fenteno.carrotweather.di.AppModule;
import com.fenteno.carrotweather.di.AppModuleBindings;
import com.fenteno.carrotweather.hourly.HourlyViewModel_HiltModules;
import com.fenteno.carrotweather.location.search.LocationSearchActivity_GeneratedInjector;
import com.fenteno.carrotweather.location.secret.SecretLocationViewModel_HiltModules;
import com.fenteno.carrotweather.location.secret.SecretLocationsActivity_GeneratedInjector;
import com.fenteno.carrotweather.log.di.LoggerModule;
import com.fenteno.carrotweather.main.MainViewModel_HiltModules;
import com.fenteno.carrotweather.navigation.ComposeMainActivity_GeneratedInjector;
import com.fenteno.carrotweather.navigation.NavigationViewModel_HiltModules;
import com.fenteno.carrotweather.network.di.CarrotModule;
import com.fenteno.carrotweather.network.di.DarkSkyModule;
import com.fenteno.carrotweather.network.di.ForecaModule;
import com.fenteno.carrotweather.network.di.NetworkModule;
import com.fenteno.carrotweather.network.di.OpenMeteoModule;
import com.fenteno.carrotweather.pref.di.PrefModule;
import com.fenteno.carrotweather.premium.PremiumActivity_GeneratedInjector;
import com.fenteno.carrotweather.radar.RadarActivity_GeneratedInjector;
import com.fenteno.carrotweather.settings.SettingsActivity_GeneratedInjector;
import com.fenteno.carrotweather.settings.SettingsFragment_GeneratedInjector;
import com.fenteno.carrotweather.timeTravel.TimeTravelViewModel_HiltModules;
import com.fenteno.carrotweather.tutorial.TutorialViewModel_HiltModules;
import com.fenteno.carrotweather.view.MainActivity_GeneratedInjector;
import com.fenteno.carrotweather.widgets.WidgetActivity_GeneratedInjector;
import com.fenteno.carrotweather.widgets.WidgetUpdateTask_HiltModule;
import com.fenteno.carrotweather.widgets.Widget_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested components and modules; the private constructor keeps
 * it from being instantiated.
 */
public final class App_HiltComponents {
  private App_HiltComponents() {
  }

  /**
   * Innermost component, created under FragmentC through ViewWithFragmentCBuilderModule. It adds
   * no modules or injectors, so it only exposes bindings inherited from the fragment, activity,
   * retained and singleton levels.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment-level component under ActivityC. Implementing SettingsFragment_GeneratedInjector is
   * what lets SettingsFragment be injected. Its entry points hand out the fragment's default view
   * model factory and the builder for ViewWithFragmentC, which its single module declares as its
   * child.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements SettingsFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Component created for view models under ActivityRetainedC. Each BindsModule supplies the
   * binding for one of the eight listed view models, and the factory module together with
   * ViewModelFactoriesEntryPoint lets the view model factory look those bindings up. This list
   * stays in step with the KeyModule list in ActivityRetainedC: each of the eight view models
   * appears in both.
   */
  @Subcomponent(
      modules = {
          AlertViewModel_HiltModules.BindsModule.class,
          DailyViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HourlyViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          NavigationViewModel_HiltModules.BindsModule.class,
          SecretLocationViewModel_HiltModules.BindsModule.class,
          TimeTravelViewModel_HiltModules.BindsModule.class,
          TutorialViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-level component under ActivityRetainedC. It implements one injector interface per
   * activity, ten in all, so adding an injected activity means adding its injector here. Its
   * modules declare FragmentC and ViewC as children and supply activity-level bindings. The entry
   * points expose the default view model factories and the fragment and view builders to the
   * component managers.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements AlertsActivity_GeneratedInjector, DailyDetailsActivity_GeneratedInjector, LocationSearchActivity_GeneratedInjector, SecretLocationsActivity_GeneratedInjector, ComposeMainActivity_GeneratedInjector, PremiumActivity_GeneratedInjector, RadarActivity_GeneratedInjector, SettingsActivity_GeneratedInjector, MainActivity_GeneratedInjector, WidgetActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Sits under SingletonC and parents both ActivityC and ViewModelC, so bindings placed here are
   * visible to an activity's components and to its view models alike. It holds the KeyModule of
   * each view model, matching the BindsModule list in ViewModelC. It also installs the lifecycle
   * module that ActivityRetainedLifecycleEntryPoint exposes.
   */
  @Subcomponent(
      modules = {
          AlertViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          DailyViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HourlyViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          NavigationViewModel_HiltModules.KeyModule.class,
          SecretLocationViewModel_HiltModules.KeyModule.class,
          TimeTravelViewModel_HiltModules.KeyModule.class,
          TutorialViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service-level component directly under SingletonC; with no modules or injector interfaces it
   * only passes through singleton bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppModule.class,
          AppModuleBindings.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          BillingModule.class,
          CarrotModule.class,
          DarkSkyModule.class,
          ForecaModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          LoggerModule.class,
          NetworkModule.class,
          OpenMeteoModule.class,
          PrefModule.class,
          WidgetUpdateTask_HiltModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector, Widget_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  @Module(
      subcomponents = App_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Installed in FragmentC; this is the only place ViewWithFragmentC joins the tree.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Module(
      subcomponents = App_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Installed in ActivityC, making each FragmentC a child of an activity component.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Module(
      subcomponents = App_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Also installed in ActivityC, so ViewC sits beside FragmentC rather than under it.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @Module(
      subcomponents = App_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Installed in ActivityRetainedC alongside ActivityCBuilderModule, so view model components
     * and activity components are siblings.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @Module(
      subcomponents = App_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @Module(
      subcomponents = App_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Installed only in SingletonC, which makes ActivityRetainedC a direct child of the root.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Module(
      subcomponents = App_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Installed in SingletonC, so ServiceC has no activity-level bindings available.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
