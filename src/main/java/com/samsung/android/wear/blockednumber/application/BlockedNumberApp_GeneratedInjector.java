/*
 * Declares the hook through which the root component injects the BlockedNumberApp instance.
 */
package com.samsung.android.wear.blockednumber.application;

public interface BlockedNumberApp_GeneratedInjector {
  void injectBlockedNumberApp(BlockedNumberApp blockedNumberApp);
}
