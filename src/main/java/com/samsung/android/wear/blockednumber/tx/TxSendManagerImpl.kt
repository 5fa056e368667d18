/*
 * Sends an action's JSON payload to a connected wearable node through the Wearable message API.
 * send checks the peer connection, looks up the JsonCreator bound to the action type and passes
 * its JSON to sendJsonToHandheld. That method checks for emptiness and checks the connection again
 * before sendData picks the first connected node and blocks until the message task finishes. Each
 * failure along the way is logged and returned as false rather than thrown. Because of the
 * blocking awaits, calls must stay off the main thread.
 */
package com.samsung.android.wear.blockednumber.tx

import android.content.Context
import android.text.TextUtils
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.samsung.android.wear.blockednumber.Log
import com.samsung.android.wear.blockednumber.connection.ConnectionMgr
import com.samsung.android.wear.blockednumber.tx.action.TxAction
import com.samsung.android.wear.blockednumber.tx.action.TxActionType
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.ExecutionException
import javax.inject.Inject

class TxSendManagerImpl @Inject constructor(
        @ApplicationContext private val context: Context,
        private val connectionMgr: ConnectionMgr,
        private val jsonCreatorMap: Map<TxActionType, @JvmSuppressWildcards TxAction.JsonCreator>
): TxSendManager {
    companion object{
        private val TAG = TxSendManagerImpl::class.java.simpleName
    }


    override fun send(actionType: TxActionType):Boolean{
        if(!connectionMgr.isPeerConnected()) {
            Log.w(TAG, "isPeerConnected is false")
            return false
        }

        // A type without a creator ends send with false; the return inside run leaves send itself,
        // not just the block.
        val jsonCreator : TxAction.JsonCreator = jsonCreatorMap[actionType] ?: run{
            Log.e(TAG, "jsonCreator for $actionType is null.")
            return false
        }
        return sendJsonToHandheld(jsonCreator.create())
    }


    private fun sendJsonToHandheld(jsonStr: String?): Boolean {

        if (TextUtils.isEmpty(jsonStr)) {
            Log.i(TAG, "sendJsonToHandheld: Empty jsonStr, Return!")
            return false
        }

        // This repeats the connection check from send, now made after create() has built the JSON.
        Log.i(TAG, "sendJsonToHandheld: isPeerConnected[${connectionMgr.isPeerConnected()}] [${connectionMgr.getPeerConnectionType()}]")
        if (!connectionMgr.isPeerConnected()) {
            Log.w(TAG, "sendJsonToHandheld: There was no peer connectedNode !!")
            return false
        }

        // TextUtils.isEmpty is true for null, so jsonStr is non-null here and the false fallback
        // is never reached.
        val result = jsonStr?.let { sendData(it) } ?: false
        Log.v(TAG, "sendJsonToHandheld: result = $result")

        return result
    }


    private fun sendData(data: String):Boolean {
        Log.d(TAG, "sendData from watch")

        // With no connected node, the send ends with false before any message client is created.
        val nodeId = getNode()?.id ?: return false

        val messageClient = Wearable.getMessageClient(context)


        // The payload is the string's UTF-8 bytes, sent on this fixed path, which the receiving
        // side must match.
        val sendMessageTask = messageClient.sendMessage(
                nodeId,
                "/w_apps_blocked_number",
                data.toByteArray()
        )

        return try {
            // Tasks.await blocks until the send task completes. The request id it yields is only
            // logged, and any completion counts as true.
            val ret = Tasks.await(sendMessageTask)
            Log.v(TAG, "sendMessageTask ret: $ret")
            true
        } catch (e: ExecutionException) {
            Log.msgPrintStacktrace(e)
            false
        } catch (e: InterruptedException) {
            Log.msgPrintStacktrace(e)
            false
        }
    }

    /**
     * Blocks on the node query, so it must not be called on the main thread. Returns null for a
     * null or empty list, or when the query fails or is interrupted. With several nodes, the first
     * one returned is used.
     */
    private fun getNode(): Node? {

        val nodeClient = Wearable.getNodeClient(context)
        val nodeListTask = nodeClient.connectedNodes
        val nodes: List<Node>? = try {
            Tasks.await(nodeListTask)
        } catch (e: ExecutionException) {
            Log.msgPrintStacktrace(e)
            null
        } catch (e: InterruptedException) {
            Log.msgPrintStacktrace(e)
            null
        }

        return if(nodes.isNullOrEmpty()){
            null
        }else {
            nodes[0]
        }
    }
}
