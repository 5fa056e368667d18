/*
 * Sets the connectionMgr and consumerMgr fields of a DataChangedService that already exists.
 * injectMembers asks each provider for one value per call, the connection first, and passes the
 * values to the two static setters. Those setters can also be called on their own when the values
 * are already in hand.
 */
package com.samsung.android.wear.blockednumber;

import com.samsung.android.wear.blockednumber.connection.ConnectionMgr;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataChangedService_MembersInjector implements MembersInjector<DataChangedService> {
  private final Provider<ConnectionMgr> connectionMgrProvider;

  private final Provider<ConsumerMgr> consumerMgrProvider;

  public DataChangedService_MembersInjector(Provider<ConnectionMgr> connectionMgrProvider,
      Provider<ConsumerMgr> consumerMgrProvider) {
    this.connectionMgrProvider = connectionMgrProvider;
    this.consumerMgrProvider = consumerMgrProvider;
  }

  public static MembersInjector<DataChangedService> create(
      Provider<ConnectionMgr> connectionMgrProvider, Provider<ConsumerMgr> consumerMgrProvider) {
    return new DataChangedService_MembersInjector(connectionMgrProvider, consumerMgrProvider);
  }

  @Override
  public void injectMembers(DataChangedService instance) {
    // Both providers are queried on every call, so whether repeated injections share objects
    // depends on how each binding is scoped.
    injectConnectionMgr(instance, connectionMgrProvider.get());
    injectConsumerMgr(instance, consumerMgrProvider.get());
  }

  public static void injectConnectionMgr(DataChangedService instance,
      ConnectionMgr connectionMgr) {
    instance.connectionMgr = connectionMgr;
  }

  /**
   * Direct field assignment, so consumerMgr must be visible from this package.
   */
  public static void injectConsumerMgr(DataChangedService instance, ConsumerMgr consumerMgr) {
    instance.consumerMgr = consumerMgr;
  }
}
