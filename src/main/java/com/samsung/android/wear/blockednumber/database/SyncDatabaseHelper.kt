/*
 * Opens a local SQLite database with one table, SyncTable, whose columns match the values
 * NumberData builds for the sync store. Every call to getInstance returns one shared helper. Table
 * creation and dropping run inside a transaction that logs and swallows any error. An upgrade
 * keeps the existing rows, while a downgrade drops the table and rebuilds it empty.
 */
package com.samsung.android.wear.blockednumber.database

import android.annotation.SuppressLint
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.samsung.android.wear.blockednumber.Log

class SyncDatabaseHelper private constructor(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    override fun onCreate(db: SQLiteDatabase) {
        createTable(db)
    }

    private fun createTable(db: SQLiteDatabase) {
        try {
            db.beginTransaction()
            db.execSQL(CREATE_TABLE)
            db.setTransactionSuccessful()
        } catch (e: Throwable) {
            Log.e(TAG, e.message, e)
        } finally {
            db.endTransaction()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Log.d(TAG, "onUpgrade old = $oldVersion, new = $newVersion")
        // Nothing to do on upgrade
    }

    /**
     * Dropping first matters, because CREATE TABLE IF NOT EXISTS alone would leave the old table
     * and its rows in place.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Log.d(TAG, "onDowngrade old = $oldVersion, new = $newVersion")
        deleteTable(db)
        createTable(db)
    }

    private fun deleteTable(db: SQLiteDatabase) {
        try {
            db.beginTransaction()
            db.execSQL(DROP_TABLE)
            db.setTransactionSuccessful()
        } catch (e: Throwable) {
            Log.e(TAG, e.message, e)
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        private val TAG = SyncDatabaseHelper::class.java.simpleName
        private const val DATABASE_VERSION = 1
        private const val DROP_TABLE = "DROP TABLE IF EXISTS SyncTable"
        /**
         * original_number is UNIQUE, so a second insert of the same number fails unless the insert
         * call resolves the conflict.
         */
        private const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS SyncTable" +
                " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "original_number TEXT NOT NULL UNIQUE," +
                "e164_number TEXT," +
                "blocked_status INTEGER," +
                "timestamp INTEGER," +
                "sync_status INTEGER" + ")"
        private const val DATABASE_NAME = "sync_database.db"

        @SuppressLint("StaticFieldLeak")
        private var INSTANCE: SyncDatabaseHelper? = null
        /**
         * Synchronized so concurrent first calls cannot build two helpers; the helper built from
         * the first caller's context is returned to every later caller, whatever context they
         * pass.
         */
        @Synchronized
        fun getInstance(context: Context): SyncDatabaseHelper {
            return INSTANCE ?: SyncDatabaseHelper(context).also { INSTANCE = it }
        }
    }
}
