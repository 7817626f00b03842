/*
 * Static helpers that read, add and remove favourite rhymes through the content provider at
 * RhymeSchema.FevoriteRhymes.CONTENT_URI. Each row maps to a RhymeObject. The image sequence is
 * stored as text and parsed back into an int when read.
 */
package com.fennoria.provider;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;

import com.fennoria.rhyme.RhymeObject;

import java.util.ArrayList;
import java.util.List;

public class RhymeDBHelper {

	public static List<RhymeObject> getAllRhymes(Activity activity){
		List<RhymeObject> rhymeList = new ArrayList<RhymeObject>();
		Cursor cursor = activity.getContentResolver().query(RhymeSchema.FevoriteRhymes.CONTENT_URI, null, null, null, null);

		// A null cursor or an empty result leaves the list empty rather than failing.
		if(cursor != null && cursor.moveToFirst()){
			do{
				RhymeObject obj = new RhymeObject();
				cursor.getString(cursor.getColumnIndex(RhymeSchema.FevoriteRhymes.FEVORITE_ID));
				obj.setDisplayName(cursor.getString(cursor.getColumnIndex(RhymeSchema.FevoriteRhymes.FEVORITE_DISPLAY_NAME)));
				obj.setFileName(cursor.getString(cursor.getColumnIndex(RhymeSchema.FevoriteRhymes.FEVORITE_FILE_NAME)));
				// The column holds text written by addFavoriteRhyme, so "7" parses to 7; a
				// non-numeric value would throw NumberFormatException.
				obj.setRhymeImageId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(RhymeSchema.FevoriteRhymes.FEVORITE_RHYMY_IMAGE_ID))));
				rhymeList.add(obj);
			}while(cursor.moveToNext());
		}
		// The cursor is closed after the loop, on both the empty and the filled path.
		if(cursor != null){
			cursor.close();
		}

		return rhymeList;
	}

	public static void addFavoriteRhyme(Activity activity, String displayName, String fileName, int rhymeImageId){
		ContentValues values = new ContentValues();
		values.put(RhymeSchema.FevoriteRhymes.FEVORITE_DISPLAY_NAME, displayName);
		values.put(RhymeSchema.FevoriteRhymes.FEVORITE_FILE_NAME, fileName);
		// Concatenating with "" stores the int as text, so 7 becomes "7", which getAllRhymes
		// parses back.
		values.put(RhymeSchema.FevoriteRhymes.FEVORITE_RHYMY_IMAGE_ID, "" + rhymeImageId);
		activity.getContentResolver().insert(RhymeSchema.FevoriteRhymes.CONTENT_URI, values);
	}

	/**
	 * Removes every row whose display name equals the argument, so duplicates go together; the
	 * name is bound to the ? placeholder instead of being spliced into the clause.
	 */
	public static void deleteFavorite(Activity activity, String displayName){
		String where = RhymeSchema.FevoriteRhymes.FEVORITE_DISPLAY_NAME + " = ?";

		activity.getContentResolver().delete(RhymeSchema.FevoriteRhymes.CONTENT_URI, where, new String[]{displayName});
	}
}
