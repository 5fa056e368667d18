/*
 * Starts syncing blocked numbers to a connected peer, and initialize must be called first. It
 * registers the connection callback on the injected ConnectionMgr and reloads the peer node. Each
 * sync request, whether from that callback or from DataChangedService, must pass a connection
 * check and a debounce flag. After 2000 ms on the main thread, it copies the provider into the
 * sync database and enqueues TxJobIntentService with a BLOCK_NUMBER action.
 */
package com.samsung.android.wear.blockednumber

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.app.JobIntentService
import com.samsung.android.wear.blockednumber.application.AppContext
import com.samsung.android.wear.blockednumber.connection.ConnectionMgr
import com.samsung.android.wear.blockednumber.database.SyncDbUtils
import com.samsung.android.wear.blockednumber.tx.TxJobIntentService
import com.samsung.android.wear.blockednumber.tx.action.TxActionType
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class ConsumerMgrImpl @Inject constructor() : ConsumerMgr {
    @Inject lateinit var connectionMgr: ConnectionMgr
    /**
     * True while a delayed sync is pending. compareAndSet lets only the first request in each
     * window post the task.
     */
    val launchWait = AtomicBoolean(false)
    private val connectionMgrCallback: ConnectionMgr.Callback = object : ConnectionMgr.Callback {
        override fun onPeerConnected(peerConnectionType: Int) {
            Log.i(TAG, "onPeerConnected() !!! peerConnectionType: $peerConnectionType")
            // A new connection both starts a sync and re-arms the content job.
            launchServicesForSyncing()
            BNPObservingJobServiceUtil.scheduleJob(AppContext.appContext)
        }
    }

    private fun launchService(type: TxActionType) {
        Log.d(TAG, "launchService tx req type: $type")
        val intent = Intent()
        // The enum goes in as a Serializable extra. The reader must use the same "ACTION_TYPE" key.
        intent.putExtra("ACTION_TYPE", type)
        JobIntentService.enqueueWork(
            AppContext.appContext, TxJobIntentService::class.java,
            JobId.TX_SERVICE_JOB_ID.value, intent
        )
    }

    override fun initialize() {
        Log.d(TAG, "initialize()")
        connectionMgr.setCallback(connectionMgrCallback)
        connectionMgr.reloadPeerConnectedNode()
    }

    override fun launchServicesForSyncing() {
        Log.d(TAG, "launchServicesForSyncing")
        if (connectionMgr.isPeerConnected()) {
            // Requests at 0 ms and 500 ms post one task; the second sees true and only logs. The
            // flag is cleared before the work runs, so a request that arrives during the sync
            // opens a new window.
            if (launchWait.compareAndSet(false, true)) {
                // Debounce repeated requests: sync once after a short delay
                Handler(Looper.getMainLooper()).postDelayed({
                    launchWait.set(false)
                    SyncDbUtils.syncBnpDbWithSyncDb(AppContext.appContext)
                    launchService(TxActionType.BLOCK_NUMBER)
                }, 2000)
            } else {
                Log.d(TAG, "launchServicesForSyncing() launchService waiting")
            }
        } else {
            Log.w(TAG, "launchServicesForSyncing() Device not connected")
        }
    }

    companion object {
        private val TAG = ConsumerMgrImpl::class.java.simpleName
    }
}
