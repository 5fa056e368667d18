/*
 * Supplies TxBlockNumber.JsonCreator objects to Dagger, building each one from a Context resolved
 * from its provider.
 */
package com.samsung.android.wear.blockednumber.tx.action;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TxBlockNumber_JsonCreator_Factory implements Factory<TxBlockNumber.JsonCreator> {
  private final Provider<Context> contextProvider;

  public TxBlockNumber_JsonCreator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TxBlockNumber.JsonCreator get() {
    // No caching: each get() returns a new creator.
    return newInstance(contextProvider.get());
  }

  public static TxBlockNumber_JsonCreator_Factory create(Provider<Context> contextProvider) {
    return new TxBlockNumber_JsonCreator_Factory(contextProvider);
  }

  public static TxBlockNumber.JsonCreator newInstance(Context context) {
    // The creator is a static nested class, so it is built without any TxBlockNumber instance.
    return new TxBlockNumber.JsonCreator(context);
  }
}
