/*
 * Applies a received block and unblock list to local storage and then acknowledges it. parse fills
 * two maps keyed by original number and stores sendId as a string. processAction splits each map
 * with SyncDbUtils.findNumbersForInsertion and passes the first result to
 * SyncDbUtils.insertOrReplaceNumbers. The second result goes to BlockedNumberDbUtils. Finally it
 * sends an AckStatus message that echoes sendId to the first connected node. All three fields are
 * per-message state that every parse replaces.
 */
package com.samsung.android.wear.blockednumber.rx.action

import android.content.Context
import androidx.collection.ArrayMap
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.samsung.android.wear.blockednumber.Log
import com.samsung.android.wear.blockednumber.constant.DbConstants.BlockedStatus
import com.samsung.android.wear.blockednumber.data.NumberData
import com.samsung.android.wear.blockednumber.database.BlockedNumberDbUtils
import com.samsung.android.wear.blockednumber.database.SyncDbUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.ExecutionException
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class RxBlockNumber @Inject constructor(@ApplicationContext private val context: Context): RxAction() {

    /**
     * Keyed by originalNumber, so if a number appears twice in one list, the later item replaces
     * the earlier one.
     */
    private lateinit var blockedNumbersArrayMap: ArrayMap<String, NumberData>
    private lateinit var unblockedNumbersArrayMap: ArrayMap<String, NumberData>
    private lateinit var timeStamp: String

    override fun parse(jsonObject: JSONObject): Boolean {
        // Recreated on every parse so entries from an earlier message never carry over. This also
        // initializes both maps before any early return, which print relies on.
        blockedNumbersArrayMap = ArrayMap()
        unblockedNumbersArrayMap = ArrayMap()
        try {
            // Kept as a string and echoed back unchanged in the ack. Without it there is nothing to
            // ack, so the message is dropped.
            timeStamp = jsonObject.getString("sendId")
        } catch (jsonException: JSONException) {
            Log.msgPrintStacktrace(jsonException)
            return false
        }
        // A missing or non-array blockedList is only logged, so the message can still go ahead on
        // the unblocked list alone.
        try {
            val jsonArray = jsonObject.getJSONArray("blockedList")
            for (i in 0 until jsonArray.length()) {
                // getJSONObject sits outside the inner try. A non-object element therefore jumps
                // to the outer catch, which ends the loop and keeps only the items parsed before
                // it.
                val data = jsonArray.getJSONObject(i)
                // The per-item try skips one malformed entry and keeps parsing the rest of the
                // list.
                try {
                    val numberData = NumberData(data, BlockedStatus.BLOCKED)
                    blockedNumbersArrayMap[numberData.originalNumber] = numberData
                } catch (e: JSONException) {
                    Log.e(TAG, "block list item($i) parsing failed.")
                    Log.msgPrintStacktrace(e)
                }
            }
        } catch (e: JSONException) {
            Log.msgPrintStacktrace(e)
        }
        try {
            val jsonArray = jsonObject.getJSONArray("unblockedList")
            for (i in 0 until jsonArray.length()) {
                val data = jsonArray.getJSONObject(i)
                try {
                    val numberData = NumberData(data, BlockedStatus.UNBLOCKED)
                    unblockedNumbersArrayMap[numberData.originalNumber] = numberData
                } catch (e: JSONException) {
                    Log.e(TAG, "unblock list item($i) parsing failed.")
                    Log.msgPrintStacktrace(e)
                }
            }
        } catch (e: JSONException) {
            Log.msgPrintStacktrace(e)
        }
        // Rejects the message when neither list produced an entry, for example when both keys are
        // absent or every item failed. Nothing is then stored and no ack is sent.
        if (blockedNumbersArrayMap.isEmpty() && unblockedNumbersArrayMap.isEmpty()) {
            Log.e(TAG, "Received list is empty.")
            return false
        }
        return true
    }

    override fun processAction() {
        Log.i(TAG, "processAction: BlockNumber")
        var processSyncing = false
        if (!blockedNumbersArrayMap.isEmpty()) {
            processSyncing = true
            // out[0] is written through SyncDbUtils and out[1] is inserted as blocked.
            // findNumbersForInsertion decides which entries go into each.
            val out = SyncDbUtils.findNumbersForInsertion(context, blockedNumbersArrayMap)
            SyncDbUtils.insertOrReplaceNumbers(context, out[0])
            BlockedNumberDbUtils.bulkInsert(context, out[1])
        }
        if (!unblockedNumbersArrayMap.isEmpty()) {
            processSyncing = true
            val out = SyncDbUtils.findNumbersForInsertion(context, unblockedNumbersArrayMap)
            SyncDbUtils.insertOrReplaceNumbers(context, out[0])
            // The same split as for the blocked list, but the second result is unblocked instead
            // of inserted.
            BlockedNumberDbUtils.unblock(context, out[1])
        }
        // After a successful parse, at least one map is non-empty, so every processed message
        // leads to an ack.
        if (processSyncing) {
            sendAck()
        }
    }

    private fun sendAck() {
        val jsonObject = JSONObject()
        jsonObject.put("action", "AckStatus")
        jsonObject.put("sendId", timeStamp)
        val ack = jsonObject.toString()
        // Reading node runs a blocking connected-nodes query on every ack.
        val node = this.node
        if (node != null) {
            val client = Wearable.getMessageClient(
                context
            )
            // The payload is the JSON text encoded as UTF-8 bytes, sent on a fixed message path.
            val sendMessageTask = client.sendMessage(
                node.id,
                "/w_apps_blocked_number",
                ack.toByteArray()
            )
            try {
                // Tasks.await blocks the calling thread and throws IllegalStateException on the
                // main thread, so this must run in the background. A failed send is only logged
                // and is not retried.
                val ret = Tasks.await(sendMessageTask)
                Log.v(TAG, "sendMessageTask ret: $ret")
            } catch (e: ExecutionException) {
                Log.msgPrintStacktrace(e)
            } catch (e: InterruptedException) {
                Log.msgPrintStacktrace(e)
            }
        } else {
            Log.d(TAG, "sendAck() : node is null")
        }
    }

    /**
     * Only the first connected node gets the ack; null when none is connected or the query fails or
     * is interrupted, in which case the ack is dropped.
     */
    private val node: Node?
        get() {
            val nodeClient = Wearable.getNodeClient(context)
            val connected = try {
                Tasks.await(nodeClient.connectedNodes)
            } catch (e: ExecutionException) {
                Log.msgPrintStacktrace(e)
                null
            } catch (e: InterruptedException) {
                Log.msgPrintStacktrace(e)
                null
            }
            if (connected.isNullOrEmpty()) {
                return null
            }
            return connected[0]
        }

    override fun print(): String {
        val sb = StringBuilder()
        if (!blockedNumbersArrayMap.isEmpty()) {
            sb.append("blockedList[")
            for ((_, value) in blockedNumbersArrayMap.entries) {
                // Every entry ends with ", ", so the output carries a trailing separator. For
                // example: blockedList[originalNumber:123 timestamp:5, ].
                sb.append("originalNumber:").append(value.originalNumber).append(" ")
                    .append("timestamp:").append(value.timestamp).append(", ")
            }
            sb.append("] ")
        }
        if (!unblockedNumbersArrayMap.isEmpty()) {
            sb.append("unblockedList[")
            for ((_, value) in unblockedNumbersArrayMap.entries) {
                sb.append("originalNumber:").append(value.originalNumber).append(" ")
                    .append("timestamp:").append(value.timestamp).append(", ")
            }
            sb.append("] ")
        }
        return sb.toString()
    }

    companion object {
        private val TAG = RxBlockNumber::class.java.simpleName
    }
}
