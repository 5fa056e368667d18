package com.samsung.android.wear.blockednumber

import android.app.ActivityThread
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.BlockedNumberContract
import android.provider.Settings
import androidx.core.app.JobIntentService
import com.android.providers.blockednumber.BlockedNumberProvider
import com.google.android.gms.wearable.PairedPhone
import com.samsung.android.wear.blockednumber.application.BlockedNumberApp
import com.samsung.android.wear.blockednumber.connection.ConnectionMgr
import com.samsung.android.wear.blockednumber.database.SyncDatabaseHelper
import java.time.Duration
import java.util.concurrent.Executors
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Does the host's part for the app under Robolectric: pairs the stand-in phone, sets the companion
 * info, creates the app from the manifest (classes using it are @LazyApplication), registers the
 * system blocked-number provider, and runs service work on a worker thread as Android would.
 */
object Host {
    const val PHONE = "phone-node"

    lateinit var app: BlockedNumberApp

    val connectionMgr: ConnectionMgr
        get() = (app.consumerMgr as ConsumerMgrImpl).connectionMgr

    val jobScheduler: JobScheduler
        get() = app.getSystemService(JobScheduler::class.java)!!

    /** Starts the app; [nearby] null pairs no phone. Returns once its initialize() has run. */
    fun start(vendor: String = "samsung", platform: String = "7.0", nearby: Boolean? = true) {
        PairedPhone.reset()
        // The sync DB helper keeps the first app's context; each run gets its own app and files.
        SyncDatabaseHelper::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // The companion service keeps its info on the device before the app starts.
        val resolver = ((RuntimeEnvironment.getActivityThread() as ActivityThread).systemContext as Context).contentResolver
        Settings.System.putString(resolver, "vendor", vendor)
        Settings.System.putString(resolver, "device_platform_version", platform)
        nearby?.let { PairedPhone.connect(PHONE, it, "blocked_number_phone") }
        app = RuntimeEnvironment.getApplication() as BlockedNumberApp
        Robolectric.setupContentProvider(BlockedNumberProvider::class.java, BlockedNumberContract.AUTHORITY)
        // initialize() runs on a coroutine; the capability query holds the connection lock.
        while (ShadowLog.getLogsForTag("BNW/ConnectionMgrImpl").none { it.msg == "getCapabilityInfo()" }) {
            Thread.sleep(10)
        }
        connectionMgr.getPeerConnectionType()
    }

    /** Lets the sync's 2 s debounce pass on the main looper. */
    fun idleDebounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    fun <T> onWorker(block: () -> T): T {
        val executor = Executors.newSingleThreadExecutor()
        try {
            return executor.submit(block).get()
        } finally {
            executor.shutdown()
        }
    }

    /** Creates the service and hands it one work item, as JobScheduler does. */
    fun <T : JobIntentService> handleWork(service: Class<T>, intent: Intent) {
        val created = Robolectric.buildService(service).create().get()
        val onHandleWork = JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
        onHandleWork.isAccessible = true
        onWorker { onHandleWork.invoke(created, intent) }
    }
}
