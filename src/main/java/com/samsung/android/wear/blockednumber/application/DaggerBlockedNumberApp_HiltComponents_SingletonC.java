/*
 * Builds and shares this app's objects for Dagger Hilt. A root component, made from an
 * ApplicationContextModule, keeps three lazily created shared instances: the connection manager,
 * the consumer manager and the send manager. It hands them to the application and to the services
 * it injects. The one ConnectionMgr is shared by every object here that takes one. Each service
 * injection gets a new action service, backed by a one-entry BLOCK_NUMBER map whose action uses
 * the shared send manager. The activity, fragment and view components are only builders and empty
 * implementations that offer no view-model factories.
 */
package com.samsung.android.wear.blockednumber.application;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.wear.blockednumber.ConsumerMgr;
import com.samsung.android.wear.blockednumber.ConsumerMgrImpl;
import com.samsung.android.wear.blockednumber.ConsumerMgrImpl_Factory;
import com.samsung.android.wear.blockednumber.ConsumerMgrImpl_MembersInjector;
import com.samsung.android.wear.blockednumber.DataChangedService;
import com.samsung.android.wear.blockednumber.DataChangedService_MembersInjector;
import com.samsung.android.wear.blockednumber.connection.BlockedNumberListenerService;
import com.samsung.android.wear.blockednumber.connection.BlockedNumberListenerService_MembersInjector;
import com.samsung.android.wear.blockednumber.connection.ConnectionMgr;
import com.samsung.android.wear.blockednumber.connection.ConnectionMgrImpl;
import com.samsung.android.wear.blockednumber.rx.RxEventListenerImpl;
import com.samsung.android.wear.blockednumber.rx.RxEventListenerImpl_Factory;
import com.samsung.android.wear.blockednumber.rx.RxEventListenerImpl_MembersInjector;
import com.samsung.android.wear.blockednumber.tx.TxActionServiceImpl;
import com.samsung.android.wear.blockednumber.tx.TxJobIntentService;
import com.samsung.android.wear.blockednumber.tx.TxJobIntentService_MembersInjector;
import com.samsung.android.wear.blockednumber.tx.TxSendManager;
import com.samsung.android.wear.blockednumber.tx.TxSendManagerImpl;
import com.samsung.android.wear.blockednumber.tx.action.TxAction;
import com.samsung.android.wear.blockednumber.tx.action.TxActionType;
import com.samsung.android.wear.blockednumber.tx.action.TxBlockNumber;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class DaggerBlockedNumberApp_HiltComponents_SingletonC extends BlockedNumberApp_HiltComponents.SingletonC {
  /**
   * Supplies the application Context given to ConnectionMgrImpl, RxEventListenerImpl, the
   * JsonCreator, TxSendManagerImpl and TxBlockNumber.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Holds a MemoizedSentinel until the first getConnectionMgr call swaps in the built object. It
   * is volatile so a thread reading it outside the lock sees a fully built instance.
   */
  private volatile Object connectionMgr = new MemoizedSentinel();

  /**
   * Uses the same sentinel scheme for the ConsumerMgr shared by the application and
   * DataChangedService.
   */
  private volatile Object consumerMgr = new MemoizedSentinel();

  /**
   * Uses the same sentinel scheme for the TxSendManager that every TxBlockNumber receives.
   */
  private volatile Object txSendManager = new MemoizedSentinel();

  /**
   * Private, so Builder.build is the only way to create the component.
   */
  private DaggerBlockedNumberApp_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  // Singleton bindings are created lazily with double-checked locking.
  @SuppressWarnings("unchecked")
  private ConnectionMgr getConnectionMgr() {
    // Reads the volatile field once into a local. Once the instance exists, this single read is
    // the whole cost and no lock is taken.
    Object local = connectionMgr;
    if (local instanceof MemoizedSentinel) {
      // Locks on the sentinel object itself, the field's first value, so each of the three cached
      // fields has its own lock.
      synchronized (local) {
        // Reads the field again because another thread may have finished creating the instance
        // while this one waited for the lock.
        local = connectionMgr;
        if (local instanceof MemoizedSentinel) {
          local = getConnectionMgrImpl();
          // DoubleCheck.reentrantCheck throws if the field already holds a different object. That
          // would mean creating the instance asked for this same binding again.
          connectionMgr = DoubleCheck.reentrantCheck(connectionMgr, local);
        }
      }
    }
    return (ConnectionMgr) local;
  }

  @SuppressWarnings("unchecked")
  private ConnectionMgrImpl getConnectionMgrImpl() {
    // Makes a new ConnectionMgrImpl on every call. Only getConnectionMgr should call it, so that
    // one instance is shared.
    return new ConnectionMgrImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  @SuppressWarnings("unchecked")
  private ConsumerMgr getConsumerMgr() {
    Object local = consumerMgr;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = consumerMgr;
        if (local instanceof MemoizedSentinel) {
          // getConsumerMgrImpl calls getConnectionMgr, which takes the connectionMgr sentinel's
          // lock while this lock is held. The consumer manager therefore always causes the
          // connection manager to be created first.
          local = getConsumerMgrImpl();
          consumerMgr = DoubleCheck.reentrantCheck(consumerMgr, local);
        }
      }
    }
    return (ConsumerMgr) local;
  }

  @SuppressWarnings("unchecked")
  private ConsumerMgrImpl getConsumerMgrImpl() {
    // ConsumerMgrImpl is built with no arguments and gets its ConnectionMgr by field injection
    // afterwards. Its constructor therefore cannot use that field.
    return injectConsumerMgrImpl(ConsumerMgrImpl_Factory.newInstance());
  }

  @SuppressWarnings("unchecked")
  private RxEventListenerImpl getRxEventListenerImpl() {
    // Not cached. Each call makes a new listener, and every listener gets the shared
    // ConnectionMgr.
    return injectRxEventListenerImpl(RxEventListenerImpl_Factory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
  }

  @SuppressWarnings("unchecked")
  private TxBlockNumber.JsonCreator getJsonCreator() {
    return new TxBlockNumber.JsonCreator(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  @SuppressWarnings("unchecked")
  private Map<TxActionType, TxAction.JsonCreator> getMapOfTxActionTypeAndJsonCreator() {
    // Returns an immutable one-entry map with a new JsonCreator on each call. A new action type
    // needs an entry both here and in getMapOfTxActionTypeAndTxAction, or the two maps disagree on
    // keys.
    return Collections.<TxActionType, TxAction.JsonCreator>singletonMap(TxActionType.BLOCK_NUMBER, getJsonCreator());
  }

  @SuppressWarnings("unchecked")
  private TxSendManager getTxSendManager() {
    Object local = txSendManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = txSendManager;
        if (local instanceof MemoizedSentinel) {
          // Creating the send manager takes the connectionMgr lock while the txSendManager lock is
          // held, the same nesting order getConsumerMgr uses.
          local = getTxSendManagerImpl();
          txSendManager = DoubleCheck.reentrantCheck(txSendManager, local);
        }
      }
    }
    return (TxSendManager) local;
  }

  @SuppressWarnings("unchecked")
  private TxSendManagerImpl getTxSendManagerImpl() {
    // Passes the application context, the shared ConnectionMgr and the BLOCK_NUMBER creator map,
    // in that order.
    return new TxSendManagerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getConnectionMgr(), getMapOfTxActionTypeAndJsonCreator());
  }

  @Override
  public void injectBlockedNumberApp(BlockedNumberApp blockedNumberApp) {
    // Injecting the consumer manager into the application triggers creation of the ConnectionMgr,
    // because ConsumerMgrImpl needs it.
    injectBlockedNumberApp2(blockedNumberApp);
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Returns a new builder on every call. No retained component is cached here.
    return new ActivityRetainedCBuilder();
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // Returns a new builder on every call. Each service injection uses its own ServiceCImpl.
    return new ServiceCBuilder();
  }

  private ConsumerMgrImpl injectConsumerMgrImpl(ConsumerMgrImpl instance) {
    // This is the same ConnectionMgr that the services and the send manager receive.
    ConsumerMgrImpl_MembersInjector.injectConnectionMgr(instance, getConnectionMgr());
    return instance;
  }

  private BlockedNumberApp injectBlockedNumberApp2(BlockedNumberApp instance) {
    BlockedNumberApp_MembersInjector.injectConsumerMgr(instance, getConsumerMgr());
    return instance;
  }

  private RxEventListenerImpl injectRxEventListenerImpl(RxEventListenerImpl instance) {
    RxEventListenerImpl_MembersInjector.injectConnectionMgr(instance, getConnectionMgr());
    return instance;
  }

  /**
   * applicationContextModule must be set before build. checkNotNull rejects null with a
   * NullPointerException, and build throws IllegalStateException if the module was never set.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public BlockedNumberApp_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerBlockedNumberApp_HiltComponents_SingletonC(applicationContextModule);
    }
  }

  private final class ActivityRetainedCBuilder implements BlockedNumberApp_HiltComponents.ActivityRetainedC.Builder {
    @Override
    public BlockedNumberApp_HiltComponents.ActivityRetainedC build() {
      // Holds no per-retention state. Each build returns an independent object.
      return new ActivityRetainedCImpl();
    }
  }

  private final class ActivityRetainedCImpl extends BlockedNumberApp_HiltComponents.ActivityRetainedC {
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    /**
     * The activity must be set before build. It is checked for null, but ActivityCImpl does not
     * keep it.
     */
    private final class ActivityCBuilder implements BlockedNumberApp_HiltComponents.ActivityC.Builder {
      private Activity activity;

      @Override
      public ActivityCBuilder activity(Activity activityParam) {
        this.activity = Preconditions.checkNotNull(activityParam);
        return this;
      }

      @Override
      public BlockedNumberApp_HiltComponents.ActivityC build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }

    private final class ActivityCImpl extends BlockedNumberApp_HiltComponents.ActivityC {
      /**
       * Drops the activity argument. This component injects nothing that depends on it.
       */
      private ActivityCImpl(Activity activityParam) {

      }

      @Override
      public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
        // Returns an empty set, so no view-model factories come from this component.
        return Collections.<ViewModelProvider.Factory>emptySet();
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder();
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder();
      }

      /**
       * Follows the same rules as the activity builder: a non-null fragment must be set before
       * build.
       */
      private final class FragmentCBuilder implements BlockedNumberApp_HiltComponents.FragmentC.Builder {
        private Fragment fragment;

        @Override
        public FragmentCBuilder fragment(Fragment fragmentParam) {
          this.fragment = Preconditions.checkNotNull(fragmentParam);
          return this;
        }

        @Override
        public BlockedNumberApp_HiltComponents.FragmentC build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(fragment);
        }
      }

      /**
       * A non-null view must be set before build. ViewCImpl does not keep it.
       */
      private final class ViewCBuilder implements BlockedNumberApp_HiltComponents.ViewC.Builder {
        private View view;

        @Override
        public ViewCBuilder view(View viewParam) {
          this.view = Preconditions.checkNotNull(viewParam);
          return this;
        }

        @Override
        public BlockedNumberApp_HiltComponents.ViewC build() {
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl(view);
        }
      }

      private final class FragmentCImpl extends BlockedNumberApp_HiltComponents.FragmentC {
        private FragmentCImpl(Fragment fragmentParam) {

        }

        @Override
        public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
          // Returns an empty set, as the activity component does, so fragments get no view-model
          // factories here.
          return Collections.<ViewModelProvider.Factory>emptySet();
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          return new ViewWithFragmentCBuilder();
        }

        /**
         * Requires a non-null view before build, like ViewCBuilder.
         */
        private final class ViewWithFragmentCBuilder implements BlockedNumberApp_HiltComponents.ViewWithFragmentC.Builder {
          private View view;

          @Override
          public ViewWithFragmentCBuilder view(View viewParam) {
            this.view = Preconditions.checkNotNull(viewParam);
            return this;
          }

          @Override
          public BlockedNumberApp_HiltComponents.ViewWithFragmentC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(view);
          }
        }

        /**
         * Declares no injection methods, so nothing is injected into views attached to a fragment.
         */
        private final class ViewWithFragmentCImpl extends BlockedNumberApp_HiltComponents.ViewWithFragmentC {
          private ViewWithFragmentCImpl(View viewParam) {

          }
        }
      }

      private final class ViewCImpl extends BlockedNumberApp_HiltComponents.ViewC {
        private ViewCImpl(View viewParam) {

        }
      }
    }
  }

  /**
   * A non-null service must be set before build. ServiceCImpl receives it but does not keep it.
   */
  private final class ServiceCBuilder implements BlockedNumberApp_HiltComponents.ServiceC.Builder {
    private Service service;

    @Override
    public ServiceCBuilder service(Service serviceParam) {
      this.service = Preconditions.checkNotNull(serviceParam);
      return this;
    }

    @Override
    public BlockedNumberApp_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  /**
   * Holds no state of its own. Shared objects come from the outer component's cached getters, and
   * the action service and its TxBlockNumber are made new on each injection.
   */
  private final class ServiceCImpl extends BlockedNumberApp_HiltComponents.ServiceC {
    private ServiceCImpl(Service serviceParam) {

    }

    @Override
    public void injectDataChangedService(DataChangedService dataChangedService) {
      injectDataChangedService2(dataChangedService);
    }

    @Override
    public void injectBlockedNumberListenerService(
        BlockedNumberListenerService blockedNumberListenerService) {
      injectBlockedNumberListenerService2(blockedNumberListenerService);
    }

    @Override
    public void injectTxJobIntentService(TxJobIntentService txJobIntentService) {
      injectTxJobIntentService2(txJobIntentService);
    }

    private DataChangedService injectDataChangedService2(DataChangedService instance) {
      // The qualified this reaches the outer component's getters, so this service shares the
      // application's ConnectionMgr and ConsumerMgr.
      DataChangedService_MembersInjector.injectConnectionMgr(instance, DaggerBlockedNumberApp_HiltComponents_SingletonC.this.getConnectionMgr());
      DataChangedService_MembersInjector.injectConsumerMgr(instance, DaggerBlockedNumberApp_HiltComponents_SingletonC.this.getConsumerMgr());
      return instance;
    }

    private BlockedNumberListenerService injectBlockedNumberListenerService2(
        BlockedNumberListenerService instance) {
      BlockedNumberListenerService_MembersInjector.injectConnectionMgr(instance, getConnectionMgr());
      // The listener is a new RxEventListenerImpl, though its ConnectionMgr is the shared one.
      BlockedNumberListenerService_MembersInjector.injectRxEventListener(instance, getRxEventListenerImpl());
      return instance;
    }

    private TxJobIntentService injectTxJobIntentService2(TxJobIntentService instance) {
      // Each TxJobIntentService injection gets a new TxActionServiceImpl and a new TxBlockNumber,
      // but they all use the one shared TxSendManager.
      TxJobIntentService_MembersInjector.injectTxActionService(instance, getTxActionServiceImpl());
      return instance;
    }

    @SuppressWarnings("unchecked")
    private TxActionServiceImpl getTxActionServiceImpl() {
      return new TxActionServiceImpl(getMapOfTxActionTypeAndTxAction());
    }

    @SuppressWarnings("unchecked")
    private Map<TxActionType, TxAction> getMapOfTxActionTypeAndTxAction() {
      // Uses the same BLOCK_NUMBER key as the JsonCreator map in the outer component, so one
      // action type maps to both an action and its JSON creator.
      return Collections.<TxActionType, TxAction>singletonMap(TxActionType.BLOCK_NUMBER, getTxBlockNumber());
    }

    @SuppressWarnings("unchecked")
    private TxBlockNumber getTxBlockNumber() {
      // Reads the outer component's applicationContextModule field. Calling getTxSendManager here
      // may be the point that first creates the send manager and the ConnectionMgr.
      return new TxBlockNumber(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getTxSendManager());
    }
  }
}
