/*
 * Turns every number the sync database reports as not yet synced into one JSON message, splitting
 * entries into a blocked array and an unblocked array. The list comes from SyncDbUtils, is kept in
 * a field, and build returns null when it is empty. Each entry carries its original number, E.164
 * number and timestamp. The message also carries the action name and a send id equal to the
 * largest timestamp among the entries.
 */
package com.samsung.android.wear.blockednumber.tx.jsonbuilder

import android.content.Context
import com.samsung.android.wear.blockednumber.Log
import com.samsung.android.wear.blockednumber.constant.DbConstants.BlockedStatus
import com.samsung.android.wear.blockednumber.data.NumberData
import com.samsung.android.wear.blockednumber.database.SyncDbUtils
import com.samsung.android.wear.blockednumber.tx.constant.TxConstant
import org.json.JSONArray
import org.json.JSONObject

internal class TxBlockNumberJsonBuilder : TxJsonBuilder {
    /**
     * Replaced on every build call, so it holds only the latest query result.
     */
    private lateinit var blockedNumberList: List<NumberData>

    override fun build(context: Context): String? {
        blockedNumberList = SyncDbUtils.queryAllNotSyncedNumbersList(context)

        if (blockedNumberList.isEmpty()) {
            Log.i(TAG, "build: mBlockedNumberList is empty")
            return null
        }

        Log.i(TAG, "build: mBlockedNumberList.size = ${blockedNumberList.size}")

        if (blockedNumberList.isEmpty()) {
            return null
        }

        val json = JSONObject()
        val blockedList = JSONArray()
        val unblockedList = JSONArray()
        // Starts at 0 and ends as the largest timestamp seen, e.g. timestamps 100, 300 and 200
        // give a sendId of 300; if every timestamp is 0 or less it stays 0.
        var sendId = 0L
        for (numberData in blockedNumberList) {
            val numberInfo = JSONObject()
            // Only BLOCKED marks a blocked number; anything else is unblocked
            if (numberData.blockedStatus == BlockedStatus.BLOCKED) {
                with(numberInfo) {
                    put(TxConstant.NumbersList.KEY_ORIGINAL_NUMBER, numberData.originalNumber)
                    put(TxConstant.NumbersList.KEY_E164_NUMBER, numberData.e164Number)
                    put(TxConstant.NumbersList.KEY_TIMESTAMP, numberData.timestamp)
                }
                blockedList.put(numberInfo)
            } else {
                with(numberInfo) {
                    put(TxConstant.NumbersList.KEY_ORIGINAL_NUMBER, numberData.originalNumber)
                    put(TxConstant.NumbersList.KEY_E164_NUMBER, numberData.e164Number)
                    put(TxConstant.NumbersList.KEY_TIMESTAMP, numberData.timestamp)
                }
                unblockedList.put(numberInfo)
            }
            if (sendId < numberData.timestamp) {
                sendId = numberData.timestamp
            }
        }

        // Each entry goes into exactly one array, so at least one array has entries here; an array
        // with no entries is left out of the JSON rather than sent empty.
        if (blockedList.length() > 0 || unblockedList.length() > 0) {
            with(json) {
                put(TxConstant.KEY_ACTION, TxConstant.BlockNumber.ACTION)
                put(TxConstant.KEY_SEND_ID, sendId)
                if (blockedList.length() > 0) {
                    put(TxConstant.BlockNumber.KEY_BLOCKED_LIST, blockedList)
                }
                if (unblockedList.length() > 0) {
                    put(TxConstant.BlockNumber.KEY_UNBLOCKED_LIST, unblockedList)
                }
            }
        }
        return json.toString()
    }

    companion object {
        private val TAG = TxBlockNumberJsonBuilder::class.java.simpleName
    }
}
