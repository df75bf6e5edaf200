/*
 * Stores one row per trial holding its answer state and flags, while the trial's words live in
 * TrialItemTable under the same trial id. insert writes the foils first, then the target word,
 * then the trial row. fromCursor relies on that order: it loads the items by _id, takes the last
 * one as the target and the rest as foils. load, loadAll and fromCursor rebuild full Trial objects
 * this way, whereas update, insertInPosition and resetFoils touch only the trial row.
 */
package com.zennedex.categorytherapy.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

import com.zennedex.categorytherapy.util.play.Trial;
import com.zennedex.categorytherapy.util.play.TrialItem;

import java.util.ArrayList;

public class TrialTable {

	public static final String NAME = "TrialTable";
	public static final String COLUMN_SEEN = "seen";
	public static final String COLUMN_GOT_CORRECT = "GOT_CORRECT";
	public static final String COLUMN_TARGET_WORD_ID = "TARGET_WORD_ID";
	public static final String COLUMN_PARENT_CATEGORY = "PARENT_CATEGORY";
	public static final String COLUMN_TARGET_NAME = "TARGET_NAME";
	public static final String COLUMN_HINT_DISPLAYED = "HINT_DISPLAYED";
	public static final String COLUMN_HINT_VISIBLE = "HINT_VISIBLE";
	public static final String COLUMN_USER_SELECT = "USER_SELECT";
	public static final String COLUMN_REPEAT_USED = "REPEAT_USED";
	public static final String COLUMN_HINT_USED = "HINT_USED";
	public static final String COLUMN_TARGET_POSITION = "TARGET_POSITION";
	public static final String COLUMN_TOP_FOIL_LIST = "TOP_FOIL_LIST";
	
	private static final String DATABASE_CREATE = "CREATE TABLE " + NAME
			+ " (_id INTEGER PRIMARY KEY,"
			+ COLUMN_TARGET_WORD_ID + " INTEGER,"
			+ COLUMN_TARGET_POSITION + " INTEGER,"
			+ COLUMN_USER_SELECT + " INTEGER,"
			+ COLUMN_TOP_FOIL_LIST + " TEXT,"
			+ COLUMN_REPEAT_USED + " INTEGER,"
			+ COLUMN_SEEN + " INTEGER," 
			+ COLUMN_GOT_CORRECT + " INTEGER,"
			+ COLUMN_HINT_DISPLAYED + " INTEGER," 
			+ COLUMN_PARENT_CATEGORY + " TEXT,"
			+ COLUMN_TARGET_NAME + " TEXT,"
			+ COLUMN_HINT_VISIBLE + " INTEGER, " 
			+ COLUMN_HINT_USED + " INTEGER " + ");";

	public static void onCreate(SQLiteDatabase db) {
		db.execSQL(DATABASE_CREATE);
	}

	public static void deleteAll(SQLiteDatabase database) {
		Log.d("TrialTable", "deleteAll");
		database.delete(NAME, null, null);
	}

	/**
	 * Items are stored with the flag false, which is the list fromCursor loads back. The foils
	 * must go in before the target, or a foil would be read back as the target. fromCursor finds
	 * the items by this row's _id, so the items' own trial id must equal trialId.
	 */
	public static void insert(Trial trial, SQLiteDatabase database, int trialId) {
		TrialItemTable.insertAll(trial.getFoilList(), database, false);
		TrialItemTable.insert(trial.getTargetWord(), database, false);

		ContentValues values = getContentValues(trial);
		// The _id is set explicitly, so insertOrThrow throws if a row with that _id already
		// exists.
		values.put(BaseColumns._ID, trialId);
		database.insertOrThrow(NAME, null, values);
	}

