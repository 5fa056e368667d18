/*
 * Shared string constants: two intent extra key names, a message path and a capability name.
 */
package com.samsung.android.wear.blockednumber.constant

object InternalConstant {
    object ActionIntentKeys {
        const val ACTION_TYPE = "ACTION_TYPE"
        const val TRANSACTION_ID = "TRANSACTION_ID"
    }

    const val MESSAGE_PATH_BLOCKED_NUMBER = "/w_apps_blocked_number"
    const val CAPABILITY_NAME_BLOCKED_NUMBER_PHONE = "blocked_number_phone"
}
