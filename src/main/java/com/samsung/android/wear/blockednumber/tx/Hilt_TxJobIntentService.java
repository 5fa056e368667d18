/*
 * Gives TxJobIntentService its dependencies before it handles any work. onCreate casts the service
 * component to its injector, injects the concrete service, and then calls JobIntentService's own
 * onCreate.
 */
package com.samsung.android.wear.blockednumber.tx;

import androidx.annotation.CallSuper;
import androidx.core.app.JobIntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of TxJobIntentService: injects it from the service component in onCreate, before the
 * JobIntentService starts taking work.
 */
public abstract class Hilt_TxJobIntentService extends JobIntentService implements GeneratedComponentManager<Object> {
  /**
   * Bound to this service; each generatedComponent call goes through this manager.
   */
  private final ServiceComponentManager componentManager = new ServiceComponentManager(this);

  @CallSuper
  @Override
  public void onCreate() {
    ((TxJobIntentService_GeneratedInjector) generatedComponent()).injectTxJobIntentService(UnsafeCasts.<TxJobIntentService>unsafeCast(this));
    // Injection comes first, so the fields are set before the base class begins handling work.
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }
}
