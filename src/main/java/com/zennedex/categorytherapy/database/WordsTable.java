/*
 * Defines the words table, which holds each word with its image and sound file names and age
 * flags, and turns rows into TrialItems for play. A static lite flag decides both whether the
 * schema has the lite-target column and whether insert writes it, which keeps the two in step.
 * fromCursor reads columns this table does not define, so it needs a cursor from a query that
 * joins in those columns.
 */
package com.zennedex.categorytherapy.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.zennedex.categorytherapy.database.model.Word;
import com.zennedex.categorytherapy.util.play.TrialItem;

public class WordsTable {

	public static final String NAME = "words";
	public static final String COLUMN_WORD_NAME = "Word";
	public static final String COLUMN_IMAGE_FILENAME = "wordsImage_Filename";
	public static final String COLUMN_SOUND_FILENAME = "wordsSound_Filename";
	public static final String COLUMN_ALL_AGES = "All_ages";
	public static final String COLUMN_LITE_TARGET = "Lite_Target";

	/**
	 * This field must be declared before DATABASE_CREATE. Because it is not final, it is
	 * initialised in textual order, and a later declaration would still read false when the schema
	 * string is built.
	 */
	private static boolean mIsLite = true;

	private static final String DATABASE_CREATE = "CREATE TABLE " + NAME
			+ " (_id INTEGER PRIMARY KEY,"
			+ COLUMN_WORD_NAME + " TEXT,"
			+ COLUMN_IMAGE_FILENAME + " TEXT," 
			+ COLUMN_SOUND_FILENAME + " TEXT," 
			+ (mIsLite ? COLUMN_LITE_TARGET + " BOOLEAN,": "") 
			+ COLUMN_ALL_AGES + " BOOLEAN" + ");";

	public static void onCreate(SQLiteDatabase db) {
		db.execSQL(DATABASE_CREATE);
	}

	public static long insert(SQLiteDatabase db, Word word) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_WORD_NAME, word.getWordName());
		values.put(COLUMN_IMAGE_FILENAME, word.getImageFileName());
		values.put(COLUMN_SOUND_FILENAME, word.getSoundFileName());
		values.put(COLUMN_ALL_AGES, word.isAllAges());
		// Lite_Target is written only when the flag is set, matching the schema; putting a column
		// the table lacks makes the insert fail.
		if (mIsLite)
			values.put(COLUMN_LITE_TARGET, word.isLiteTarget());
		// Returns the new row id, or -1 if the insert fails.
		return db.insert(NAME, null, values);
	}

	public static void delete(SQLiteDatabase db, long id) {
		db.delete(NAME, BaseColumns._ID + "=?",
				new String[] { Long.toString(id) });
	}

	// Missing image or sound file names fall back to the word itself
	public static TrialItem fromCursor(Cursor cursor) {
		TrialItem trialItem = new TrialItem();

		// The word id comes from the row's _id.
		trialItem.setId(cursor.getLong(cursor.getColumnIndex(BaseColumns._ID)));
		// Sound_Print_Singular is not part of this table's schema, so the cursor must come from a
		// query that supplies that column.
		trialItem.setCategoryName((cursor.getString(cursor
				.getColumnIndex("Sound_Print_Singular"))));
		trialItem.setWord(cursor.getString(cursor
				.getColumnIndex(WordsTable.COLUMN_WORD_NAME)));

		String imageFilenameInDB = cursor.getString(cursor.getColumnIndex(WordsTable.COLUMN_IMAGE_FILENAME));
		// Example: the word "dog" with an empty image name gets the image "dog".
		if ((imageFilenameInDB != null) && (!imageFilenameInDB.isEmpty()))
			trialItem.setImage(imageFilenameInDB);
		else
			trialItem.setImage(trialItem.getWord());

		String soundFilenameInDB = cursor.getString(cursor.getColumnIndex(WordsTable.COLUMN_SOUND_FILENAME));
		if ((soundFilenameInDB != null) && (!soundFilenameInDB.isEmpty()))
		    trialItem.setSound(soundFilenameInDB);
		else
			trialItem.setSound(trialItem.getWord());

		// The category type is read under the words_categories column name, so the cursor must
		// include that table's columns.
		trialItem.setCategoryType((cursor
				.getInt(cursor
						.getColumnIndex(WordsCategoriesTable.COLUMN_CAT_TYPE))));
		// Any positive value counts as a short sound, whereas TrialItemTable accepts only 1.
		trialItem.setShortSound(cursor
				.getInt(cursor.getColumnIndex("Use_Find_or_Touch")) > 0);
		return trialItem;
	}

	public static void drop(SQLiteDatabase database) {
		// Checks sqlite_master first, so DROP TABLE runs only when the table exists.
		Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master " + " WHERE type='table' "
				+ "   AND name LIKE '" + NAME + "'",
				null);
		if (cursor.moveToFirst()) {
			database.execSQL("DROP TABLE " + NAME);
		}
		cursor.close();
	}
}
