/*
 * Links word ids to a category name and a category type in its own table. It provides helpers that
 * create the table, add and delete rows, and drop it, plus a query string that selects every row
 * for one category name.
 */
package com.zennedex.categorytherapy.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.zennedex.categorytherapy.database.model.WordCategories;

public class WordsCategoriesTable {


	/**
	 * Category type values 0 through 6, stored in COLUMN_CAT_TYPE. They are static but not final.
	 */
	public static int TYPE_EASY = 0;
	public static int TYPE_MEDIUM_1 = 1;
	public static int TYPE_MEDIUM_2 = 2;
	public static int TYPE_HARD_1 = 3;
	public static int TYPE_HARD_2 = 4;
	public static int TYPE_HARD_3 = 5;
	public static int TYPE_HARD_4 = 6;

	public static final String NAME = "words_categories";
	public static final String COLUMN_WORD_ID = "Word_id";
	public static final String COLUMN_CAT_TYPE = "words_categoriescategory_type";
	public static final String COLUMN_CAT_NAME = "category_name";

	private static final String DATABASE_CREATE = "CREATE TABLE " + NAME
			+ " (_id INTEGER PRIMARY KEY," + COLUMN_WORD_ID + " INTEGER,"
			+ COLUMN_CAT_TYPE + " INTEGER," + COLUMN_CAT_NAME + " TEXT);";

	public static void onCreate(SQLiteDatabase db) {
		db.execSQL(DATABASE_CREATE);
	}

	public static long insert(SQLiteDatabase db, WordCategories wordCategories) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_WORD_ID, wordCategories.getWordId());
		values.put(COLUMN_CAT_NAME, wordCategories.getCatName());
		values.put(COLUMN_CAT_TYPE, wordCategories.getCatType());
		// SQLiteDatabase.insert returns the new row id, or -1 on error, without throwing.
		return db.insert(NAME, null, values);
	}

	public static void delete(SQLiteDatabase db, long id) {

		db.delete(NAME, BaseColumns._ID + "=?",
				new String[] { Long.toString(id) });
	}

	/**
	 * The single placeholder takes the category name as a selection argument of rawQuery.
	 */
	public static final String QUERY_ALL_IN_CATEGORY = "SELECT * FROM " + NAME
			+ " WHERE " + COLUMN_CAT_NAME + "=?";

	public static void drop(SQLiteDatabase database) {
		// Drops the table only after confirming it exists in sqlite_master, so calling this on a
		// database without it does nothing.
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
}
