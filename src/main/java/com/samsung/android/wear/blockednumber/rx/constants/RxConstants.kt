/*
 * String constants naming message fields: one shared action key at the top, then groups whose
 * ACTION names a message type and whose KEY_ constants name its fields.
 */
package com.samsung.android.wear.blockednumber.rx.constants

interface RxConstants {

    companion object {
        const val KEY_ACTION: String = "action"
    }

    object BlockNumber {
        const val ACTION: String = "BlockNumber"
        const val KEY_SEND_ID: String = "sendId"
        const val KEY_BLOCKED_LIST: String = "blockedList"
        const val KEY_UNBLOCKED_LIST: String = "unblockedList"
    }

    object BlockedNumberKeys{
        const val KEY_ORIGINAL_NUMBER: String = "originalNumber"
        const val KEY_E164_NUMBER: String = "e164Number"
        const val KEY_TIMESTAMP: String = "timestamp"
    }

    object AckStatus {
        const val ACTION: String = "AckStatus"
        /**
         * Same string as BlockNumber.KEY_SEND_ID.
         */
        const val KEY_SEND_ID = "sendId"
    }
}
