/*
 * Builds the raw SQL that reads category selections, either alone or joined with the category
 * table, and turns the results into model lists. The difficulty and an optional child-mode filter
 * that excludes Weapons are spliced into format templates with String.format. The English locale
 * keeps the number in ASCII digits. Child mode is read from preferences on every call, so results
 * follow the current setting.
 */
package com.zennedex.categorytherapy.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.zennedex.categorytherapy.database.model.Category;
import com.zennedex.categorytherapy.database.model.CategorySelection;
import com.zennedex.categorytherapy.ui.CategoryApplication;
import com.zennedex.categorytherapy.util.PrefUtil;

import java.util.ArrayList;
import java.util.Locale;

public class ChooseCategoryView {

  /**
   * AND binds tighter than OR, so the parenthesised clause means (has items AND matching
   * difficulty) OR the *Trial* category. The child filter and the is_selected test that follow
   * then apply to both branches. Rows are ordered by plural sound print, case-sensitively.
   */
  private final static String QUERY_ALL_SELECTED =
          "SELECT * FROM " +
                  CategorySelectionTable.NAME + " AS c " +
                  "INNER JOIN " + CategoriesTable.NAME + " ON " + "c."
                  + CategorySelectionTable.COLUMN_CAT_ID + " = "
                  + CategoriesTable.NAME + "." + CategoriesTable.COLUMN_CATEGORY_NAME + " "
                  + " WHERE (" + CategoriesTable.NAME + "." + CategoriesTable.COLUMN_NUM_OF_ITEMS + ">0 AND "
                  + CategorySelectionTable.COLUMN_DIFFICULTY
                  + "=%d OR " + CategoriesTable.NAME + "." + CategoriesTable.COLUMN_CATEGORY_NAME + " = '*Trial*') %s AND "
                  + CategorySelectionTable.COLUMN_IS_SELECTED + " = 1"
                  + " ORDER BY " + CategoriesTable.NAME + "." + CategoriesTable.COLUMN_SOUND_PRINT_PLURAL + " ASC";

  private final static String QUERY_SELECTED =
          "SELECT * FROM " +
                  CategorySelectionTable.NAME +
                  " WHERE " + CategorySelectionTable.COLUMN_IS_SELECTED + " = 1";

  /**
   * There are no parentheses here. With difficulty 2 in child mode the clause reads items>0 AND
   * difficulty=2 AND category_name NOT LIKE 'Weapons' OR Category = '*Trial*', so the *Trial* row
   * is returned at any difficulty and the child filter does not touch it. LOWER makes the sort
   * ignore case.
   */
  private final static String QUERY_ALL =
          "SELECT * FROM ("
                  + "SELECT c.*, " + CategoriesTable.NAME + "." + CategoriesTable.COLUMN_SOUND_PRINT_PLURAL +
                  ", " + CategoriesTable.NAME + "." + CategoriesTable.COLUMN_NUM_OF_ITEMS +
                  ", " + CategoriesTable.NAME + "." + CategoriesTable.COLUMN_NUM_OF_ITEMS_CHILD +
                  " FROM " +
                  CategorySelectionTable.NAME + " AS c " + "INNER JOIN " + CategoriesTable.NAME + " ON " + "c."
                  + CategorySelectionTable.COLUMN_CAT_ID + " = "
                  + CategoriesTable.NAME + "." + CategoriesTable.COLUMN_CATEGORY_NAME + " "
                  + " WHERE " + CategoriesTable.NAME + "." + CategoriesTable.COLUMN_NUM_OF_ITEMS
                  + ">0 AND " + CategorySelectionTable.COLUMN_DIFFICULTY
                  + "=%d %s OR "
                  + CategoriesTable.NAME + "." + CategoriesTable.COLUMN_CATEGORY_NAME + " = '*Trial*'"
                  + " ORDER BY LOWER(" + CategoriesTable.NAME + "." + CategoriesTable.COLUMN_SOUND_PRINT_PLURAL + ") ASC)";

