/*
 * Creates RxEventListenerImpl objects for Dagger in two steps: construction with a Context, then
 * field injection of a ConnectionMgr. get() performs both steps, so an instance made through
 * newInstance alone has no ConnectionMgr until injectConnectionMgr is called.
 */
package com.samsung.android.wear.blockednumber.rx;

import android.content.Context;

import com.samsung.android.wear.blockednumber.connection.ConnectionMgr;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RxEventListenerImpl_Factory implements Factory<RxEventListenerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ConnectionMgr> connectionMgrProvider;

  public RxEventListenerImpl_Factory(Provider<Context> contextProvider,
      Provider<ConnectionMgr> connectionMgrProvider) {
    this.contextProvider = contextProvider;
    this.connectionMgrProvider = connectionMgrProvider;
  }

  @Override
  public RxEventListenerImpl get() {
    RxEventListenerImpl instance = newInstance(contextProvider.get());
    // The connection manager is set only after the constructor returns, so the constructor itself
    // cannot use it.
    RxEventListenerImpl_MembersInjector.injectConnectionMgr(instance, connectionMgrProvider.get());
    return instance;
  }

  public static RxEventListenerImpl_Factory create(Provider<Context> contextProvider,
      Provider<ConnectionMgr> connectionMgrProvider) {
    return new RxEventListenerImpl_Factory(contextProvider, connectionMgrProvider);
  }

  public static RxEventListenerImpl newInstance(Context context) {
    return new RxEventListenerImpl(context);
  }
}
