/*
 * Named integer codes for a number's blocked state and its sync state.
 */
package com.samsung.android.wear.blockednumber.constant

object DbConstants {
    object BlockedStatus {
        const val UNBLOCKED = 0
        const val BLOCKED = 1
    }

    object SyncStatus {
        const val NOT_SYNCED = 0
        const val SYNCED = 1
    }
}
