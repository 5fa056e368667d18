/*
 * Fills the connectionMgr field of a ConsumerMgrImpl that already exists. injectMembers takes the
 * value from the held provider, while the static injectConnectionMgr accepts it directly;
 * ConsumerMgrImpl_Factory uses the static form right after construction.
 */
package com.samsung.android.wear.blockednumber;

import com.samsung.android.wear.blockednumber.connection.ConnectionMgr;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsumerMgrImpl_MembersInjector implements MembersInjector<ConsumerMgrImpl> {
  private final Provider<ConnectionMgr> connectionMgrProvider;

  public ConsumerMgrImpl_MembersInjector(Provider<ConnectionMgr> connectionMgrProvider) {
    this.connectionMgrProvider = connectionMgrProvider;
  }

  public static MembersInjector<ConsumerMgrImpl> create(
      Provider<ConnectionMgr> connectionMgrProvider) {
    return new ConsumerMgrImpl_MembersInjector(connectionMgrProvider);
  }

  @Override
  public void injectMembers(ConsumerMgrImpl instance) {
    injectConnectionMgr(instance, connectionMgrProvider.get());
  }

  /**
   * Assigns the field directly, so connectionMgr must not be private in ConsumerMgrImpl, and any
   * earlier value is overwritten.
   */
  public static void injectConnectionMgr(ConsumerMgrImpl instance, ConnectionMgr connectionMgr) {
    instance.connectionMgr = connectionMgr;
  }
}
