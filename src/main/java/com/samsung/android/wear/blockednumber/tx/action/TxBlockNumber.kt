/*
 * Block-number action: action ignores the transaction id and asks TxSendManager to send the
 * BLOCK_NUMBER payload, returning its result. The nested JsonCreator supplies that payload. Each
 * time create is called, it builds the JSON with a new TxBlockNumberJsonBuilder and the
 * application context.
 */
package com.samsung.android.wear.blockednumber.tx.action

import android.content.Context
import com.samsung.android.wear.blockednumber.Log
import com.samsung.android.wear.blockednumber.tx.TxSendManager
import com.samsung.android.wear.blockednumber.tx.jsonbuilder.TxBlockNumberJsonBuilder
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class TxBlockNumber @Inject constructor(
        @ApplicationContext val context: Context,
        private val txSendManager: TxSendManager
): TxAction {
    companion object{
        private val TAG: String = TxBlockNumber::class.java.simpleName
    }
    override fun action(transactionId: Long):Boolean {
        Log.i(TAG, "Run BlockNumberAction action.")

        return txSendManager.send(TxActionType.BLOCK_NUMBER)
    }

    class JsonCreator @Inject constructor(
            @ApplicationContext private val context: Context
    ): TxAction.JsonCreator {

        override fun create(): String? {
            return TxBlockNumberJsonBuilder().build(context)
        }

    }
}
