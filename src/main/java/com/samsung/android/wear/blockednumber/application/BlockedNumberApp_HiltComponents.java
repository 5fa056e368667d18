/*
 * Declares the component tree that supplies this application's dependencies. SingletonC is the
 * root and holds the app-wide modules. ServiceC hangs off the root and injects the three services,
 * while ActivityRetainedC leads to ActivityC, which leads to FragmentC and ViewC, and FragmentC
 * leads to ViewWithFragmentC. Each builder module registers one subcomponent with its parent and
 * binds that child's Builder to the matching framework builder type, so a child is reached by
 * asking its parent for the builder.
 */
package com.samsung.android.wear.blockednumber.application;

import com.samsung.android.wear.blockednumber.DataChangedService_GeneratedInjector;
import com.samsung.android.wear.blockednumber.connection.BlockedNumberListenerService_GeneratedInjector;
import com.samsung.android.wear.blockednumber.di.ConnectionModule;
import com.samsung.android.wear.blockednumber.di.ConsumerMgrModule;
import com.samsung.android.wear.blockednumber.di.RxModule;
import com.samsung.android.wear.blockednumber.di.TxModule;
import com.samsung.android.wear.blockednumber.di.TxServiceModule;
import com.samsung.android.wear.blockednumber.tx.TxJobIntentService_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class BlockedNumberApp_HiltComponents {
  /**
   * The private constructor keeps this class from being instantiated from outside; it only groups
   * the nested declarations.
   */
  private BlockedNumberApp_HiltComponents() {
  }

  /**
   * Makes ServiceC a child of SingletonC and exposes its builder as ServiceComponentBuilder, which
   * ServiceComponentManager requests to build a service's component.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in FragmentC, so views created with a fragment get a component below that fragment's
   * component.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, making FragmentC a child of the activity component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityC, so plain views attach directly under the activity component
   * rather than under a fragment.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in SingletonC, making ActivityRetainedC the step between the root and the activity
   * components.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * The Singleton scope makes bindings marked Singleton in the listed modules be created once per
   * SingletonC instance and shared by every subcomponent below it. The implemented entry points
   * let the framework pull the service and activity-retained builders straight from the root.
   */
  @Singleton
  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ConnectionModule.class,
          ConsumerMgrModule.class,
          RxModule.class,
          TxModule.class
      }
  )
  public abstract static class SingletonC implements BlockedNumberApp_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Leaf with no modules of its own, so it sees only bindings inherited from FragmentC and above.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Adds fragment view-model factory support and the builder for views attached to a fragment.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class,
          DefaultViewModelFactories.FragmentModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf with no modules of its own; views attached outside a fragment use bindings inherited from
   * ActivityC and above.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Installs the fragment and view builder modules together with the activity view-model and
   * activity modules, and exposes both child builders as entry points.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          DefaultViewModelFactories.ActivityModule.class,
          HiltWrapper_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Sits between SingletonC and ActivityC; its only module registers ActivityC, so it adds no
   * other bindings.
   */
  @Subcomponent(
      modules = ActivityCBuilderModule.class
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Implements the three service injector interfaces, so DataChangedService,
   * BlockedNumberListenerService and TxJobIntentService receive fields from TxServiceModule plus
   * everything inherited from SingletonC.
   */
  @Subcomponent(
      modules = TxServiceModule.class
  )
  public abstract static class ServiceC implements DataChangedService_GeneratedInjector, BlockedNumberListenerService_GeneratedInjector, TxJobIntentService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }
}
