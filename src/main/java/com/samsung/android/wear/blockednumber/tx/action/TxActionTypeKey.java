package com.samsung.android.wear.blockednumber.tx.action;

import dagger.MapKey;

/**
 * A {@link MapKey} for a map from {@link TxActionType} to binding {@code V}.
 */
@MapKey
public @interface TxActionTypeKey {
  /**
   * Each annotated binding carries exactly one enum constant. Two bindings with the same constant
   * clash in the map.
   */
  TxActionType value();
}
