/*
 * Declares one entry point that runs an action type for a transaction id and reports success.
 */
package com.samsung.android.wear.blockednumber.tx

import com.samsung.android.wear.blockednumber.tx.action.TxActionType

interface TxActionService{
    fun processAction(type: TxActionType, transactionId: Long):Boolean
}
