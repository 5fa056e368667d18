/*
 * Injects the TxActionService dependency into a TxJobIntentService, either by resolving its
 * provider in injectMembers or through the static setter that takes a ready value.
 */
package com.samsung.android.wear.blockednumber.tx;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TxJobIntentService_MembersInjector implements MembersInjector<TxJobIntentService> {
  private final Provider<TxActionService> txActionServiceProvider;

  public TxJobIntentService_MembersInjector(
      Provider<TxActionService> txActionServiceProvider) {
    this.txActionServiceProvider = txActionServiceProvider;
  }

  public static MembersInjector<TxJobIntentService> create(
      Provider<TxActionService> txActionServiceProvider) {
    return new TxJobIntentService_MembersInjector(txActionServiceProvider);
  }

  @Override
  public void injectMembers(TxJobIntentService instance) {
    injectTxActionService(instance, txActionServiceProvider.get());
  }

  public static void injectTxActionService(TxJobIntentService instance,
      TxActionService txActionService) {
    // The service only sees a TxActionService once this assignment has run.
    instance.txActionService = txActionService;
  }
}
