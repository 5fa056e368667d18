/*
 * Declares the single method a component exposes to inject a BlockedNumberListenerService's
 * fields.
 */
package com.samsung.android.wear.blockednumber.connection;

public interface BlockedNumberListenerService_GeneratedInjector {
  void injectBlockedNumberListenerService(BlockedNumberListenerService blockedNumberListenerService);
}
