/*
 * Declares sending the payload for one action type and reports whether it went out.
 */
package com.samsung.android.wear.blockednumber.tx

import com.samsung.android.wear.blockednumber.tx.action.TxActionType

interface TxSendManager {
    fun send(actionType: TxActionType):Boolean
}
