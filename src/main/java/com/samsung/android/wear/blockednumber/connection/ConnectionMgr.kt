/*
 * Declares the contract for tracking whether a peer is reachable and with which ConnectionStatus
 * type. It also notifies a registered Callback when a peer becomes connected.
 */
package com.samsung.android.wear.blockednumber.connection

import com.google.android.gms.wearable.CapabilityInfo

interface ConnectionMgr {
    fun onCapabilityChanged(capabilityInfo: CapabilityInfo)
    fun setCallback(callback: Callback)
    fun isPeerConnected(): Boolean
    fun getPeerConnectionType(): Int
    fun reloadPeerConnectedNode()
    fun setPeerConnectionType(peerConnectionType: Int)
    fun updatePeerConnectedType()
    interface Callback {
        fun onPeerConnected(peerConnectionType: Int)
    }
}
