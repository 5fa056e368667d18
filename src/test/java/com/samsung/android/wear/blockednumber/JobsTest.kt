/*
 * Drives the app's jobs and services end to end. Each test starts the app through Host and then
 * plays the system's part by hand: it runs the JobService and JobIntentService work, hands phone
 * messages and capability changes to the listener service, and idles the main looper past the sync
 * debounce. Results are read from JobScheduler's pending jobs, the messages the phone received,
 * the provider and the sync table. A job is cancelled before a step runs, so a later check shows
 * whether that step queued it again.
 */
package com.samsung.android.wear.blockednumber

import android.app.job.JobParameters
import android.content.Intent
import android.os.Looper
import android.provider.BlockedNumberContract
import android.provider.BlockedNumberContract.BlockedNumbers
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.PairedPhone
import com.google.android.gms.wearable.Wearable
import com.samsung.android.wear.blockednumber.Host.app
import com.samsung.android.wear.blockednumber.Host.connectionMgr
import com.samsung.android.wear.blockednumber.Host.jobScheduler
import com.samsung.android.wear.blockednumber.Host.phoneReceived
import com.samsung.android.wear.blockednumber.Host.syncTable
import com.samsung.android.wear.blockednumber.connection.BlockedNumberListenerService
import com.samsung.android.wear.blockednumber.connection.ConnectionStatus
import com.samsung.android.wear.blockednumber.database.SyncDbUtils
import com.samsung.android.wear.blockednumber.tx.TxJobIntentService
import com.samsung.android.wear.blockednumber.tx.action.TxActionType
import com.samsung.android.wear.blockednumber.tx.response.Response
import com.samsung.android.wear.blockednumber.tx.response.ResponseMgr
import com.samsung.android.wear.blockednumber.tx.response.ResultCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog

