/*
 * Stores, per category name, a difficulty and whether the user selected that category, with static
 * helpers to create, write, read and drop the table. The category_name column holds the same text
 * as the category table's Category column, which is how the view queries join the two.
 */
package com.zennedex.categorytherapy.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.zennedex.categorytherapy.database.model.CategorySelection;

public class CategorySelectionTable {

  public static final String NAME = "Category_Selection";

  public static final String COLUMN_DIFFICULTY = "difficulty";
  public static final String COLUMN_CAT_ID = "category_name";
  public static final String COLUMN_IS_SELECTED = "is_selected";

  private static final String DATABASE_CREATE = "CREATE TABLE " + NAME
          + " (" + BaseColumns._ID + " INTEGER PRIMARY KEY,"
          + COLUMN_DIFFICULTY + " INTEGER,"
          + COLUMN_CAT_ID + " TEXT,"
          + COLUMN_IS_SELECTED + " BOOLEAN"
          + ");";

  public static void onCreate(SQLiteDatabase db) {
    db.execSQL(DATABASE_CREATE);
  }

  /**
   * Returns the new row id, or -1 if the insert fails.
   */
  public static long insert(SQLiteDatabase db, CategorySelection categorySelection) {
    ContentValues values = new ContentValues();
    values.put(CategorySelectionTable.COLUMN_CAT_ID, categorySelection.getCategoryId());
    values.put(CategorySelectionTable.COLUMN_DIFFICULTY, categorySelection.getDifficulty());
    values.put(CategorySelectionTable.COLUMN_IS_SELECTED, categorySelection.isSelected());
    return db.insert(CategorySelectionTable.NAME, null, values);
  }

  /**
   * Matches rows by category name rather than _id, so every row with that name gets the new
   * difficulty and flag. The result is the number of rows changed, 0 when no row has the name.
   */
  public static long update(SQLiteDatabase db, CategorySelection categorySelection) {
    ContentValues values = new ContentValues();
    values.put(CategorySelectionTable.COLUMN_CAT_ID, categorySelection.getCategoryId());
    values.put(CategorySelectionTable.COLUMN_DIFFICULTY, categorySelection.getDifficulty());
    values.put(CategorySelectionTable.COLUMN_IS_SELECTED, categorySelection.isSelected());
    String table = CategorySelectionTable.NAME;
    String whereClause = CategorySelectionTable.COLUMN_CAT_ID + "=?";
    String[] whereArgs = new String[1];
    whereArgs[0] = String.valueOf(categorySelection.getCategoryId());
    return db.update(table,  values, whereClause, whereArgs);
  }

  public static void delete(SQLiteDatabase db, long id) {
    String whereClause = "_id=?";
    String[] whereValues = {Long.toString(id)};
    db.delete(NAME, whereClause, whereValues);
  }

  /**
   * A row counts as selected only when the stored value is exactly 1; any other value reads as
   * false.
   */
  public static CategorySelection fromCursor(Cursor cursor) {
    return new CategorySelection(
        cursor.getInt(cursor.getColumnIndex(CategorySelectionTable.COLUMN_DIFFICULTY)),
        cursor.getString(cursor.getColumnIndex(CategorySelectionTable.COLUMN_CAT_ID)),
        (cursor.getInt(cursor.getColumnIndex(CategorySelectionTable.COLUMN_IS_SELECTED)) == 1));
  }

  /**
   * Checks that the table exists first, since DROP TABLE without IF EXISTS fails on a missing
   * table.
   */
  public static void drop(SQLiteDatabase db) {
    Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master " +
            " WHERE type='table' " +
            "   AND name LIKE '" + NAME + "'", null);
    if (cursor.moveToFirst()) {
      db.execSQL("DROP TABLE " + NAME);
    }
    cursor.close();
  }
}
