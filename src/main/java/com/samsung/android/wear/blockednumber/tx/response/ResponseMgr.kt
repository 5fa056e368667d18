package com.samsung.android.wear.blockednumber.tx.response

import android.util.LongSparseArray

internal object ResponseMgr {
    private val responseArray = LongSparseArray<Response>()

    @Synchronized
    fun push(transactionId: Long, response: Response) {
        // Keys are transaction ids; pushing an id already present replaces its callback.
        responseArray.append(transactionId, response)
    }

    @Synchronized
    fun pop(transactionId: Long) : Response? {
        // Returns null when no callback was pushed for the id, or it was already popped.
        return responseArray.get(transactionId).also { responseArray.remove(transactionId) }
    }
}
