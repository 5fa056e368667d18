/*
 * Supplies RxBlockNumber instances to Dagger by passing a Context from its provider to the
 * constructor.
 */
package com.samsung.android.wear.blockednumber.rx.action;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RxBlockNumber_Factory implements Factory<RxBlockNumber> {
  private final Provider<Context> contextProvider;

  public RxBlockNumber_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RxBlockNumber get() {
    // Each call resolves the Context anew and builds a separate RxBlockNumber; no instance is
    // cached here.
    return newInstance(contextProvider.get());
  }

  public static RxBlockNumber_Factory create(Provider<Context> contextProvider) {
    return new RxBlockNumber_Factory(contextProvider);
  }

  public static RxBlockNumber newInstance(Context context) {
    return new RxBlockNumber(context);
  }
}
