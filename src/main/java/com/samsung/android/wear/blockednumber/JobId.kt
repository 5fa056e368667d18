/*
 * Separate IDs, so the three jobs do not share an ID.
 */
package com.samsung.android.wear.blockednumber

enum class JobId(val value: Int) {
    BNP_CONTENT_OBSERVER_SERVICE_JOB_ID(150793),
    DATA_CHANGED_SERVICE_JOB_ID(150794),
    TX_SERVICE_JOB_ID(150795),
}
