/*
 * Checks the rules the jobs rely on. These cover how the sync table is merged with the provider,
 * which numbers from the phone are kept, and what JSON goes to the phone. They also cover how
 * NumberData reads JSON, how the connection type is chosen and when the companion counts as
 * supported. Most tests start the app with no phone paired, call the utilities directly and read
 * results from the sync table and the provider.
 */
package com.samsung.android.wear.blockednumber

import android.provider.Settings
import androidx.collection.ArrayMap
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.PairedPhone
import com.google.android.gms.wearable.Wearable
import com.samsung.android.wear.blockednumber.Host.app
import com.samsung.android.wear.blockednumber.Host.connectionMgr
import com.samsung.android.wear.blockednumber.Host.phoneReceived
import com.samsung.android.wear.blockednumber.Host.syncTable
import com.samsung.android.wear.blockednumber.connection.CompanionUtil
import com.samsung.android.wear.blockednumber.connection.ConnectionStatus
import com.samsung.android.wear.blockednumber.data.NumberData
import com.samsung.android.wear.blockednumber.database.SyncDbUtils
import com.samsung.android.wear.blockednumber.tx.jsonbuilder.TxBlockNumberJsonBuilder
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The rules the jobs rest on. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RulesTest {
    /**
     * Builds a sync-table row with an empty E.164 form. In the expected rows, 1 means blocked and
     * synced, and 0 means unblocked and pending.
     */
    private fun syncRow(number: String, timestamp: Long, blockedStatus: Int, syncStatus: Int) =
        NumberData(number, "", timestamp, blockedStatus).getContentValuesForSyncDb(syncStatus)


    @Test
    fun syncDbMergeRecordsEveryDifferenceFromTheProviderAsPending() {
        Host.start(nearby = null)
        SyncDbUtils.insertOrReplaceNumbers(app, listOf(
            syncRow("kept", 10, 1, 1), syncRow("removed", 10, 1, 1),
            syncRow("reblocked", 10, 0, 1), syncRow("stillUnblocked", 10, 0, 1)))
        listOf("new", "kept", "reblocked").forEach { Host.block(it) }

        SyncDbUtils.syncBnpDbWithSyncDb(app)

        // Each row whose blocked state differs from the provider becomes pending with the
        // provider's state. new and reblocked become blocked and removed becomes unblocked, while
        // kept and stillUnblocked already agree and stay synced.
        assertEquals(listOf("kept 1 1", "new 1 0", "reblocked 1 0", "removed 0 0", "stillUnblocked 0 1"), syncTable())
        assertTrue(SyncDbUtils.queryAllNotSyncedNumbersList(app).all { it.timestamp > 10 })
    }

    @Test
    fun onlyStrictlyNewerOrUnknownNumbersAreTakenFromThePhone() {
        Host.start(nearby = null)
        SyncDbUtils.insertOrReplaceNumbers(app, listOf(syncRow("same", 1000, 1, 1), syncRow("newer", 1000, 1, 1)))
        val received = ArrayMap<String, NumberData>().apply {
            put("same", NumberData("same", "", 1000, 0))
            put("newer", NumberData("newer", "", 1001, 0))
            // same has the watch's timestamp, newer is 1 ms later, and unknown has no row on the
            // watch.
            put("unknown", NumberData("unknown", "+8210", 5, 1))
        }

        val (forSyncDb, forProvider) = SyncDbUtils.findNumbersForInsertion(app, received)

        // An equal timestamp is not enough: only newer (1001 over 1000) and the unknown number are
        // taken.
        assertEquals(listOf("newer", "unknown"), forSyncDb.map { it.getAsString("original_number") }.sorted())
        // Rows taken from the phone are stored as synced.
        assertTrue(forSyncDb.all { it.getAsInteger("sync_status") == 1 })
        assertEquals(forSyncDb.map { it.getAsString("original_number") }, forProvider.map { it.getAsString("original_number") })
    }

    @Test
    fun theJsonForThePhoneSplitsTheListsAndSendsTheNewestTimestamp() {
        Host.start(nearby = null)
        // With an empty sync table there is nothing to send, so build returns null.
        assertNull(TxBlockNumberJsonBuilder().build(app))

        SyncDbUtils.insertOrReplaceNumbers(app, listOf(
            syncRow("a", 100, 1, 0), syncRow("b", 250, 0, 0), syncRow("c", 180, 1, 0), syncRow("synced", 900, 1, 1)))
        val json = JSONObject(TxBlockNumberJsonBuilder().build(app)!!)

        assertEquals("BlockNumber", json.getString("action"))
        // sendId is 250, the newest pending timestamp; the synced row at 900 is left out.
        assertEquals(250, json.getLong("sendId"))
        assertEquals(2, json.getJSONArray("blockedList").length())
        val unblocked = json.getJSONArray("unblockedList").getJSONObject(0)
        assertEquals("b", unblocked.getString("originalNumber"))
        assertEquals(250, unblocked.getLong("timestamp"))

        SyncDbUtils.markNumbersSyncedHavingBlockedStatus(app, 250)
        SyncDbUtils.insertOrReplaceNumbers(app, listOf(syncRow("d", 300, 1, 0)))
        // After marking up to 250, b is no longer pending. So the JSON built once d is added has
        // no unblockedList.
        assertFalse(JSONObject(TxBlockNumberJsonBuilder().build(app)!!).has("unblockedList"))
    }

    @Test
    fun numberDataFromJsonNeedsOnlyTheTimestamp() {
        val data = NumberData(JSONObject("""{"timestamp":7}"""), 1)

        // Missing text fields read as empty, and the blocked status comes from the second
        // argument.
        assertEquals(NumberData("", "", 7, 1), data)
        // With no E.164 form, the provider values leave e164_number out, so the provider's column
        // default applies.
        assertFalse(data.getContentValuesForBlockedNumberDb().containsKey("e164_number"))
        // timestamp is required; without it the constructor throws.
        assertThrows(JSONException::class.java) { NumberData(JSONObject("""{"originalNumber":"1"}"""), 1) }
    }

    @Test
    fun anyNearbyNodeMakesTheConnectionBluetooth() {
        Host.start(nearby = null)
        // The capability task is already complete, so result can be read on this thread.
        val capability = { Wearable.getCapabilityClient(app).getCapability("blocked_number_phone", CapabilityClient.FILTER_REACHABLE).result }

        connectionMgr.onCapabilityChanged(capability())
        assertEquals(ConnectionStatus.NOT_CONNECTED, connectionMgr.getPeerConnectionType())

        PairedPhone.connect("remote", false, "blocked_number_phone")
        PairedPhone.connect("nearby", true, "blocked_number_phone")
        connectionMgr.onCapabilityChanged(capability())
        // One nearby node is enough for Bluetooth, even with a remote node listed too.
        assertEquals(ConnectionStatus.CONNECTED_BT, connectionMgr.getPeerConnectionType())
    }

    @Test
    fun onlyASamsungCompanionOutsideWpcModeOnPlatform7IsSupported() {
        Host.start(vendor = "samsungMass", nearby = null)
        val resolver = app.contentResolver
        // samsungMass is accepted as a vendor. The property is read afresh on each access, so each
        // settings change below shows at once.
        assertTrue(CompanionUtil.isSupportedService)

        Settings.System.putInt(resolver, "setting_without_phone_connection_mode_on", 1)
        assertFalse(CompanionUtil.isSupportedService)
        Settings.System.putInt(resolver, "setting_without_phone_connection_mode_on", 0)
        Settings.System.putString(resolver, "device_platform_version", "6.0")
        assertFalse(CompanionUtil.isSupportedService)
        Settings.System.putString(resolver, "device_platform_version", "7.0")
        Settings.System.putString(resolver, "vendor", "other")
        assertFalse(CompanionUtil.isSupportedService)

        PairedPhone.connect(Host.PHONE, true, "blocked_number_phone")
        Host.phoneSends("""{"action":"BlockNumber","sendId":5,"blockedList":[{"originalNumber":"0101","timestamp":5}]}""")
        // With the companion unsupported, a phone message blocks nothing, even with a nearby phone
        // paired.
        assertTrue(Host.blockedNumbers().isEmpty())
    }

    @Test
    fun unusableMessagesFromThePhoneChangeNothing() {
        Host.start()
        val entry = """{"originalNumber":"0101","timestamp":5}"""

        // A wrong path, an empty or unknown action, truncated JSON and empty lists are each
        // ignored: nothing is blocked, recorded or acked.
        Host.phoneSends("""{"action":"BlockNumber","sendId":5,"blockedList":[$entry]}""", path = "/other")
        Host.phoneSends("""{"action":"","sendId":5,"blockedList":[$entry]}""")
        Host.phoneSends("""{"action":"Unknown","sendId":5,"blockedList":[$entry]}""")
        Host.phoneSends("""{"action":"BlockNumber","sendId":5,"blockedList":[$entry""")
        Host.phoneSends("""{"action":"BlockNumber","sendId":5,"blockedList":[],"unblockedList":[]}""")
        assertTrue(Host.blockedNumbers().isEmpty())
        assertTrue(syncTable().isEmpty())
        assertTrue(phoneReceived().isEmpty())

        // The first entry lacks a timestamp and is dropped, the other is still applied, and the
        // message is acked once.
        Host.phoneSends("""{"action":"BlockNumber","sendId":5,"blockedList":[{"originalNumber":"0100"},$entry]}""")
        assertEquals(listOf("0101"), Host.blockedNumbers())
        assertEquals(1, phoneReceived().size)
    }
}
