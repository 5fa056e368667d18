/*
 * Keeps a local SQLite table named SyncTable, holding numbers with their blocked status, timestamp
 * and sync status, in step with the rows from BlockedNumberDbUtils and with number data received
 * from elsewhere. syncBnpDbWithSyncDb loads both sources into maps keyed by original number and
 * writes changed rows back as NOT_SYNCED. queryAllNotSyncedNumbersList then returns those pending
 * rows, and markNumbersSyncedHavingBlockedStatus flips them to SYNCED up to a given timestamp.
 * findNumbersForInsertion keeps only incoming entries that are newer than the local ones and
 * returns two parallel ContentValues lists for callers to write. Inserts go through
 * insertOrReplaceNumbers, which replaces conflicting rows inside a single transaction.
 */
package com.samsung.android.wear.blockednumber.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.collection.ArrayMap
import com.samsung.android.wear.blockednumber.Log
import com.samsung.android.wear.blockednumber.constant.DbConstants.BlockedStatus
import com.samsung.android.wear.blockednumber.constant.DbConstants.SyncStatus
import com.samsung.android.wear.blockednumber.data.NumberData

object SyncDbUtils {

    private val TAG = SyncDbUtils::class.java.simpleName


    /**
     * Returns a cursor over every row and these five columns, or null when the readable database
     * is null or the query throws; the caller owns the cursor and must close it, as
     * getAllNumbersMapFromSyncDb does through use.
     */
    private fun queryAllNumbersFromSyncDb(context: Context): Cursor? {
        val selection: String? = null
        val selectionArgs: Array<String>? = null
        var cursor: Cursor? = null
        val projection: Array<String?> =
            arrayOf("original_number", "e164_number", "blocked_status", "timestamp", "sync_status")
        try {
            val readableDatabase = SyncDatabaseHelper.getInstance(context).readableDatabase
            if (readableDatabase != null) {
                cursor = readableDatabase.query(
                    "SyncTable",
                    projection,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null
                )
            }
        } catch (e: Exception) {
            Log.msgPrintStacktrace(e)
        }
        return cursor
    }

    /*
    returns All the numbers that are not synced (are pending for sync)
     */
    fun queryAllNotSyncedNumbersList(context: Context): List<NumberData> {
        val selection = "sync_status = ?"
        // The status is bound in its string form, and SQLite compares that text against the stored
        // sync_status value.
        val selectionArgs = arrayOf(SyncStatus.NOT_SYNCED.toString())
        val projection: Array<String> = arrayOf("original_number", "e164_number", "timestamp", "blocked_status")
        val readableDatabase = SyncDatabaseHelper.getInstance(context).readableDatabase


        // Stays empty when the database is null, the query returns null or no row matches; use
        // closes the cursor once it has been converted.
        var notSyncedList: List<NumberData> = ArrayList()
        readableDatabase?.query(
            "SyncTable", projection, selection, selectionArgs,
            null, null, null
        )?.use {
            if (it.moveToFirst()) {
                notSyncedList = convertCursorToNumberDataList(it)
            }
        }

        return notSyncedList
    }

    fun insertOrReplaceNumbers(context: Context, contentValuesList: List<ContentValues>) {
        Log.i(TAG, "insertOrReplaceNumbers contentValuesList.size: " + contentValuesList.size)
        // Each row is inserted with CONFLICT_REPLACE, so a row that clashes on a unique key is
        // deleted and replaced instead of merged. An empty list still opens and commits an empty
        // transaction.
        val writableDatabase = SyncDatabaseHelper.getInstance(context).writableDatabase
        writableDatabase?.run {
            beginTransaction()
            try {
                for (values in contentValuesList) {
                    try {
                        insertWithOnConflict(
                            "SyncTable", null,
                            values, SQLiteDatabase.CONFLICT_REPLACE
                        )
                    } catch (e: Exception) {
                        // A failed insert is only printed and skipped, so the remaining rows still
                        // commit with the transaction.
                        e.printStackTrace()
                    }
                }
                setTransactionSuccessful()
            } finally {
                // endTransaction runs in finally; if anything escapes the loop before
                // setTransactionSuccessful, every insert in the batch is rolled back.
                endTransaction()
            }
        }
    }

