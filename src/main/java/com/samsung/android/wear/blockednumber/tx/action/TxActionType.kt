/*
 * Action types with integer codes: NONE is 0 and BLOCK_NUMBER is 1.
 */
package com.samsung.android.wear.blockednumber.tx.action

enum class TxActionType(val value: Int) {
    NONE(0x0),
    BLOCK_NUMBER(0x1)
}
