/*
 * Holds the action name and JSON keys used to build outgoing messages that list blocked and
 * unblocked numbers with their original form, E.164 form and timestamp.
 */
package com.samsung.android.wear.blockednumber.tx.constant

internal object TxConstant {
    const val KEY_ACTION = "action"
    const val KEY_SEND_ID = "sendId"

    object BlockNumber {
        const val ACTION = "BlockNumber"
        const val KEY_BLOCKED_LIST = "blockedList"
        const val KEY_UNBLOCKED_LIST = "unblockedList"
    }

    object NumbersList {
        const val KEY_ORIGINAL_NUMBER = "originalNumber"
        const val KEY_E164_NUMBER = "e164Number"
        const val KEY_TIMESTAMP = "timestamp"
    }
}
