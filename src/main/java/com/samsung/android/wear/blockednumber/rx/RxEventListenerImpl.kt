/*
 * Receives Wearable messages and accepts only those on the blocked-number path. It decodes their
 * bytes as UTF-8 JSON and dispatches on the action field to RxBlockNumber or RxAckStatus. A new
 * handler object is built for each message, and the blocked-number handler gets the application
 * context. Malformed JSON is logged and the message is dropped.
 */
package com.samsung.android.wear.blockednumber.rx

import android.content.Context
import android.text.TextUtils
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.wear.blockednumber.Log
import com.samsung.android.wear.blockednumber.connection.ConnectionMgr
import com.samsung.android.wear.blockednumber.rx.action.RxAckStatus
import com.samsung.android.wear.blockednumber.rx.action.RxBlockNumber
import dagger.hilt.android.qualifiers.ApplicationContext
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class RxEventListenerImpl @Inject constructor(@ApplicationContext private val context: Context) : RxEventListener {

    @Inject lateinit var connectionMgr: ConnectionMgr

    override fun onMessageReceived(messageEvent: MessageEvent) {
        val path = messageEvent.path
        if (isByteMessagePath(path)) {
            val jsonStr = String(messageEvent.data, StandardCharsets.UTF_8)
            Log.v(TAG,"**RECV DATA**:($jsonStr)")
            processAction(jsonStr)
        } else {
            Log.w(
                TAG,
                "Message path not matched: messagePath:(" + messageEvent.path + ")"
            )
        }
    }

    /**
     * Exact, case-sensitive comparison against the single path this listener handles.
     */
    private fun isByteMessagePath(path: String): Boolean {
        return TextUtils.equals(
            path,
            "/w_apps_blocked_number"
        )
    }

    private fun processAction(jsonStr: String) {
        try {
            val jsonObject = JSONObject(jsonStr)
            // getString throws JSONException when the key is missing, which lands in the catch
            // below; the emptiness check covers a key that is present but empty.
            val action = jsonObject.getString("action")
            if (TextUtils.isEmpty(action)) {
                Log.e(TAG,"action field is empty.")
                return
            }
            // Matching is exact, so for example "blocknumber" falls through to the
            // unsupported-action log.
            when (action) {
                "BlockNumber" -> {
                    RxBlockNumber(context).performAction(jsonObject)
                }
                "AckStatus" -> {
                    RxAckStatus().performAction(jsonObject)
                }
                else -> {
                    Log.e(TAG,"Not supported action : $action")
                }
            }
        } catch (jse: JSONException) {
            Log.e(TAG,"Invalid json string :: ${jse.message}")
            Log.msgPrintStacktrace(jse)
        }
    }

    companion object {
        private val TAG = RxEventListenerImpl::class.java.simpleName
    }
}
