/*
 * Sets the consumerMgr field of a BlockedNumberApp that already exists. The value comes either
 * from the held provider in injectMembers or directly through the static injectConsumerMgr.
 */
package com.samsung.android.wear.blockednumber.application;

import com.samsung.android.wear.blockednumber.ConsumerMgr;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlockedNumberApp_MembersInjector implements MembersInjector<BlockedNumberApp> {
  private final Provider<ConsumerMgr> consumerMgrProvider;

  public BlockedNumberApp_MembersInjector(Provider<ConsumerMgr> consumerMgrProvider) {
    this.consumerMgrProvider = consumerMgrProvider;
  }

  public static MembersInjector<BlockedNumberApp> create(
      Provider<ConsumerMgr> consumerMgrProvider) {
    return new BlockedNumberApp_MembersInjector(consumerMgrProvider);
  }

  @Override
  public void injectMembers(BlockedNumberApp instance) {
    // The provider is queried on every call, so injecting twice may yield a different ConsumerMgr
    // unless its binding is scoped.
    injectConsumerMgr(instance, consumerMgrProvider.get());
  }

  public static void injectConsumerMgr(BlockedNumberApp instance, ConsumerMgr consumerMgr) {
    instance.consumerMgr = consumerMgr;
  }
}
