/*
 * Contract for the host activity: the database the category list reads, and a callback for moving
 * to the next step.
 */
package com.zennedex.categorytherapy.ui.fragment;

import android.database.sqlite.SQLiteDatabase;

public interface ChooseCategoryListener {

    SQLiteDatabase getDatabase();

    void onNextClick();
}
