/*
 * Defines the connection-type integers and an IntDef annotation that restricts annotated Int
 * values to them.
 */
package com.samsung.android.wear.blockednumber.connection

import androidx.annotation.IntDef

interface ConnectionStatus {
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        NOT_INIT,
        NOT_CONNECTED,
        CONNECTED_BT,
        CONNECTED_REMOTE
    )
    annotation class ConnectionType

    companion object {
        /**
         * Order matters: callers treat any value above NOT_CONNECTED as connected, so connected
         * types must stay positive.
         */
        const val NOT_INIT: Int = -1
        const val NOT_CONNECTED: Int = 0
        const val CONNECTED_BT: Int = 1
        const val CONNECTED_REMOTE: Int = 2
    }
}
