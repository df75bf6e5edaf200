/*
 * Defines the category table's schema and converts between its rows and the app's model objects.
 * The database helper uses onCreate and drop to build and rebuild the table, and insert writes a
 * Category. The two cursor readers turn query rows back into a Category or a TrialItem. Both
 * readers look up columns by name, so the cursor they receive must carry every column they read;
 * for the TrialItem reader that includes columns from the word tables.
 */
package com.zennedex.categorytherapy.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zennedex.categorytherapy.database.model.Category;
import com.zennedex.categorytherapy.util.play.TrialItem;

public class CategoriesTable {

  public static final String NAME = "category";

  public static final String COLUMN_CATEGORY_NAME = "Category";
  public static final String COLUMN_CATEGORY_TYPE = "Type";
  public static final String COLUMN_IMAGE_FILENAME = "categoryImage_Filename";
  public static final String COLUMN_SOUND_FILENAME = "categorySound_Filename";
  public static final String COLUMN_SOUND_PRINT_PLURAL = "Sound_Print_Plural";
  public static final String COLUMN_SOUND_PRINT_SINGULAR = "Sound_Print_Singular";
  public static final String COLUMN_PLURAL_SHORT_TEXT = "Plural_Short_Text";
  public static final String COLUMN_NUM_OF_ITEMS = "num_of_items";
  public static final String COLUMN_NUM_OF_ITEMS_CHILD = "num_of_items_child";
  public static final String COLUMN_USE_FIND_OR_TOUCH = "Use_Find_or_Touch";
  public static final String COLUMN_PARENT_CATEGORY = "Parent_Category";

  /**
   * _id is the SQLite row key. The category name is a plain text column with no uniqueness
   * constraint, even though other tables join on it.
   */
  private static final String DATABASE_CREATE = "CREATE TABLE " + NAME
          + " (_id INTEGER PRIMARY KEY,"
          + COLUMN_CATEGORY_NAME + " TEXT,"
          + COLUMN_CATEGORY_TYPE + " TEXT,"
          + COLUMN_IMAGE_FILENAME + " TEXT,"
          + COLUMN_SOUND_FILENAME + " TEXT,"
          + COLUMN_SOUND_PRINT_PLURAL + " TEXT,"
          + COLUMN_SOUND_PRINT_SINGULAR + " TEXT,"
          + COLUMN_PLURAL_SHORT_TEXT + " TEXT,"
          + COLUMN_NUM_OF_ITEMS + " INTEGER,"
          + COLUMN_NUM_OF_ITEMS_CHILD + " INTEGER,"
          + COLUMN_USE_FIND_OR_TOUCH + " BOOLEAN,"
          + COLUMN_PARENT_CATEGORY + " TEXT"
          + ");";

  public static void onCreate(SQLiteDatabase db) {
    db.execSQL(DATABASE_CREATE);
  }

  /**
   * Returns the row id that SQLiteDatabase.insert assigns, or -1 if the insert fails; _id is not
   * set here.
   */
  public static long insert(SQLiteDatabase db, Category category) {
    ContentValues values = new ContentValues();
    values.put(CategoriesTable.COLUMN_CATEGORY_NAME, category.getName());
    values.put(CategoriesTable.COLUMN_CATEGORY_TYPE, category.getType());
    values.put(CategoriesTable.COLUMN_IMAGE_FILENAME, category.getImageFilename());
    values.put(CategoriesTable.COLUMN_SOUND_FILENAME, category.getSoundFilename());
    values.put(CategoriesTable.COLUMN_SOUND_PRINT_PLURAL, category.getSoundPrintPlural());
    values.put(CategoriesTable.COLUMN_SOUND_PRINT_SINGULAR, category.getSoundPrintSingular());
    values.put(CategoriesTable.COLUMN_PLURAL_SHORT_TEXT, category.getPluralShortText());
    values.put(CategoriesTable.COLUMN_NUM_OF_ITEMS, category.getNumOfItems());
    // The flag goes into a column declared BOOLEAN and is read back as an integer by the cursor
    // readers below.
    values.put(CategoriesTable.COLUMN_USE_FIND_OR_TOUCH, category.isUseFind());
    values.put(CategoriesTable.COLUMN_PARENT_CATEGORY, category.getParentCategory());
    values.put(CategoriesTable.COLUMN_NUM_OF_ITEMS_CHILD, category.getmNumOfItemsChild());
    return db.insert(CategoriesTable.NAME, null, values);
  }

