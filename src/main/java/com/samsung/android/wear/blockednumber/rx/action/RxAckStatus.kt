/*
 * Handles an acknowledgement message from the peer. parse reads the numeric sendId and accepts the
 * message only when it is positive. processAction then passes that id to
 * SyncDbUtils.markNumbersSyncedHavingBlockedStatus.
 */
package com.samsung.android.wear.blockednumber.rx.action

import com.samsung.android.wear.blockednumber.Log
import com.samsung.android.wear.blockednumber.application.AppContext
import com.samsung.android.wear.blockednumber.database.SyncDbUtils
import org.json.JSONException
import org.json.JSONObject

class RxAckStatus : RxAction() {

    private var sendId: Long = 0

    override fun parse(jsonObject: JSONObject): Boolean {
        try {
            // If sendId is missing or not numeric, the field keeps its previous value. On a fresh
            // instance that is 0, so parse returns false and nothing is marked.
            this.sendId = jsonObject.getLong("sendId")
        } catch (e: JSONException) {
            Log.msgPrintStacktrace(e)
        }

        Log.i(TAG, "parse: sendId = $sendId")
        return sendId > 0
    }

    override fun processAction() {
        Log.i(TAG, "processAction")
        SyncDbUtils.markNumbersSyncedHavingBlockedStatus(AppContext.appContext, sendId)
    }

    override fun print(): String {
        val sb = StringBuilder()
        if (sendId > 0) sb.append("sendId[$sendId] ")
        return sb.toString()
    }

    companion object {
        private val TAG = RxAckStatus::class.java.simpleName
    }
}
