/*
 * Builds ConnectionMgrImpl instances from a Context provider for Dagger, either through the
 * provider-backed get() or through the static newInstance for callers that already hold a Context.
 */
package com.samsung.android.wear.blockednumber.connection;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionMgrImpl_Factory implements Factory<ConnectionMgrImpl> {
  private final Provider<Context> contextProvider;

  public ConnectionMgrImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionMgrImpl get() {
    // A new ConnectionMgrImpl is built on every get(); any reuse of a single instance must come
    // from a wrapping scope.
    return newInstance(contextProvider.get());
  }

  public static ConnectionMgrImpl_Factory create(Provider<Context> contextProvider) {
    return new ConnectionMgrImpl_Factory(contextProvider);
  }

  public static ConnectionMgrImpl newInstance(Context context) {
    return new ConnectionMgrImpl(context);
  }
}
