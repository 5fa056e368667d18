/*
 * Defines a runnable action and a nested creator of its JSON payload.
 */
package com.samsung.android.wear.blockednumber.tx.action

interface TxAction {
    fun action(transactionId: Long):Boolean

    interface JsonCreator {
        fun create(): String?
    }

}
