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
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    ((BlockedNumberListenerService_GeneratedInjector) generatedComponent()).injectBlockedNumberListenerService(UnsafeCasts.<BlockedNumberListenerService>unsafeCast(this));
  }
}
