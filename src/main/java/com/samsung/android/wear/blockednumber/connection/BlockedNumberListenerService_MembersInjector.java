/*
 * Fills a BlockedNumberListenerService's connectionMgr and rxEventListener fields from two
 * providers, implementing Dagger's MembersInjector. injectMembers pulls a value from each provider
 * on every call. The static setters let other code assign values it has already resolved.
 */
package com.samsung.android.wear.blockednumber.connection;

import com.samsung.android.wear.blockednumber.rx.RxEventListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlockedNumberListenerService_MembersInjector implements MembersInjector<BlockedNumberListenerService> {
  private final Provider<ConnectionMgr> connectionMgrProvider;

  private final Provider<RxEventListener> rxEventListenerProvider;

  public BlockedNumberListenerService_MembersInjector(
      Provider<ConnectionMgr> connectionMgrProvider,
      Provider<RxEventListener> rxEventListenerProvider) {
    this.connectionMgrProvider = connectionMgrProvider;
    this.rxEventListenerProvider = rxEventListenerProvider;
  }

  public static MembersInjector<BlockedNumberListenerService> create(
      Provider<ConnectionMgr> connectionMgrProvider,
      Provider<RxEventListener> rxEventListenerProvider) {
    return new BlockedNumberListenerService_MembersInjector(connectionMgrProvider, rxEventListenerProvider);
  }

  @Override
  public void injectMembers(BlockedNumberListenerService instance) {
    // Each injectMembers call asks the providers again, so whether the same ConnectionMgr is
    // reused depends on the provider's scope. The connection manager is set before the event
    // listener.
    injectConnectionMgr(instance, connectionMgrProvider.get());
    injectRxEventListener(instance, rxEventListenerProvider.get());
  }

  public static void injectConnectionMgr(BlockedNumberListenerService instance,
      ConnectionMgr connectionMgr) {
    // Writes the field directly, so the field cannot be private on the service.
    instance.connectionMgr = connectionMgr;
  }

  public static void injectRxEventListener(BlockedNumberListenerService instance,
      RxEventListener rxEventListener) {
    instance.rxEventListener = rxEventListener;
  }
}