  /**
   * Deletes by row id; an id with no matching row deletes nothing and raises no error.
   */
  public static void delete(SQLiteDatabase db, long id) {
    String whereClause = "_id=?";
    String[] whereValues = {Long.toString(id)};
    db.delete(NAME, whereClause, whereValues);
  }

  /**
   * Builds a TrialItem from a joined row. The word is first set to the plural short text, so a
   * null or empty plural sound print makes the sound fall back to that text. When isSound is
   * false, the category name is then overwritten with the word image filename, or with the Word
   * text if that is empty. For example, a row with no word image and Word "apple" ends with
   * category name "apple", while the word stays the plural short text.
   */
  public static TrialItem TrialItemFromCursor(Cursor cursor, boolean isSound) {
    TrialItem trialItem = new TrialItem();
    trialItem.setId(cursor.getLong(cursor.getColumnIndex("_id")));
    trialItem.setCategoryName(cursor.getString(cursor.getColumnIndex(COLUMN_PLURAL_SHORT_TEXT)));
    trialItem.setWord(trialItem.getCategoryName());
    String image = cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_FILENAME));
    // A missing or empty category image falls back to the category name.
    if (image == null || image.isEmpty()) {
      image = cursor.getString(cursor.getColumnIndex(COLUMN_CATEGORY_NAME));
    }
    String sound = cursor.getString(cursor.getColumnIndex(COLUMN_SOUND_PRINT_PLURAL));
    if (sound == null || sound.isEmpty()) {
      sound = trialItem.getWord();
    }
    trialItem.setSound(sound);
    if (!isSound) {
      String wordFileName = cursor.getString(cursor.getColumnIndex("wordsImage_Filename"));
      if(wordFileName == null || wordFileName.isEmpty()) {
        wordFileName = cursor.getString(cursor.getColumnIndex("Word"));
      }
      trialItem.setCategoryName(wordFileName);
    }
    trialItem.setCategoryType(cursor.getInt(cursor.getColumnIndex("words_categoriescategory_type")));
    trialItem.setImage(image);
    // Any positive value in the find-or-touch column counts as true.
    trialItem.setShortSound(cursor.getInt(cursor.getColumnIndex(COLUMN_USE_FIND_OR_TOUCH)) > 0);
    return trialItem;
  }

  /**
   * Arguments must stay in the Category constructor's order; find-or-touch is true for any nonzero
   * value, and the child item count comes last.
   */
  public static Category categoryFromCursor(Cursor cursor) {

    return new Category(
        cursor.getString(cursor.getColumnIndex(COLUMN_CATEGORY_NAME)),
        cursor.getString(cursor.getColumnIndex(COLUMN_CATEGORY_TYPE)),
        cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_FILENAME)),
        cursor.getString(cursor.getColumnIndex(COLUMN_SOUND_FILENAME)),
        cursor.getString(cursor.getColumnIndex(COLUMN_SOUND_PRINT_PLURAL)),
        cursor.getString(cursor.getColumnIndex(COLUMN_SOUND_PRINT_SINGULAR)),
        cursor.getString(cursor.getColumnIndex(COLUMN_PLURAL_SHORT_TEXT)),
        cursor.getInt(cursor.getColumnIndex(COLUMN_NUM_OF_ITEMS)),
        (cursor.getInt(cursor.getColumnIndex(COLUMN_USE_FIND_OR_TOUCH))) != 0,
        cursor.getString(cursor.getColumnIndex(COLUMN_PARENT_CATEGORY)),
        cursor.getInt(cursor.getColumnIndex(COLUMN_NUM_OF_ITEMS_CHILD)));
  }

  /**
   * Checks sqlite_master first because a plain DROP TABLE fails on a missing table; LIKE without
   * wildcards matches the name ignoring ASCII case.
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
