/*
 * Handles the work enqueued when blocked numbers change. If the companion service is supported, it
 * refreshes the peer connection type and asks ConsumerMgr for a sync. It schedules the content job
 * again in every case, because a content-trigger job runs once per scheduling.
 */
package com.samsung.android.wear.blockednumber

import android.content.Intent
import com.samsung.android.wear.blockednumber.connection.CompanionUtil
import com.samsung.android.wear.blockednumber.connection.ConnectionMgr
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DataChangedService : Hilt_DataChangedService() {
    @Inject lateinit var connectionMgr: ConnectionMgr
    @Inject lateinit var consumerMgr: ConsumerMgr

    override fun onHandleWork(intent: Intent) {
        Log.i(TAG, "onHandleWork")
        if (CompanionUtil.isSupportedService) {
            connectionMgr.updatePeerConnectedType()
            consumerMgr.launchServicesForSyncing()
        }
        BNPObservingJobServiceUtil.scheduleJob(applicationContext)
    }

    companion object {
        private val TAG = DataChangedService::class.java.simpleName
    }
}
