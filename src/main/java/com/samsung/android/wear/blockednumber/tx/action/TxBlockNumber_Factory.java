/*
 * Creates TxBlockNumber actions for Dagger by combining a Context with a TxSendManager, both taken
 * from providers. The static create and newInstance methods let a component build the factory or
 * the object without going through get().
 */
package com.samsung.android.wear.blockednumber.tx.action;

import android.content.Context;

import com.samsung.android.wear.blockednumber.tx.TxSendManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TxBlockNumber_Factory implements Factory<TxBlockNumber> {
  private final Provider<Context> contextProvider;

  private final Provider<TxSendManager> txSendManagerProvider;

  public TxBlockNumber_Factory(Provider<Context> contextProvider,
      Provider<TxSendManager> txSendManagerProvider) {
    this.contextProvider = contextProvider;
    this.txSendManagerProvider = txSendManagerProvider;
  }

  @Override
  public TxBlockNumber get() {
    // Both providers are queried on every call, so each TxBlockNumber gets whatever TxSendManager
    // the binding yields at that moment.
    return newInstance(contextProvider.get(), txSendManagerProvider.get());
  }

  public static TxBlockNumber_Factory create(Provider<Context> contextProvider,
      Provider<TxSendManager> txSendManagerProvider) {
    return new TxBlockNumber_Factory(contextProvider, txSendManagerProvider);
  }

  public static TxBlockNumber newInstance(Context context, TxSendManager txSendManager) {
    return new TxBlockNumber(context, txSendManager);
  }
}
