/*
 * Background work handler that reads an action type and a transaction id from the intent extras
 * and hands them to the injected TxActionService. The boolean it returns is ignored.
 */
package com.samsung.android.wear.blockednumber.tx

import android.content.Intent
import com.samsung.android.wear.blockednumber.Log
import com.samsung.android.wear.blockednumber.tx.action.TxActionType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TxJobIntentService: Hilt_TxJobIntentService(){

    companion object{
        private val TAG = TxJobIntentService::class.java.simpleName
    }

    @Inject
    lateinit var txActionService: TxActionService

    override fun onHandleWork(intent: Intent) {
        Log.d(TAG, "onHandleWork: ")

        val actionType = intent.getSerializableExtra("ACTION_TYPE")
        // A missing TRANSACTION_ID extra becomes 0.
        val transactionId = intent.getLongExtra("TRANSACTION_ID", 0)

        // The cast throws if ACTION_TYPE is absent or is not a TxActionType.
        txActionService.processAction(actionType as TxActionType, transactionId)
    }
}
