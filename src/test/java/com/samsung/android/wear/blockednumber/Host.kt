package com.samsung.android.wear.blockednumber

import android.app.ActivityThread
import android.app.job.JobScheduler
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.BlockedNumberContract
import android.provider.BlockedNumberContract.BlockedNumbers
import android.provider.Settings
import androidx.core.app.JobIntentService
import com.android.providers.blockednumber.BlockedNumberProvider
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.PairedPhone
import com.samsung.android.wear.blockednumber.application.BlockedNumberApp
import com.samsung.android.wear.blockednumber.connection.BlockedNumberListenerService
import com.samsung.android.wear.blockednumber.connection.ConnectionMgr
import com.samsung.android.wear.blockednumber.database.SyncDatabaseHelper
import java.time.Duration
import java.util.concurrent.Executors
import org.json.JSONObject
import org.junit.Assert.assertEquals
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
        // The sync DB helper and JobIntentService's enqueuers keep the first app's context and
        // scheduler; each run gets its own app.
        SyncDatabaseHelper::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The companion service keeps its info on the device before the app starts.
        val resolver = ((RuntimeEnvironment.getActivityThread() as ActivityThread).systemContext as Context).contentResolver
        Settings.System.putString(resolver, "vendor", vendor)
        Settings.System.putString(resolver, "device_platform_version", platform)
        nearby?.let { PairedPhone.connect(PHONE, it, "blocked_number_phone") }
        app = RuntimeEnvironment.getApplication() as BlockedNumberApp
        Robolectric.setupContentProvider(BlockedNumberProvider::class.java, BlockedNumberContract.AUTHORITY)
        // initialize() runs on a coroutine; the capability query holds the connection lock.
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowLog.getLogsForTag("BNW/ConnectionMgrImpl").none { it.msg == "getCapabilityInfo()" }) {
            check(System.currentTimeMillis() < deadline) { "initialize() did not reach the capability query" }
            Thread.sleep(10)
        }
        connectionMgr.getPeerConnectionType()
    }

    /** Lets the sync's 2 s debounce pass on the main looper. */
    fun idleDebounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    fun message(path: String, json: String) = object : MessageEvent {
        override fun getPath() = path
        override fun getData() = json.toByteArray()
    }

    /** The phone sends a message; the data layer hands it to the listener service on a worker. */
    fun phoneSends(json: String, path: String = "/w_apps_blocked_number") {
        val service = Robolectric.buildService(BlockedNumberListenerService::class.java).create().get()
        onWorker { service.onMessageReceived(message(path, json)) }
    }

    /** The JSON messages the phone received from the watch, on the app's message path. */
    fun phoneReceived(): List<JSONObject> = PairedPhone.receivedMessages().map {
        assertEquals("/w_apps_blocked_number", it.path)
        JSONObject(String(it.data))
    }

    fun block(number: String, e164: String? = null) {
        val values = ContentValues().apply {
            put("original_number", number)
            e164?.let { put("e164_number", it) }
        }
        app.contentResolver.insert(BlockedNumbers.CONTENT_URI, values)
    }

    fun blockedNumbers(): List<String> =
        app.contentResolver.query(BlockedNumbers.CONTENT_URI, null, null, null, "original_number")!!.use {
            generateSequence { if (it.moveToNext()) it.getString(it.getColumnIndexOrThrow("original_number")) else null }.toList()
        }

    /** Rows of the sync DB as "number blocked_status sync_status", ordered by number. */
    fun syncTable(): List<String> =
        SyncDatabaseHelper.getInstance(app).readableDatabase
            .query("SyncTable", arrayOf("original_number", "blocked_status", "sync_status"), null, null, null, null, "original_number")
            .use { generateSequence { if (it.moveToNext()) "${it.getString(0)} ${it.getInt(1)} ${it.getInt(2)}" else null }.toList() }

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