    /**
     * Updates the SyncDb rows matching [selection] and [selectionArgs] with the provided [contentValues].
     */
    private fun update(
        context: Context, contentValues: ContentValues,
        selection: String, selectionArgs: Array<String>
    ): Int? {
        // The result is null when writableDatabase is null, because of the safe call. It is 0 when
        // no row matched or when the update threw.
        var noOfUpdatedRows: Int? = 0
        try {
            val writableDatabase = SyncDatabaseHelper.getInstance(context).writableDatabase
            noOfUpdatedRows = writableDatabase
                ?.update("SyncTable", contentValues, selection, selectionArgs)
        } catch (e: Exception) {
            Log.msgPrintStacktrace(e)
        }
        return noOfUpdatedRows
    }

    /*
    Marks all the entries having sync_status = NOT_SYNCED and (timestamp <= timeStamp) as SYNCED
     */
    fun markNumbersSyncedHavingBlockedStatus(context: Context, timeStamp: Long) {
        // Only pending rows at or before timeStamp change. For example, with pending rows stamped
        // 100 and 200 and timeStamp 150, only the row stamped 100 becomes SYNCED, so a change made
        // after that point stays pending.
        val selection = "sync_status = ? AND timestamp <= ?"
        val selectionArgs = arrayOf(
            SyncStatus.NOT_SYNCED.toString(),
            timeStamp.toString()
        )
        val contentValues = ContentValues()
        contentValues.put("sync_status", SyncStatus.SYNCED)
        val noOfUpdatedRows = update(context, contentValues, selection, selectionArgs)
        Log.i(
            TAG, "markAllNotSyncedNumbersAsSynced() timeStamp = " +
                    "$timeStamp, noOfUpdatedRows= $noOfUpdatedRows"
        )
    }

    /*
    Compares all the entries in Sync Table with Blocked Numbers Table.
    Makes required changes in Sync Table so that both are in sync.
    All the entries are marked as NOT_SYNCED.
     */
    fun syncBnpDbWithSyncDb(context: Context) {
        // Both maps are keyed by original_number. If a source holds two rows with the same
        // original number, the later row overwrites the earlier one.
        val allNumbersMapFromSyncDb = getAllNumbersMapFromSyncDb(context)
        val allNumbersMapFromBnpDb = getAllNumbersMapFromBnpDb(context)
        val insertList = ArrayList<ContentValues>()

        for (es in allNumbersMapFromBnpDb) {
            val originalNumber = es.key
            val contentValues: ContentValues = es.value.getContentValuesForSyncDb(SyncStatus.NOT_SYNCED)

            // A number from the blocked store is written when SyncTable lacks it or holds it with
            // a status other than BLOCKED. Its timestamp is the current time, set in
            // getAllNumbersMapFromBnpDb, so a number that is blocked again after being unblocked
            // gets a fresh, newer timestamp.
            if (!allNumbersMapFromSyncDb.containsKey(originalNumber)
                || BlockedStatus.BLOCKED != allNumbersMapFromSyncDb[originalNumber]?.blockedStatus
            ) {
                insertList.add(contentValues)
            }
        }

        for (es in allNumbersMapFromSyncDb) {

            val originalNumber = es.key
            // A row that SyncTable lists as BLOCKED but that is gone from the blocked store is
            // kept as an UNBLOCKED row stamped now, not deleted, so the unblock can itself be sent
            // as a pending change.
            if (!allNumbersMapFromBnpDb.containsKey(originalNumber)
                && BlockedStatus.BLOCKED == es.value.blockedStatus
            ) {
                // This changes the object stored in the map in place. That is harmless because the
                // map is a local snapshot that is thrown away afterwards.
                val numberData: NumberData = es.value
                numberData.blockedStatus = BlockedStatus.UNBLOCKED
                numberData.timestamp = System.currentTimeMillis()
                val contentValues = numberData.getContentValuesForSyncDb(SyncStatus.NOT_SYNCED)
                insertList.add(contentValues)
            }
        }

        Log.i(TAG, "syncBNPDbWithSyncDb: , insertList.size: " + insertList.size)
        // Rows that already agree with the blocked store are not rewritten, so they keep their
        // current sync status.
        SyncDbUtils.insertOrReplaceNumbers(context, insertList)
    }

    private fun getAllNumbersMapFromBnpDb(context: Context): ArrayMap<String, NumberData> {
        // Every row read here becomes BLOCKED and is stamped with the time it is read. A null
        // cursor from BlockedNumberDbUtils gives an empty map.
        val allBnpNumbersMap = ArrayMap<String, NumberData>()
        BlockedNumberDbUtils.queryAllNumbers(context)?.use {
            if (it.moveToFirst()) {
                val originalNumberIndex = it.getColumnIndex("original_number")
                val e164NumberIndex = it.getColumnIndex("e164_number")
                do {
                    allBnpNumbersMap[it.getString(originalNumberIndex)] =
                        NumberData(
                            it.getString(originalNumberIndex),
                            it.getString(e164NumberIndex),
                            System.currentTimeMillis(), BlockedStatus.BLOCKED
                        )
                } while (it.moveToNext())
            }
        }
        return allBnpNumbersMap
    }

