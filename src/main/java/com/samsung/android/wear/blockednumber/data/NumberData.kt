/*
 * Holds one blocked number and turns it into column values for two stores. The local sync table
 * gets every field plus a caller-supplied sync status, while the system blocked-number provider
 * gets only the numbers.
 */
package com.samsung.android.wear.blockednumber.data

import android.content.ContentValues
import android.text.TextUtils
import org.json.JSONObject

data class NumberData(
    val originalNumber: String,
    val e164Number: String,
    var timestamp: Long,
    var blockedStatus: Int
) {
    /**
     * Missing string keys become empty strings, but a missing timestamp throws JSONException.
     */
    constructor(jsonObject: JSONObject, blockedStatus: Int) : this(
        jsonObject.optString("originalNumber"),
        jsonObject.optString("e164Number"),
        jsonObject.getLong("timestamp"),
        blockedStatus
    )

    fun getContentValuesForSyncDb(syncStatus: Int): ContentValues {
        return ContentValues().apply {
            put("original_number", originalNumber)
            put("e164_number", e164Number)
            put("sync_status", syncStatus)
            put("timestamp", timestamp)
            put("blocked_status", blockedStatus)
        }
    }

    fun getContentValuesForBlockedNumberDb(): ContentValues {
        return ContentValues().apply {
            put("original_number", originalNumber)
            // An empty e164 number is left out of the values instead of being stored as an empty
            // column.
            if (!TextUtils.isEmpty(e164Number)) {
                put("e164_number", e164Number)
            }
        }
    }
}