/** Each job of the app, run as the host runs it, through the classes Hilt joins. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class JobsTest {
    private val observerJob = JobId.BNP_CONTENT_OBSERVER_SERVICE_JOB_ID.value
    private val txJob = JobId.TX_SERVICE_JOB_ID.value


    /**
     * These are the parameters JobScheduler would pass when the observer job fires for a change
     * under BlockedNumbers.CONTENT_URI in the provider's authority. The other arguments are left
     * null, zero or false.
     */
    private fun observerParams() = JobParameters(null, null, observerJob, null, null, null, 0, false, false, false,
        arrayOf(BlockedNumbers.CONTENT_URI), arrayOf(BlockedNumberContract.AUTHORITY), null)

    /** The observer job fires on a provider change and hands over to DataChangedService. */
    private fun observerJobRuns() {
        Robolectric.buildService(BNPObservingJobService::class.java).create().get().onStartJob(observerParams())
        // Cancelling the observer here lets the later check show that DataChangedService scheduled
        // it again.
        jobScheduler.cancel(observerJob)
        assertNotNull(jobScheduler.getPendingJob(JobId.DATA_CHANGED_SERVICE_JOB_ID.value))
        Host.handleWork(DataChangedService::class.java, Intent())
        assertNotNull(jobScheduler.getPendingJob(observerJob))
        // The sync that DataChangedService starts waits out its debounce before it enqueues the
        // send.
        Host.idleDebounce()
    }

    /** Runs the send that the sync enqueued. */
    private fun sendBlockNumbers() {
        assertNotNull(jobScheduler.getPendingJob(txJob))
        // The job is cancelled so the next call's check sees only a send queued after this one.
        // The work itself runs directly with the BLOCK_NUMBER action.
        jobScheduler.cancel(txJob)
        Host.handleWork(TxJobIntentService::class.java, Intent().putExtra("ACTION_TYPE", TxActionType.BLOCK_NUMBER))
    }

    /** The phone is connected as [type], the observer is scheduled and the sync enqueues a send. */
    private fun assertConnectedAndSyncLaunched(type: Int) {
        assertEquals(type, connectionMgr.getPeerConnectionType())
        assertNotNull(jobScheduler.getPendingJob(observerJob))
        Host.idleDebounce()
        assertNotNull(jobScheduler.getPendingJob(txJob))
    }

    @Test
    fun startConnectsTheNearbyPhoneLaunchesTheSyncAndSchedulesTheObserver() {
        Host.start(nearby = true)

        assertConnectedAndSyncLaunched(ConnectionStatus.CONNECTED_BT)
    }

    @Test
    fun startWithAnUnsupportedCompanionAsksForNoCapability() {
        Host.start(vendor = "other", nearby = true)

        // With a vendor other than samsung, the connection stays NOT_INIT and no observer job is
        // scheduled.
        assertEquals(ConnectionStatus.NOT_INIT, connectionMgr.getPeerConnectionType())
        assertNull(jobScheduler.getPendingJob(observerJob))
    }

    @Test
    fun bootSchedulesTheObserverJobOnBlockedNumbers() {
        Host.start(nearby = null)

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Idling the main looper delivers the boot broadcast to its receiver, which schedules the
        // job.
        shadowOf(Looper.getMainLooper()).idle()

        val job = jobScheduler.getPendingJob(observerJob)!!
        assertEquals(BlockedNumbers.CONTENT_URI, job.triggerContentUris!!.single().uri)
        // The job waits at most 2000 ms after a provider change before it fires.
        assertEquals(2000, job.triggerContentMaxDelay)
        assertEquals(BNPObservingJobService::class.java.name, job.service.className)
    }

    @Test
    fun numbersBlockedAndUnblockedOnTheWatchReachThePhone() {
        Host.start()
        Host.idleDebounce()
        sendBlockNumbers()
        // Nothing is blocked yet, so the first send finds no pending number and sends no message.
        assertTrue(phoneReceived().isEmpty())

        Host.block("0101234", "+82101234")
        Host.block("0105678")
        observerJobRuns()
        sendBlockNumbers()

        val sent = phoneReceived().single()
        assertEquals("BlockNumber", sent.getString("action"))
        val blocked = sent.getJSONArray("blockedList")
        // The entries are sorted by number, so the test does not depend on their order in
        // blockedList.
        val entries = (0 until blocked.length()).map { blocked.getJSONObject(it) }.sortedBy { it.getString("originalNumber") }
        assertEquals(listOf("0101234", "0105678"), entries.map { it.getString("originalNumber") })
        // 0105678 was blocked without an E.164 form, so its entry carries an empty e164Number.
        assertEquals(listOf("+82101234", ""), entries.map { it.getString("e164Number") })
        // sendId is the newest timestamp among the entries that were sent.
        assertEquals(entries.maxOf { it.getLong("timestamp") }, sent.getLong("sendId"))
        assertFalse(sent.has("unblockedList"))

        // The provider deletes only the row whose _id ends the URI. So the row id is looked up
        // first and appended to CONTENT_URI.
        app.contentResolver.query(BlockedNumbers.CONTENT_URI, arrayOf("_id"), "original_number = ?", arrayOf("0105678"), null)!!
            .use { it.moveToFirst(); app.contentResolver.delete(BlockedNumbers.CONTENT_URI.buildUpon().appendPath(it.getString(0)).build(), null, null) }
        observerJobRuns()
        sendBlockNumbers()

        // phoneReceived still holds the first message, so the newest one is the last in the list.
        val unblocked = phoneReceived().last().getJSONArray("unblockedList")
        assertEquals("0105678", unblocked.getJSONObject(0).getString("originalNumber"))
        assertEquals(1, unblocked.length())
    }

    @Test
    fun whenTheNodeQueryFailsTheSendAndTheAckEndWithoutACrash() {
        Host.start()
        Host.block("0101234")
        Host.idleDebounce()
        // From here the node query fails. Neither the watch's send nor the ack for the phone's
        // message reaches the phone.
        PairedPhone.setAvailable(false)

        sendBlockNumbers()
        Host.phoneSends("""{"action":"BlockNumber","sendId":5,"blockedList":[{"originalNumber":"0105678","timestamp":5}]}""")

        assertTrue(phoneReceived().isEmpty())
        // The phone's block is still applied on the watch, even though the ack cannot go out.
        assertEquals(listOf("0101234", "0105678"), Host.blockedNumbers())
    }

    @Test
    fun withNoPhoneNothingIsSentAndTheObserverIsScheduledAgain() {
        Host.start(nearby = null)
        Host.block("0101234")

        // With no paired phone, running the observer queues no send and leaves the sync table
        // empty.
        observerJobRuns()

        assertNull(jobScheduler.getPendingJob(txJob))
        assertTrue(phoneReceived().isEmpty())
        assertTrue(syncTable().isEmpty())
    }

    @Test
    fun thePhonesBlockNumberMessageChangesTheWatchAndIsAcked() {
        Host.start()
        Host.block("0109999")

        Host.phoneSends("""{"action":"BlockNumber","sendId":500,
            "blockedList":[{"originalNumber":"0101234","e164Number":"+82101234","timestamp":500}],
            "unblockedList":[{"originalNumber":"0109999","e164Number":"","timestamp":400}]}""")

        assertEquals(listOf("0101234"), Host.blockedNumbers())
        // Both numbers came from the phone, so their rows are stored as already synced: 0101234 as
        // blocked and 0109999 as unblocked.
        assertEquals(listOf("0101234 1 1", "0109999 0 1"), syncTable())
        val ack = phoneReceived().single()
        assertEquals("AckStatus", ack.getString("action"))
        assertEquals(500, ack.getLong("sendId"))
    }

    @Test
    fun thePhonesAckMarksWhatItCoversAsSynced() {
        Host.start()
        Host.block("0101111")
        Host.block("0102222")
        Host.idleDebounce()
        // After the debounce both numbers are pending, and first is the timestamp the sync gave
        // 0101111.
        val pending = SyncDbUtils.queryAllNotSyncedNumbersList(app).associate { it.originalNumber to it.timestamp }
        val first = pending.getValue("0101111")
        // 0102222 is rewritten with timestamp first + 1 and stays pending. This lets one ack cover
        // one row but not the other.
        SyncDbUtils.insertOrReplaceNumbers(app, listOf(SyncDbUtils.queryAllNotSyncedNumbersList(app)
            .single { it.originalNumber == "0102222" }.apply { timestamp = first + 1 }.getContentValuesForSyncDb(0)))

        // An ack with no sendId or with sendId 0 marks nothing as synced.
        Host.phoneSends("""{"action":"AckStatus"}""")
        Host.phoneSends("""{"action":"AckStatus","sendId":0}""")
        assertEquals(2, SyncDbUtils.queryAllNotSyncedNumbersList(app).size)

        // An ack with sendId first covers 0101111, whose timestamp equals first, but not 0102222
        // at first + 1.
        Host.phoneSends("""{"action":"AckStatus","sendId":$first}""")
        assertEquals(listOf("0101111 1 1", "0102222 1 0"), syncTable())
        sendBlockNumbers()
        assertEquals(listOf("0102222"), phoneReceived().single().getJSONArray("blockedList").let { a ->
            (0 until a.length()).map { a.getJSONObject(it).getString("originalNumber") }
        })

        Host.phoneSends("""{"action":"AckStatus","sendId":${first + 1}}""")
        // Runs the send again directly; with nothing left pending, it adds no message.
        Host.handleWork(TxJobIntentService::class.java, Intent().putExtra("ACTION_TYPE", TxActionType.BLOCK_NUMBER))
        assertEquals(1, phoneReceived().size)
    }

    @Test
    fun aCapabilityChangeConnectsThePhoneAndLaunchesTheSync() {
        Host.start(nearby = null)
        assertEquals(ConnectionStatus.NOT_CONNECTED, connectionMgr.getPeerConnectionType())
        PairedPhone.connect(Host.PHONE, false, "blocked_number_phone")
        val service = Robolectric.buildService(BlockedNumberListenerService::class.java).create().get()

        // Tasks.await must not run on the main thread, so the capability lookups and the listener
        // calls run on a worker.
        Host.onWorker {
            val client = Wearable.getCapabilityClient(app)
            service.onCapabilityChanged(Tasks.await(client.getCapability("other", CapabilityClient.FILTER_REACHABLE)))
            // A capability change for a name other than blocked_number_phone leaves the status
            // unchanged.
            assertEquals(ConnectionStatus.NOT_CONNECTED, connectionMgr.getPeerConnectionType())
            service.onCapabilityChanged(Tasks.await(client.getCapability("blocked_number_phone", CapabilityClient.FILTER_REACHABLE)))
        }

        // The only node is not nearby, so the connection is remote rather than Bluetooth.
        assertConnectedAndSyncLaunched(ConnectionStatus.CONNECTED_REMOTE)
    }

    @Test
    fun logLinesGoOutUnderBnwWithBluetoothAddressesMasked() {
        Log.i("Tag", "peer AA:BB:CC:DD:EE:FF")

        // The first four octets of the Bluetooth address are masked, and the tag gets the BNW/
        // prefix.
        assertEquals("peer ##:##:##:##:EE:FF", ShadowLog.getLogsForTag("BNW/Tag").single().msg)
        // safeForLog writes the input's length between underscores, followed by a masked copy. In
        // these inputs the first and fourth characters are replaced, a digit by # and a letter by
        // -. Null gives _N_.
        assertEquals("_5_#2a#5", Log.safeForLog("12a45"))
        assertEquals("_3_-bc", Log.safeForLog("abc"))
        assertEquals("_N_", Log.safeForLog(null))
    }

    @Test
    fun responseMgrReturnsTheResponsePushedForATransaction() {
        val response = object : Response {
            override fun onResponse(resultCode: ResultCode) {}
        }

        ResponseMgr.push(7, response)

        // pop returns the response pushed under the same transaction id; an id never pushed gives
        // null.
        assertSame(response, ResponseMgr.pop(7))
        assertNull(ResponseMgr.pop(8))
    }
}