    private fun getAllNumbersMapFromSyncDb(context: Context): ArrayMap<String, NumberData> {
        // Unlike the blocked-store map, this keeps each row's stored timestamp and blocked_status,
        // which later drive the comparisons.
        val allNumbersMap = ArrayMap<String, NumberData>()
        queryAllNumbersFromSyncDb(context)?.use {
            if (it.moveToFirst()) {
                val originalNumberIndex = it.getColumnIndex("original_number")
                val e164NumberIndex = it.getColumnIndex("e164_number")
                val timeStampIndex = it.getColumnIndex("timestamp")
                val statusIndex = it.getColumnIndex("blocked_status")
                do {
                    allNumbersMap[it.getString(originalNumberIndex)] =
                        NumberData(
                            it.getString(originalNumberIndex),
                            it.getString(e164NumberIndex),
                            it.getLong(timeStampIndex),
                            it.getInt(statusIndex)
                        )
                } while (it.moveToNext())
            }
        }
        return allNumbersMap
    }

    /**
     * Compares incoming numbers ([receivedNumberDataMap]) with numbers present in SyncDb
     * by comparing their timeStamp
     * and returns all those which have more timeStamp.
     *
     */
    fun findNumbersForInsertion(
        context: Context,
        receivedNumberDataMap: ArrayMap<String, NumberData>
    ): List<List<ContentValues>> {
        // The two lists are filled in lockstep, so entry i of each list comes from the same
        // received NumberData.
        val insertForSyncDbList = ArrayList<ContentValues>()
        val insertForBNPDbList = ArrayList<ContentValues>()
        val allNumbersMapFromSyncDb = getAllNumbersMapFromSyncDb(context)
        for (originalNumber in receivedNumberDataMap.keys) {
            val receivedNumberData = receivedNumberDataMap[originalNumber]
            if (allNumbersMapFromSyncDb.containsKey(originalNumber)) {
                // Only a strictly newer timestamp wins. A received 500 against a local 500 is
                // skipped, while 501 goes into both lists. Rows are stored as SYNCED, so
                // queryAllNotSyncedNumbersList will not return them as pending.
                if (receivedNumberData!!.timestamp > allNumbersMapFromSyncDb[originalNumber]?.timestamp!!) {
                    insertForSyncDbList.add(receivedNumberData.getContentValuesForSyncDb(SyncStatus.SYNCED))
                    insertForBNPDbList.add(receivedNumberData.getContentValuesForBlockedNumberDb())
                }
            } else {
                insertForSyncDbList.add(receivedNumberData!!.getContentValuesForSyncDb(SyncStatus.SYNCED))
                insertForBNPDbList.add(receivedNumberData.getContentValuesForBlockedNumberDb())
            }
        }
        Log.d(TAG, "findNumbersForInsertion: insertionList.size: ${insertForSyncDbList.size}")
        // Index 0 holds the SyncTable rows and index 1 holds the blocked-number store rows, and
        // callers depend on this order.
        return arrayListOf(insertForSyncDbList, insertForBNPDbList)
    }

    //Util functions for DB communication
    private fun convertCursorToNumberDataList(cursor: Cursor?): ArrayList<NumberData> {
        // Builds one NumberData per row in cursor order. A null or empty cursor gives an empty
        // list.
        val cursorList = ArrayList<NumberData>()
        // moveToFirst rewinds the cursor, so the caller's current position does not matter.
        if (cursor != null && cursor.moveToFirst()) {
            val originalNumberIndex = cursor.getColumnIndex("original_number")
            val e164NumberIndex = cursor.getColumnIndex("e164_number")
            val timeStampIndex = cursor.getColumnIndex("timestamp")
            val statusIndex = cursor.getColumnIndex("blocked_status")
            do {
                cursorList.add(
                    NumberData(
                        cursor.getString(originalNumberIndex),
                        cursor.getString(e164NumberIndex),
                        cursor.getLong(timeStampIndex),
                        cursor.getInt(statusIndex)
                    )
                )
            } while (cursor.moveToNext())
        }
        return cursorList
    }
}
