/*
 * Assigns the ConnectionMgr field of an existing RxEventListenerImpl, either from a stored
 * provider or from a value passed to the static setter. The factory for the same class reuses that
 * static setter after construction.
 */
package com.samsung.android.wear.blockednumber.rx;

import com.samsung.android.wear.blockednumber.connection.ConnectionMgr;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RxEventListenerImpl_MembersInjector implements MembersInjector<RxEventListenerImpl> {
  private final Provider<ConnectionMgr> connectionMgrProvider;

  public RxEventListenerImpl_MembersInjector(Provider<ConnectionMgr> connectionMgrProvider) {
    this.connectionMgrProvider = connectionMgrProvider;
  }

  public static MembersInjector<RxEventListenerImpl> create(
      Provider<ConnectionMgr> connectionMgrProvider) {
    return new RxEventListenerImpl_MembersInjector(connectionMgrProvider);
  }

  @Override
  public void injectMembers(RxEventListenerImpl instance) {
    // Resolves the provider on each call, replacing any manager the instance already holds.
    injectConnectionMgr(instance, connectionMgrProvider.get());
  }

  public static void injectConnectionMgr(RxEventListenerImpl instance, ConnectionMgr connectionMgr) {
    instance.connectionMgr = connectionMgr;
  }
}
