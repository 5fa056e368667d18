/*
 * Declares the hook through which a component injects a DataChangedService instance.
 */
package com.samsung.android.wear.blockednumber;

public interface DataChangedService_GeneratedInjector {
  void injectDataChangedService(DataChangedService dataChangedService);
}
