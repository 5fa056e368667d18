/*
 * Holds the application-wide dependency graph and fills in BlockedNumberApp's own fields. The
 * manager gets the singleton component from the supplier below the first time generatedComponent
 * is called. onCreate casts that component to the injector and injects this application before
 * Application.onCreate runs.
 */
package com.samsung.android.wear.blockednumber.application;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of BlockedNumberApp: owns the singleton component, built on first use with this
 * application as its context, and injects the application in onCreate.
 */
public abstract class Hilt_BlockedNumberApp extends Application implements GeneratedComponentManager<Object> {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The builder is given an ApplicationContextModule around this application, so bindings that
      // need the application context get this instance.
      return DaggerBlockedNumberApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_BlockedNumberApp.this))
          .build();
    }
  });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    ((BlockedNumberApp_GeneratedInjector) generatedComponent()).injectBlockedNumberApp(UnsafeCasts.<BlockedNumberApp>unsafeCast(this));
    // The super call comes last, so the application's fields are set before the platform's own
    // onCreate work.
    super.onCreate();
  }
}
