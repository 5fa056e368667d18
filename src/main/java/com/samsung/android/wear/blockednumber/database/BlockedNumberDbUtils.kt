/*
 * Thin wrappers over the system blocked-numbers content provider for reading rows, inserting many
 * at once and removing numbers. Unblock reads only each entry's original_number, finds the
 * provider rows that match it exactly and deletes them one at a time, so an entry with no match
 * deletes nothing.
 */
package com.samsung.android.wear.blockednumber.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.BlockedNumberContract.BlockedNumbers
import com.samsung.android.wear.blockednumber.Log

object BlockedNumberDbUtils {
    private val TAG = BlockedNumberDbUtils::class.java.simpleName
    /**
     * Passes its arguments straight to the provider's content URI; the returned cursor may be
     * null, and the caller must close it.
     */
    fun query(
        context: Context,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor? {
        return context.contentResolver.query(
            BlockedNumbers.CONTENT_URI, projection,
            selection, selectionArgs, sortOrder
        )
    }

    fun queryAllNumbers(context: Context): Cursor? {
        return query(context, null, null, null, null)
    }

    fun bulkInsert(context: Context, contentValuesList: List<ContentValues>) {
        Log.i(TAG, "bulkInsert: contentValuesList.size: " + contentValuesList.size)
        // An empty list skips the provider call entirely, though the size is still logged.
        if (contentValuesList.isNotEmpty()) {
            context.contentResolver.bulkInsert(
                BlockedNumbers.CONTENT_URI,
                contentValuesList.toTypedArray()
            )
        }
    }

    /**
     * Takes the same ContentValues shape as bulkInsert, so values built by NumberData for
     * insertion can be reused to remove the same numbers.
     */
    fun unblock(context: Context, contentValuesList: List<ContentValues>) {
        Log.i(TAG, "unblock: contentValuesList.size: " + contentValuesList.size)
        if (contentValuesList.isNotEmpty()) {
            contentValuesList.forEach { contentValues ->
                val originalNumber =
                    contentValues.getAsString("original_number")
                Log.v(TAG, "unblock: $originalNumber")

                // Failures are caught per entry, so one failing number is logged and the remaining
                // entries are still processed.
                try {
                    // Look up the row ids of the number, then delete each row by its own uri
                    context.contentResolver.query(
                        BlockedNumbers.CONTENT_URI,
                        arrayOf("_id"),
                        "original_number=?",
                        arrayOf(originalNumber),
                        null
                    )?.use { returnCursor ->
                        while (returnCursor.moveToNext()) {
                            // The id is read as text because it is only used as a path segment;
                            // for example, id 5 gives the content URI followed by /5.
                            val id = returnCursor.getString(0)
                            val rowUri = Uri.withAppendedPath(BlockedNumbers.CONTENT_URI, id)
                            context.contentResolver.delete(rowUri, null, null)
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "unBlockNumber : $e")
                }
            }
        }
    }
}
