/*
 * Builds ConsumerMgrImpl objects for the dependency graph in two steps: get calls the no-argument
 * constructor, then fills connectionMgr through ConsumerMgrImpl_MembersInjector with a
 * ConnectionMgr taken from the held provider.
 */
package com.samsung.android.wear.blockednumber;

import com.samsung.android.wear.blockednumber.connection.ConnectionMgr;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsumerMgrImpl_Factory implements Factory<ConsumerMgrImpl> {
  private final Provider<ConnectionMgr> connectionMgrProvider;

  public ConsumerMgrImpl_Factory(Provider<ConnectionMgr> connectionMgrProvider) {
    this.connectionMgrProvider = connectionMgrProvider;
  }

  @Override
  public ConsumerMgrImpl get() {
    // Construction comes before injection, so connectionMgr is still unset while the
    // ConsumerMgrImpl constructor runs, and each get returns a new object.
    ConsumerMgrImpl instance = newInstance();
    ConsumerMgrImpl_MembersInjector.injectConnectionMgr(instance, connectionMgrProvider.get());
    return instance;
  }

  public static ConsumerMgrImpl_Factory create(Provider<ConnectionMgr> connectionMgrProvider) {
    return new ConsumerMgrImpl_Factory(connectionMgrProvider);
  }

  public static ConsumerMgrImpl newInstance() {
    return new ConsumerMgrImpl();
  }
}
