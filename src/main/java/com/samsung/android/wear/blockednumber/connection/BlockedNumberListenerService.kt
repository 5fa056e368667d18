/*
 * Receives Wearable Data Layer messages and capability changes. It forwards them to
 * RxEventListener and ConnectionMgr only when CompanionUtil reports a supported companion. It also
 * calls BNPObservingJobServiceUtil.scheduleJob with the shared AppContext.
 */
package com.samsung.android.wear.blockednumber.connection

import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.wear.blockednumber.BNPObservingJobServiceUtil
import com.samsung.android.wear.blockednumber.Log
import com.samsung.android.wear.blockednumber.application.AppContext
import com.samsung.android.wear.blockednumber.rx.RxEventListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BlockedNumberListenerService : Hilt_BlockedNumberListenerService() {
    @Inject
    lateinit var connectionMgr: ConnectionMgr

    @Inject
    lateinit var rxEventListener: RxEventListener

    override fun onMessageReceived(messageEvent: MessageEvent) {
        super.onMessageReceived(messageEvent)
        if (CompanionUtil.isSupportedService) {
            Log.d(TAG, "onMessageReceived, toString(" + messageEvent + ")")
            rxEventListener.onMessageReceived(messageEvent)
        }

        // Runs for every message, even when the supported-service check fails and nothing is
        // forwarded.
        BNPObservingJobServiceUtil.scheduleJob(AppContext.appContext)
    }

    override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
        // Only the blocked_number_phone capability, the same name ConnectionMgrImpl queries, is
        // handled; other capability changes return without scheduling the job.
        if ("blocked_number_phone" != capabilityInfo.name) {
            return
        }
        // Unlike onMessageReceived, the job is scheduled here only for a supported companion.
        if (CompanionUtil.isSupportedService) {
            Log.d(TAG, "onCapabilityChanged")
            connectionMgr.onCapabilityChanged(capabilityInfo)
            BNPObservingJobServiceUtil.scheduleJob(AppContext.appContext)
        }
    }

    companion object {
        private val TAG = BlockedNumberListenerService::class.java.simpleName
    }
}
