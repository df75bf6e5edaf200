/*
 * Lists categories from ChooseCategoryView for one difficulty level, each row showing a name, a
 * word count and a checkbox. User changes are written to CategorySelectionTable as they happen and
 * are also cached in mSelectedCategories, keyed by category_name. Whenever the cache holds a name,
 * its value takes precedence over that row's is_selected column. Toggle, select-all and the
 * selection queries all reposition the shared mCursor, so afterwards it sits on the last row they
 * touched.
 */
package com.zennedex.categorytherapy.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.database.CategorySelectionTable;
import com.zennedex.categorytherapy.database.ChooseCategoryView;
import com.zennedex.categorytherapy.database.model.CategorySelection;
import com.zennedex.categorytherapy.ui.CategoryApplication;
import com.zennedex.categorytherapy.util.PrefUtil;

import java.util.HashMap;

public class ChooseCategoryAdapter extends SimpleCursorAdapter {

    /**
     * Built as a method so the child-mode preference is read when it is called; the constructor
     * calls it once, so the count column is fixed for the adapter's life. Its three entries pair
     * by index with CHILD_TO.
     */
    private static String[] CHILD_FROM() {
        return new String[] {
                "Sound_Print_Plural",
                PrefUtil.isChildMode(CategoryApplication.getInstance()) ? "num_of_items_child" : "num_of_items",
                "is_selected"

        };
    }

    /**
     * Order must match CHILD_FROM: name goes to categoryName, count to wordCount, and is_selected
     * to categoryCheckBox.
     */
    private static int[] CHILD_TO = new int[]{
            R.id.categoryName,
            R.id.wordCount,
            R.id.categoryCheckBox
    };

    protected String difficulty;

    protected Context mContext;
    protected SQLiteDatabase mDatabase;
    /**
     * Holds pending selection state keyed by category_name; each key holds the last value set for
     * that category by toggle or select-all.
     */
    protected HashMap<String, Boolean> mSelectedCategories = new HashMap<>();

    public ChooseCategoryAdapter(Context context, SQLiteDatabase db, String difficulty) {
        // The difficulty string goes through PrefUtil.getDifficultyLevel both for this query and
        // for every row written back, so reads and writes use the same level.
        super(context, R.layout.list_item_category_item, ChooseCategoryView.queryAll(context, db, PrefUtil.getDifficultyLevel(context, difficulty)), CHILD_FROM(), CHILD_TO, FLAG_REGISTER_CONTENT_OBSERVER);
        this.mContext = context;
        this.mDatabase = db;
        this.difficulty = difficulty;

        setViewBinder(new SimpleCursorAdapter.ViewBinder() {

            // Claims the three mapped views and returns false for any other, which lets
            // SimpleCursorAdapter bind that view its default way.
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

                if (view.getId() == R.id.categoryName) {
                    setCategoryNameValue((TextView) view, cursor, columnIndex);
                    return true;
                }

                if (view.getId() == R.id.wordCount) {
                    setWordCountValue(view, cursor, columnIndex);

                    return true;
                }

                if (view.getId() == R.id.categoryCheckBox) {
                    setSelectedValue((AppCompatCheckBox) view, cursor, columnIndex);

                    return true;
                }

                return false;
            }
        });
    }

    private void setCategoryNameValue(TextView view, Cursor cursor, int columnIndex) {
        view.setText(cursor.getString(columnIndex));
    }

    /**
     * Writes every cached entry back to the table. Entries already saved by toggle or select-all
     * are written again with the same value, and nothing is written when the cache is empty.
     */
    public void storeCurrentSelection() {
        java.util.Iterator it = mSelectedCategories.entrySet().iterator();

        while(it.hasNext()) {
            HashMap.Entry<String, Boolean> pair = (HashMap.Entry<String, Boolean>) it.next();

            CategorySelectionTable.update(mDatabase, new CategorySelection(PrefUtil.getDifficultyLevel(mContext, difficulty), pair.getKey(), pair.getValue()));
        }
    }

    /**
     * The count column is read as a string and inserted into the word_items_count format.
     */
    private void setWordCountValue(View view, Cursor cursor, int columnIndex) {
        String wordCount = cursor.getString(columnIndex);

        ((TextView) view).setText(mContext.getString(R.string.word_items_count, wordCount));
    }

    /**
     * columnIndex points at is_selected, so the name is looked up separately to consult the cache;
     * e.g. a cached false shows the box unchecked even if the column still holds 1.
     */
    private void setSelectedValue(AppCompatCheckBox checkbox, Cursor cursor, int columnIndex) {
        String categoryName = cursor.getString(cursor.getColumnIndex("category_name"));

        if (mSelectedCategories.containsKey(categoryName)) {
            checkbox.setChecked(mSelectedCategories.get(categoryName));
        } else {
            checkbox.setChecked(cursor.getInt(columnIndex) != 0);
        }
    }

    /**
     * The new state is written to the table immediately and also cached.
     */
    public void toggleChildSelection(View view, long position) {
        // The flip is based on what the checkbox currently shows, which setSelectedValue has
        // already reconciled with the cache; the long position is narrowed to int for the cursor.
        mCursor.moveToPosition((int) position);

        AppCompatCheckBox checkBox = (AppCompatCheckBox) view.findViewById(R.id.categoryCheckBox);

        boolean newValue = !checkBox.isChecked();

        CategorySelectionTable.update(mDatabase, new CategorySelection(PrefUtil.getDifficultyLevel(mContext, difficulty), mCursor.getString(mCursor.getColumnIndex("category_name")), newValue));

        checkBox.setChecked(newValue);
        mSelectedCategories.put(mCursor.getString(mCursor.getColumnIndex("category_name")), newValue);
    }

    /**
     * Sets every row to the same value in both the cache and the table. notifyDataSetChanged then
     * rebinds the visible rows so their checkboxes pick up the cached value.
     */
    public void selectAll(boolean value) {
        for(int i = 0; i < getCount(); i++) {

            mCursor.moveToPosition(i);

            String categoryName = mCursor.getString(mCursor.getColumnIndex("category_name"));

            mSelectedCategories.put(categoryName, value);

            CategorySelectionTable.update(mDatabase, new CategorySelection(PrefUtil.getDifficultyLevel(mContext, difficulty), mCursor.getString(mCursor.getColumnIndex("category_name")), value));
        }
        notifyDataSetChanged();

    }

    /**
     * An empty list counts as fully selected, since the loop never runs.
     */
    public boolean isAllCategoriesSelected() {

        for(int i = 0; i < getCount(); i++) {
            if (!isChildSelected(i)) {
                return false;
            }
        }

        return true;
    }

    public boolean isChildSelected(int index) {

        mCursor.moveToPosition(index);

        String categoryName = mCursor.getString(mCursor.getColumnIndex("category_name"));

        if (mSelectedCategories.containsKey(categoryName)) {
            return mSelectedCategories.get(categoryName);
        }

        // getItem moves the same cursor to index and returns it, so this reads the is_selected
        // column of that row when the cache has no entry for it.
        Cursor curs = (Cursor) getItem(index);

        return curs.getInt(curs.getColumnIndex("is_selected")) != 0;
    }
}
