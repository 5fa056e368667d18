/*
 * Prepares BlockedNumberListenerService before the wearable listener runs. onCreate casts the
 * service component to its injector, injects the concrete service, and then lets
 * WearableListenerService finish its own creation.
 */
package com.samsung.android.wear.blockednumber.connection;

import androidx.annotation.CallSuper;

import com.google.android.gms.wearable.WearableListenerService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of BlockedNumberListenerService: injects it from the service component in onCreate, before
 * any message or capability change is delivered.
 */
public abstract class Hilt_BlockedNumberListenerService extends WearableListenerService implements GeneratedComponentManager<Object> {
  /**
   * Bound to this service instance; generatedComponent returns the component this manager keeps.
   */
  private final ServiceComponentManager componentManager = new ServiceComponentManager(this);

  @CallSuper
  @Override
  public void onCreate() {
    ((BlockedNumberListenerService_GeneratedInjector) generatedComponent()).injectBlockedNumberListenerService(UnsafeCasts.<BlockedNumberListenerService>unsafeCast(this));
    // The super call comes after injection, so the listener's fields are set before the base
    // service finishes creating.
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }
}
