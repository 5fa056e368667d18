/*
 * Declares the method a component exposes to inject a TxJobIntentService's fields.
 */
package com.samsung.android.wear.blockednumber.tx;

public interface TxJobIntentService_GeneratedInjector {
  void injectTxJobIntentService(TxJobIntentService txJobIntentService);
}