	/**
	 * Booleans are stored as 1 or 0 and read back with == 1. The target position is stored in its
	 * raw form. No _id is set here; each caller adds its own.
	 */
	private static ContentValues getContentValues(Trial trial) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_TARGET_WORD_ID, trial.getTargetWord().getId());

		values.put(COLUMN_SEEN, trial.isSeen());
		values.put(COLUMN_GOT_CORRECT, trial.isGotCorrectAnswer());
		values.put(COLUMN_HINT_DISPLAYED, trial.isHintDisplayed());
		values.put(COLUMN_HINT_VISIBLE, trial.isHintVisible());
		values.put(COLUMN_HINT_USED, trial.isHintUsed());
		
		values.put(COLUMN_PARENT_CATEGORY, trial.getParentCategory());
		values.put(COLUMN_TARGET_NAME, trial.getTargetName());
		values.put(COLUMN_USER_SELECT, trial.getUserSelect());
		values.put(COLUMN_REPEAT_USED, trial.getRepeatUsed());
		values.put(COLUMN_TARGET_POSITION, trial.getRawTargetPosition());
		return values;
	}

	/**
	 * 
	 * @param trialId
	 *            - note that this is database index so very likely the trialId
	 *            is offset by one
	 */

	public static Trial load(int trialId, SQLiteDatabase database) {
		// Example: a trialId of 0 loads the row with _id 1.
		int actualTrialId = trialId + 1;
		Log.d("Wewewe", "load begin: " + actualTrialId);
		Cursor cursor = database.query(NAME, null, BaseColumns._ID + "="
				+ actualTrialId, null, null, null, null);
		// If no row has that _id, moveToFirst returns false and reading the columns in fromCursor
		// throws.
		cursor.moveToFirst();

		Log.d("Wewewe", "load end: " + actualTrialId);

		Trial trial = fromCursor(cursor, database);
		cursor.close();
		return trial;
	}

	/**
	 * The cursor must already sit on a row. Each call also runs one query on TrialItemTable for
	 * that trial's items.
	 */
	public static Trial fromCursor(Cursor cursor, SQLiteDatabase database) {
		Trial trial = new Trial();
		int id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
		trial.setId(id);
		trial.setSeen(cursor.getInt(cursor.getColumnIndex(COLUMN_SEEN)) == 1);
		trial.setHintUsed(cursor.getInt(cursor.getColumnIndex(COLUMN_HINT_USED)) == 1);
		trial.setForceHintVisible(cursor.getInt(cursor.getColumnIndex(COLUMN_HINT_VISIBLE)) == 1);
		trial.setForceGotCorrect(cursor.getInt(cursor.getColumnIndex(COLUMN_GOT_CORRECT)) == 1);
		trial.setTargetPosition(cursor.getInt(cursor.getColumnIndex(COLUMN_TARGET_POSITION)));
		trial.setParentCategory(cursor.getString(cursor.getColumnIndex(COLUMN_PARENT_CATEGORY)));
		trial.setTargetName(cursor.getString(cursor.getColumnIndex(COLUMN_TARGET_NAME)));
		trial.setUserSelect(cursor.getInt(cursor.getColumnIndex(COLUMN_USER_SELECT)));
		trial.setRepeatUsedForce(cursor.getInt(cursor.getColumnIndex(COLUMN_REPEAT_USED)));
		trial.setHintDisplayedForce(cursor.getInt(cursor.getColumnIndex(COLUMN_HINT_DISPLAYED)) == 1);
		// the target word is stored after the foils, so it is the last item
		ArrayList<TrialItem> all = TrialItemTable.loadAll(id, database, false);
		// Example: a target plus 3 foils gives size 4, so index 3 is the target and indexes 0 to 2
		// are foils. An empty list gives index -1, and get throws IndexOutOfBoundsException.
		trial.setTargetWord(all.get(all.size() - 1), id);
		for (int i = 0; i < all.size() - 1; i++) {
			trial.addFoil(all.get(i));
		}

		return trial;
	}

	/**
	 * Writes only the trial row, under the given _id; no items are stored.
	 */
	public static void insertInPosition(Trial trial, SQLiteDatabase database,
			int position) {
		ContentValues values = getContentValues(trial);
		values.put(BaseColumns._ID, position);
		database.insertOrThrow(NAME, null, values);
	}

	public static ArrayList<Trial> loadAll(SQLiteDatabase database) {
		ArrayList<Trial> all = new ArrayList<Trial>();
		// There is no ORDER BY, so rows come back in SQLite's own order, and each row triggers a
		// separate item query.
		Cursor cursor = database.query(NAME, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			all.add(fromCursor(cursor, database));
		}
		cursor.close();
		return all;
	}

	public static void resetFoils(SQLiteDatabase database, Trial trial) {
		ContentValues values = new ContentValues();
		// Only the target position column changes, on the row matched by the trial's id; the
		// stored items are untouched.
		values.put(COLUMN_TARGET_POSITION, trial.getTargetPosition());
		database.update(NAME, values, BaseColumns._ID + "=?",
				new String[] { String.valueOf(trial.getId()) });
	}

	public static void drop(SQLiteDatabase database) {
		// Drops the table only after finding it in sqlite_master.
		Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master "
				+ " WHERE type='table' " + "   AND name LIKE '" + NAME + "'",
				null);
		if (cursor.moveToFirst()) {
			database.execSQL("DROP TABLE " + NAME);
		}
		cursor.close();
	}

	/**
	 * Rewrites every column from getContentValues on the row whose _id equals trialId; the stored
	 * items are not touched. If no row matches, nothing changes.
	 */
	public static void update(Trial trial, SQLiteDatabase database, int trialId) {
		ContentValues values = getContentValues(trial);
		values.put(BaseColumns._ID, trialId);
		database.update(NAME, values, BaseColumns._ID + "=" + trialId, null);
	}
}
