/*
 * A variant of the category list in which only the first row takes part. Select-all touches row 0
 * alone, and the all-selected check looks only at row 0. Every other row is drawn with a faded
 * grey background, while row 0 stays white. Toggling and caching are inherited unchanged.
 */
package com.zennedex.categorytherapy.ui.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.database.CategorySelectionTable;
import com.zennedex.categorytherapy.database.model.CategorySelection;
import com.zennedex.categorytherapy.util.DeprecatedWrapper;
import com.zennedex.categorytherapy.util.PrefUtil;

public class ChooseCategoryLiteAdapter extends ChooseCategoryAdapter {

    public ChooseCategoryLiteAdapter(Context context, SQLiteDatabase db, String difficulty) {
        super(context, db, difficulty);
    }

    @Override
    public void selectAll(boolean value) {
        // Needs at least one row; only the first category is cached and written.
        mCursor.moveToPosition(0);

        String categoryName = mCursor.getString(mCursor.getColumnIndex("category_name"));

        mSelectedCategories.put(categoryName, value);

        CategorySelectionTable.update(mDatabase, new CategorySelection(PrefUtil.getDifficultyLevel(mContext, difficulty), mCursor.getString(mCursor.getColumnIndex("category_name")), value));

        notifyDataSetChanged();
    }

    @Override
    public boolean isAllCategoriesSelected() {
        if (!isChildSelected(0)) {
            return false;
        }

        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both colors are set on every call because SimpleCursorAdapter recycles row views, and a
        // reused view would otherwise keep the previous row's background.
        View baseView = super.getView(position, convertView, parent);

        if (position != 0) {
            DeprecatedWrapper.setBackgroundColorForView(baseView.findViewById(R.id.root), R.color.grey_faded, mContext);
        } else {
            DeprecatedWrapper.setBackgroundColorForView(baseView.findViewById(R.id.root), android.R.color.white, mContext);
        }

        return baseView;
    }

}
