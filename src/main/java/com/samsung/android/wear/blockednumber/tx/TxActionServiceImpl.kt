/*
 * Dispatches a requested action type to the TxAction injected for it in a map keyed by type. It
 * passes the transaction id through and returns that action's boolean result.
 */
package com.samsung.android.wear.blockednumber.tx

import com.samsung.android.wear.blockednumber.Log
import com.samsung.android.wear.blockednumber.tx.action.TxAction
import com.samsung.android.wear.blockednumber.tx.action.TxActionType
import javax.inject.Inject

class TxActionServiceImpl @Inject constructor(
        private val actionMap: Map<TxActionType, @JvmSuppressWildcards TxAction>
): TxActionService{
    companion object{
        private val TAG = TxActionServiceImpl::class.java.simpleName
    }

    override fun processAction(type: TxActionType, transactionId: Long):Boolean {
        Log.d(TAG, "Requested tx action :($type)")

        val action = actionMap[type]

        // A type with no entry in the map is logged and reported as false rather than thrown.
        if (action == null) {
            Log.e(TAG, "Not supported action : $type")
            return false
        }
        return action.action(transactionId)

    }
}
