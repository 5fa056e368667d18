/*
 * Constructs TxSendManagerImpl for Dagger from three dependencies: a Context, a ConnectionMgr and
 * a map from TxActionType to a TxAction.JsonCreator. get() resolves all three providers and passes
 * them to the constructor in that order. newInstance serves callers that already hold the three
 * values.
 */
package com.samsung.android.wear.blockednumber.tx;

import android.content.Context;

import com.samsung.android.wear.blockednumber.connection.ConnectionMgr;
import com.samsung.android.wear.blockednumber.tx.action.TxAction;
import com.samsung.android.wear.blockednumber.tx.action.TxActionType;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class TxSendManagerImpl_Factory implements Factory<TxSendManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ConnectionMgr> connectionMgrProvider;

  /**
   * Kept as a provider of the whole map, so the map is resolved on each get() rather than once
   * when the factory is created.
   */
  private final Provider<Map<TxActionType, TxAction.JsonCreator>> jsonCreatorMapProvider;

  public TxSendManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<ConnectionMgr> connectionMgrProvider,
      Provider<Map<TxActionType, TxAction.JsonCreator>> jsonCreatorMapProvider) {
    this.contextProvider = contextProvider;
    this.connectionMgrProvider = connectionMgrProvider;
    this.jsonCreatorMapProvider = jsonCreatorMapProvider;
  }

  @Override
  public TxSendManagerImpl get() {
    // Arguments go in constructor order: context, connection manager, creator map. A new manager
    // is built on each call.
    return newInstance(contextProvider.get(), connectionMgrProvider.get(), jsonCreatorMapProvider.get());
  }

  public static TxSendManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<ConnectionMgr> connectionMgrProvider,
      Provider<Map<TxActionType, TxAction.JsonCreator>> jsonCreatorMapProvider) {
    return new TxSendManagerImpl_Factory(contextProvider, connectionMgrProvider, jsonCreatorMapProvider);
  }

  public static TxSendManagerImpl newInstance(Context context, ConnectionMgr connectionMgr,
      Map<TxActionType, TxAction.JsonCreator> jsonCreatorMap) {
    return new TxSendManagerImpl(context, connectionMgr, jsonCreatorMap);
  }
}
