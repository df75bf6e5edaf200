/*
 * Opens data.db at schema version 4 and creates or rebuilds the app's six tables. On a fresh
 * database onCreate builds the tables and then lets the listener fill them. On upgrade from any
 * version below 4, every table is dropped and recreated empty, and the listener receives the
 * selections read beforehand so it can restore them. Each writable handle returned has foreign-key
 * enforcement switched on.
 */
package com.zennedex.categorytherapy.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennedex.categorytherapy.database.model.CategorySelection;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {
  private static final int DATABASE_VERSION = 4;
  private OnDatabaseUpgradeListener mListener;
  public static final String DATABASE_NAME = "data.db";

  public DatabaseHelper(Context context, OnDatabaseUpgradeListener listener) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
    mListener = listener;
  }

  /**
   * With this constructor the listener stays null, so creating or upgrading only builds tables and
   * nothing is seeded.
   */
  public DatabaseHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    CategorySelectionTable.onCreate(db);
    CategoriesTable.onCreate(db);
    WordsTable.onCreate(db);
    WordsCategoriesTable.onCreate(db);
    TrialTable.onCreate(db);
    TrialItemTable.onCreate(db);
    if (mListener != null) {
      mListener.onCreate(db);
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // This must run before the rebuild below, which drops the selection table; the rows are copied
    // into the list before any table is dropped.
    Cursor cursor = ChooseCategoryView.queryAllSelected(db);

    // Keep the old selections so the listener can restore them after the tables are rebuilt
    ArrayList<CategorySelection> categorySelections = new ArrayList<>();

    CategorySelection categorySelection;
    while (cursor.moveToNext()) {
      categorySelection = CategorySelectionTable.fromCursor(cursor);
      categorySelections.add(categorySelection);
    }
    if (oldVersion < 4) {
      onUpgradeToVersion4(db);
    }

    cursor.close();
    if (mListener != null) {
      mListener.onUpgrade(db, oldVersion, newVersion, categorySelections);
    }
  }

  /**
   * Drops all six tables and then recreates them, so every existing row is lost.
   */
  private void onUpgradeToVersion4(SQLiteDatabase db) {
    WordsTable.drop(db);
    WordsCategoriesTable.drop(db);
    CategoriesTable.drop(db);
    CategorySelectionTable.drop(db);
    TrialTable.drop(db);
    TrialItemTable.drop(db);

    CategoriesTable.onCreate(db);
    TrialTable.onCreate(db);
    TrialItemTable.onCreate(db);
    CategorySelectionTable.onCreate(db);
    WordsCategoriesTable.onCreate(db);
    WordsTable.onCreate(db);
  }

  private void onUpgradeToVersion3(SQLiteDatabase db) {
    TrialTable.onCreate(db);
    TrialItemTable.onCreate(db);
  }

  @Override
  public SQLiteDatabase getWritableDatabase() {
    final SQLiteDatabase writableDatabase = super.getWritableDatabase();
    writableDatabase.execSQL("PRAGMA foreign_keys = ON;");
    return writableDatabase;
  }

  public interface OnDatabaseUpgradeListener {
    void onCreate(SQLiteDatabase db);
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion, ArrayList<CategorySelection> selections);
  }
}
