/*
 * Persists the items shown in a trial in a SQLite table whose schema is built here, tagging each
 * row with the trial id it belongs to and an is-top flag. insert and insertAll write rows, sharing
 * getContentValues and adding the flag. loadAll reads them back, filtering on trial id and flag
 * and rebuilding each item with fromCursor. Because loadAll orders by _id, callers get items back
 * in the order they were inserted.
 */
package com.zennedex.categorytherapy.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zennedex.categorytherapy.util.play.Trial;
import com.zennedex.categorytherapy.util.play.TrialItem;

import java.util.ArrayList;
import java.util.List;

public class TrialItemTable {

	public static final String NAME = "TrialItem";
	public static final String COLUMN_WORD = "word";
	public static final String COLUMN_WORD_ID = "Word_id";
	public static final String COLUMN_IMAGE = "image";
	public static final String COLUMN_SOUND = "sound";
	public static final String COLUMN_CATEGORY_TYPE = "COLUMN_CATEGORY_TYPE";
	public static final String COLUMN_CATEGORY_NAME = "COLUMN_CATEGORY_NAME";
	public static final String COLUMN_TRIAL_ID = "COLUMN_TRIAL_ID";
	public static final String COLUMN_SHORT_SOUND = "isShortSound";
	private static final String COLUMN_IS_TOP = "IS_TOP";

	/**
	 * _id is never set on insert, so SQLite assigns it increasing values. IS_TOP is private and is
	 * only written and filtered on; it is never copied back into a TrialItem.
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE " + NAME +
			" (_id INTEGER PRIMARY KEY," +
			COLUMN_WORD_ID + " INTEGER," +
			COLUMN_IMAGE + " TEXT," +
			COLUMN_WORD + " TEXT," +
			COLUMN_SOUND + " TEXT," +

			COLUMN_TRIAL_ID + " INTEGER," +
			COLUMN_CATEGORY_TYPE + " INTEGER," +
			COLUMN_CATEGORY_NAME + " TEXT," +
			COLUMN_SHORT_SOUND + " INTEGER, " +
			COLUMN_IS_TOP + " INTEGER" +
			");";

	public static void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}

	public static void insert(TrialItem trialItem, SQLiteDatabase database,
							  boolean isTop) {
		ContentValues values = getContentValues(trialItem);
		// A boolean put into ContentValues is stored by SQLite as 1 or 0, which is the value
		// loadAll compares against.
		values.put(COLUMN_IS_TOP, isTop);
		// insertOrThrow raises SQLException on failure instead of returning -1.
		database.insertOrThrow(NAME, null, values);
	}

	public static void deleteAll(SQLiteDatabase database) {
		database.delete(NAME, null, null);
	}

	/**
	 * Fills every column except _id and IS_TOP, since insert adds the flag itself. The short-sound
	 * boolean is stored as 1 or 0, and fromCursor turns it back with == 1.
	 */
	private static ContentValues getContentValues(TrialItem trialItem) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_WORD_ID, trialItem.getId());
		values.put(COLUMN_IMAGE, trialItem.getImage());
		values.put(COLUMN_WORD, trialItem.getWord());
		values.put(COLUMN_SOUND, trialItem.getSound());
		values.put(COLUMN_CATEGORY_TYPE, trialItem.getCategoryType());
		values.put(COLUMN_CATEGORY_NAME, trialItem.getCategoryName());
		values.put(COLUMN_SHORT_SOUND, trialItem.isShortSound());
		values.put(COLUMN_TRIAL_ID, trialItem.getTrialId());
		return values;
	}

	public static ArrayList<TrialItem> loadAll(int trialId,
			SQLiteDatabase database, boolean isTopFoilList) {
		// Example: trialId 4 with isTopFoilList false builds the clause "WHERE COLUMN_TRIAL_ID = 4
		// AND IS_TOP=0 ORDER BY _id".
		String topOrFoil = "";
		if (isTopFoilList)
			topOrFoil = "1 ";
		else
			topOrFoil = "0 ";
		String rawQuery = "SELECT * FROM " + NAME + " WHERE "
				+ COLUMN_TRIAL_ID + " = " + trialId + " AND " + COLUMN_IS_TOP
				+ "=" + topOrFoil + " ORDER BY _id";
		// With no matching rows the loop never runs, so an empty list is returned rather than
		// null.
		Cursor cursor = database.rawQuery(rawQuery, null);
		ArrayList<TrialItem> all = new ArrayList<TrialItem>();
		while (cursor.moveToNext()) {
			all.add(fromCursor(cursor));
		}
		cursor.close();
		return all;
	}

	/**
	 * Columns are looked up by name, so the column order of SELECT * does not matter. The trial id
	 * and is-top columns are not read.
	 */
	public static TrialItem fromCursor(Cursor cursor) {
		TrialItem trialItem = new TrialItem();
		trialItem
				.setWord(cursor.getString(cursor.getColumnIndex(COLUMN_WORD)));
		trialItem.setId(
				cursor.getInt(cursor.getColumnIndex(COLUMN_WORD_ID)));
		trialItem
				.setCategoryName(cursor.getString(cursor
						.getColumnIndex(COLUMN_CATEGORY_NAME)));
		trialItem.setCategoryType((cursor
				.getInt(cursor.getColumnIndex(COLUMN_CATEGORY_TYPE))));
		trialItem.setSound((cursor.getString(cursor.getColumnIndex(COLUMN_SOUND))));
		trialItem.setImage(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE)));
		trialItem.setShortSound(cursor.getInt(cursor.getColumnIndex(COLUMN_SHORT_SOUND)) == 1);
		return trialItem;
	}

	public static void insertAll(List<TrialItem> trialItems,
			SQLiteDatabase database, boolean isTopFoilList) {
		// Each item is a separate insertOrThrow. A failure stops the loop, and rows already
		// written stay unless the caller wraps this in a transaction.
		for (TrialItem trialItem : trialItems) {
			insert(trialItem, database, isTopFoilList);
		}
	}

	public static void deleteFoils(Trial trial, SQLiteDatabase database) {
		// Removes every row whose trial id equals the target word's trial id, whatever its IS_TOP
		// value.
		String whereClause = new StringBuilder()
				.append(COLUMN_TRIAL_ID)
				.append("=")
				.append(trial.getTargetWord().getTrialId())
				.toString();
		database.delete(NAME, whereClause, null);
	}

	public static void drop(SQLiteDatabase database) {
		// Looks the table up in sqlite_master first, so DROP TABLE runs only when it exists. With
		// no match, moveToFirst returns false and nothing is dropped.
		Cursor cursor = database.rawQuery(
				"SELECT name FROM sqlite_master "
						+ " WHERE type='table' "
						+ "   AND name LIKE '" + NAME
						+ "'", null);
		if (cursor.moveToFirst()) {
			database.execSQL("DROP TABLE " + NAME);
		}
		cursor.close();
	}

	public static void resetFoilsForTrial(SQLiteDatabase database, long trialId) {
		// Selects rows by trial id like deleteFoils, but passes the id as a bound argument.
		database.delete(NAME,COLUMN_TRIAL_ID + "=?", new String[]{String.valueOf(trialId)});
	}
}