  /**
   * Reads only the selection table, returning rows marked selected at any difficulty; the caller
   * must close the cursor.
   */
  public static Cursor queryAllSelected(SQLiteDatabase db) {
    String query = String.format(Locale.ENGLISH, QUERY_SELECTED);
    return db.rawQuery(query, null);
  }

  /**
   * The caller owns the returned cursor and must close it.
   */
  public static Cursor queryAll(Context context, SQLiteDatabase db, int difficulty) {
    String wordCount = getWordCountQuery(context).toString();
    String childFilter = "";
    if (PrefUtil.isChildMode(context)) {
      childFilter = "AND " + CategorySelectionTable.COLUMN_CAT_ID + " NOT LIKE 'Weapons' ";
    }
    String query = String.format(Locale.ENGLISH, QUERY_ALL, difficulty, childFilter);
    return db.rawQuery(query, null);
  }

  /**
   * Builds a correlated subquery that counts words per category. It refers to the alias c, so it
   * works only inside a query that names the selection table c. In child mode it joins words and
   * counts only rows with All_ages = 1.
   */
  private static StringBuilder getWordCountQuery(Context context) {
    boolean childMode = PrefUtil.isChildMode(context);
    StringBuilder wordsQuery = new StringBuilder();
    wordsQuery.append("SELECT COUNT(*) FROM words_categories ");
    if (childMode) {
      wordsQuery.append("INNER JOIN words ON words._id=words_categories.Word_id ");
    }
    wordsQuery.append("WHERE category_name=c.")
            .append(CategorySelectionTable.COLUMN_CAT_ID)
            .append(" ");
    if (childMode) {
      wordsQuery.append("AND All_ages = 1");
    }
    return wordsQuery;
  }


  /**
   * Maps every selected row to a CategorySelection and closes the cursor; a table with no selected
   * rows gives an empty list.
   */
  public static ArrayList<CategorySelection> getSelectedCategories(SQLiteDatabase db) {
    Cursor cursor = queryAllSelected(db);
    ArrayList<CategorySelection> cat = new ArrayList<>();
    CategorySelection item;
    while (cursor.moveToNext()) {
      item = CategorySelectionTable.fromCursor(cursor);
      cat.add(item);
    }

    cursor.close();
    return cat;
  }

  /**
   * Child mode is read through the application instance rather than a passed Context. SELECT *
   * returns columns of both tables, but categoryFromCursor reads only category-table columns by
   * name.
   */
  public static ArrayList<Category> getSelectedCategoriesFull(SQLiteDatabase db, int difficulty) {
    String childFilter = "";
    if (PrefUtil.isChildMode(CategoryApplication.getInstance())) {
      childFilter = "AND " + CategorySelectionTable.COLUMN_CAT_ID + " NOT LIKE 'Weapons' ";
    }
    String query = String.format(Locale.ENGLISH, QUERY_ALL_SELECTED, difficulty, childFilter);
    Cursor cursor = db.rawQuery(query, null);
    ArrayList<Category> cat = new ArrayList<>();
    Category item;
    while (cursor.moveToNext()) {
      item = CategoriesTable.categoryFromCursor(cursor);

      cat.add(item);
    }

    cursor.close();
    return cat;
  }


  /**
   * Sets a four-way inner join. A word appears only if its category has both a selection row and a
   * category row, and it appears once for each matching selection row.
   */
  public static void setAllTables(SQLiteQueryBuilder builder) {
    builder.setTables("words_categories INNER JOIN " + CategorySelectionTable.NAME
            + " ON words_categories.category_name=" + CategorySelectionTable.NAME + "." + CategorySelectionTable.COLUMN_CAT_ID
            + " INNER JOIN words ON words_categories.Word_id=words._id"
            + " INNER JOIN " + CategoriesTable.NAME
            + " ON " + CategoriesTable.NAME + "." + CategoriesTable.COLUMN_CATEGORY_NAME
            + "=words_categories.category_name");
  }

}
