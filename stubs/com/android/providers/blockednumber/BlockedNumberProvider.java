// Stand-in for the system blocked-number provider (BlockedNumberContract.BlockedNumbers, authority
// com.android.blockednumber), which the host lacks: a small SQLite table with the columns the app
// uses. Runs and tests register it under BlockedNumberContract.AUTHORITY.
package com.android.providers.blockednumber;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BlockedNumberContract.BlockedNumbers;

public class BlockedNumberProvider extends ContentProvider {
  private static final String TABLE = "blocked";

  private SQLiteOpenHelper helper;

  @Override
  public boolean onCreate() {
    helper = new SQLiteOpenHelper(getContext(), "blockednumbers.db", null, 1) {
      @Override
      public void onCreate(SQLiteDatabase db) {
        // A number stored without its E.164 form reads back as an empty string, not null.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "original_number TEXT NOT NULL," + "e164_number TEXT NOT NULL DEFAULT '')");
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      }
    };
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    return helper.getReadableDatabase()
        .query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    long id = helper.getWritableDatabase().insertOrThrow(TABLE, null, values);
    getContext().getContentResolver().notifyChange(BlockedNumbers.CONTENT_URI, null);
    return ContentUris.withAppendedId(BlockedNumbers.CONTENT_URI, id);
  }

  /** Deletes the row that the uri names (content://com.android.blockednumber/blocked/ID). */
  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    int count = helper.getWritableDatabase()
        .delete(TABLE, "_id = ?", new String[] {uri.getLastPathSegment()});
    getContext().getContentResolver().notifyChange(BlockedNumbers.CONTENT_URI, null);
    return count;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    throw new UnsupportedOperationException("update");
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }
}
