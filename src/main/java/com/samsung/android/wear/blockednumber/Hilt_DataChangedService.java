/*
 * Gives DataChangedService its dependencies before it takes any work. onCreate asks the service
 * component for its injector, casts this base to the concrete service and injects it, and only
 * then lets JobIntentService run its own setup.
 */
package com.samsung.android.wear.blockednumber;

import androidx.annotation.CallSuper;
import androidx.core.app.JobIntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of DataChangedService: injects it from the service component in onCreate, before the
 * JobIntentService starts taking work.
 */
public abstract class Hilt_DataChangedService extends JobIntentService implements GeneratedComponentManager<Object> {
  /**
   * Holds the component for this one service instance, so every generatedComponent call returns
   * the same component.
   */
  private final ServiceComponentManager componentManager = new ServiceComponentManager(this);

  @CallSuper
  @Override
  public void onCreate() {
    ((DataChangedService_GeneratedInjector) generatedComponent()).injectDataChangedService(UnsafeCasts.<DataChangedService>unsafeCast(this));
    // Injection runs before the base onCreate, so the fields are already set when JobIntentService
    // starts preparing to deliver work.
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }
}
