/*
 * Builds TxActionServiceImpl for Dagger from a map of TxAction handlers keyed by TxActionType, the
 * same key type carried by the TxActionTypeKey map key.
 */
package com.samsung.android.wear.blockednumber.tx;

import com.samsung.android.wear.blockednumber.tx.action.TxAction;
import com.samsung.android.wear.blockednumber.tx.action.TxActionType;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class TxActionServiceImpl_Factory implements Factory<TxActionServiceImpl> {
  private final Provider<Map<TxActionType, TxAction>> actionMapProvider;

  public TxActionServiceImpl_Factory(Provider<Map<TxActionType, TxAction>> actionMapProvider) {
    this.actionMapProvider = actionMapProvider;
  }

  @Override
  public TxActionServiceImpl get() {
    // The whole map is resolved when the service is built and is handed to the constructor;
    // nothing here checks that every action type has an entry.
    return newInstance(actionMapProvider.get());
  }

  public static TxActionServiceImpl_Factory create(
      Provider<Map<TxActionType, TxAction>> actionMapProvider) {
    return new TxActionServiceImpl_Factory(actionMapProvider);
  }

  public static TxActionServiceImpl newInstance(Map<TxActionType, TxAction> actionMap) {
    return new TxActionServiceImpl(actionMap);
  }
}
