/*
 * Contract for setting up the peer connection callback and starting a sync.
 */
package com.samsung.android.wear.blockednumber

interface ConsumerMgr {
    fun initialize()
    fun launchServicesForSyncing()
}
