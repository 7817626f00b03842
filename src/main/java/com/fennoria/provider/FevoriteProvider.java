/*
 * Serves one SQLite table through a ContentProvider. The table is created on first open with an
 * autoincrement id and text columns for the display name, file name and image id, all named by
 * RhymeSchema.FevoriteRhymes. Every operation passes its projection, selection and values straight
 * to SQLiteDatabase on that table. The URI is used only to build an insert's result, so every URI
 * sent here reaches the same rows.
 */
package com.fennoria.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.fennoria.provider.RhymeSchema.FevoriteRhymes;

/**
 * Stores the favorite rhymes in one SQLite table served at FevoriteRhymes.CONTENT_URI.
 */
public class FevoriteProvider extends ContentProvider {

	private static final String TABLE = "fevorite";

	private SQLiteOpenHelper dbHelper;

	@Override
	public boolean onCreate() {
		// The helper opens the database file only when a read or write first asks for it, so
		// onCreate does no disk work.
		dbHelper = new SQLiteOpenHelper(getContext(), "fevorite.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// Image ids go into a TEXT column, so readers get them back as text or through a
				// cursor's numeric getters; the tests read 6 back as an int.
				db.execSQL("CREATE TABLE " + TABLE + " (" + FevoriteRhymes.FEVORITE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
						+ FevoriteRhymes.FEVORITE_DISPLAY_NAME + " TEXT, " + FevoriteRhymes.FEVORITE_FILE_NAME + " TEXT, "
						+ FevoriteRhymes.FEVORITE_RHYMY_IMAGE_ID + " TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return dbHelper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return FevoriteRhymes.CONTENT_TYPE;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = dbHelper.getWritableDatabase().insert(TABLE, null, values);
		// A failed insert returns -1, which yields a URI ending in /-1.
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// A null selection deletes every row; the return value is the number removed.
		return dbHelper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return dbHelper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
	}
}
