/*
 * Tracks the connection type to peers advertising the blocked_number_phone capability and stores
 * it in peerConnectedType under a shared lock. Capability data is either pushed through
 * onCapabilityChanged or pulled by a blocking CapabilityClient query in the capabilityInfo getter.
 * Both paths map nodes to a ConnectionStatus value with getConnectionType. updateCapability also
 * notifies the registered callback for connected types, while updatePeerConnectedType only stores
 * the value. No query runs until isPeerConnected sees NOT_INIT or a reload or update method is
 * called.
 */
package com.samsung.android.wear.blockednumber.connection

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.samsung.android.wear.blockednumber.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.ExecutionException
import javax.inject.Inject

class ConnectionMgrImpl @Inject constructor(@ApplicationContext private val context: Context) :
    ConnectionMgr {

    /**
     * Holds at most one listener; a later setCallback replaces the earlier one, and while it is
     * null, updates are stored without notification.
     */
    private var connectionMgrCallback: ConnectionMgr.Callback? = null

    @ConnectionStatus.ConnectionType
    private var peerConnectedType: Int = ConnectionStatus.NOT_INIT

    override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
        // Unsupported companions leave the stored type untouched.
        if (!CompanionUtil.isSupportedService) {
            return
        }

        Log.i(TAG, "onCapabilityChanged() name = " + capabilityInfo.name +
            ", nodes = " + capabilityInfo.nodes)

        updateCapability(capabilityInfo)
    }

    override fun setCallback(callback: ConnectionMgr.Callback) {
        connectionMgrCallback = callback
    }

    private fun updateCapability(capabilityInfo: CapabilityInfo) {
        synchronized(PEER_CONNECTION_LOCK) {
            setPeerConnectionType(getConnectionType(capabilityInfo))
        }

        // Fires only for connected types (CONNECTED_BT or CONNECTED_REMOTE), never for
        // NOT_CONNECTED or NOT_INIT.
        if (peerConnectedType > ConnectionStatus.NOT_CONNECTED) {
            connectionMgrCallback?.onPeerConnected(peerConnectedType)
        }
    }

    private fun getConnectionType(capabilityInfo: CapabilityInfo): Int {
        val nodes: Set<Node>? = capabilityInfo.nodes
        // Example: nodes {remote, nearby} give CONNECTED_BT because any nearby node wins and ends
        // the loop. Only non-nearby nodes give CONNECTED_REMOTE, and an empty set gives
        // NOT_CONNECTED. A null set also gives NOT_CONNECTED, but skips the log line.
        var retVal: Int = ConnectionStatus.NOT_CONNECTED
        if (nodes != null) {
            if (nodes.isNotEmpty()) {
                retVal = ConnectionStatus.CONNECTED_REMOTE
                for (node in nodes) {
                    if (node.isNearby) {
                        retVal = ConnectionStatus.CONNECTED_BT
                        break
                    }
                }
            }
            Log.d(TAG, "getConnectionType: size = " + nodes.size + ", type = " + retVal)
        }
        return retVal
    }

    override fun isPeerConnected(): Boolean {
        synchronized(PEER_CONNECTION_LOCK) {
            // If the fetch fails, the type stays NOT_INIT and the result is false.
            if (peerConnectedType == ConnectionStatus.NOT_INIT) updatePeerConnectedType()
            return peerConnectedType > ConnectionStatus.NOT_CONNECTED
        }
    }

    @ConnectionStatus.ConnectionType
    override fun getPeerConnectionType(): Int =
        synchronized(PEER_CONNECTION_LOCK) {
            peerConnectedType
        }

    override fun setPeerConnectionType(@ConnectionStatus.ConnectionType peerConnectionType: Int) {
        // Takes no lock itself; the calls inside this class reach it while PEER_CONNECTION_LOCK is
        // already held.
        peerConnectedType = peerConnectionType
    }

    override fun reloadPeerConnectedNode() {
        // Java monitors are reentrant, so the nested synchronized in updateCapability does not
        // block; the callback therefore runs while this lock is held.
        synchronized(PEER_CONNECTION_LOCK) {
            val capabilityInfo: CapabilityInfo? = this.capabilityInfo
            if (capabilityInfo != null) {
                Log.i(TAG, "reloadPeerConnectedNode() capabilityInfo name = " +
                    capabilityInfo.name + ", nodes = " + capabilityInfo.nodes)
                updateCapability(capabilityInfo)
            } else {
                // A failed or unsupported fetch leaves the stored type unchanged and fires no
                // callback.
                Log.i(TAG, "reloadPeerConnectedNode() capabilityInfo is null")
            }
        }
    }

    override fun updatePeerConnectedType() {
        synchronized(PEER_CONNECTION_LOCK) {
            val capabilityInfo: CapabilityInfo? = this.capabilityInfo
            if (capabilityInfo != null) {
                // Stores the fresh type without invoking the callback, unlike
                // reloadPeerConnectedNode.
                setPeerConnectionType(getConnectionType(capabilityInfo))
            } else {
                Log.i(TAG, "updatePeerConnectedType() capabilityInfo is null")
            }
        }
    }

    private val capabilityInfo: CapabilityInfo?
        get() {
            Log.i(TAG, "getCapabilityInfo()")
            // Returns null without querying when the companion is not supported, which callers
            // treat the same as a failed fetch.
            if (!CompanionUtil.isSupportedService) {
                return null
            }

            var result: CapabilityInfo? = null
            try {
                // Tasks.await blocks the calling thread until the query completes, and
                // FILTER_REACHABLE limits the result to nodes that are currently reachable.
                result = Tasks.await(
                    Wearable.getCapabilityClient(context)
                        .getCapability(
                            "blocked_number_phone",
                            CapabilityClient.FILTER_REACHABLE
                        )
                )
            } catch (e: ExecutionException) {
                // Failures are logged and swallowed, so callers only ever see null.
                Log.msgPrintStacktrace(e)
            } catch (e: InterruptedException) {
                Log.msgPrintStacktrace(e)
            }

            return result
        }

    companion object {
        private val TAG = ConnectionMgrImpl::class.java.simpleName
        /**
         * Lives in the companion object, so all ConnectionMgrImpl instances share this single
         * lock.
         */
        private val PEER_CONNECTION_LOCK: Any = Any()
    }
}
