/*
 * Hard-level foil generator that tries to fill the whole field in one pass. It takes categories of
 * the trial's category type at the stored difficulty, excludes the target word and allows up to
 * fieldSize rows. When too few rows come back, bindFoilToLimit tops the trial up with the Letters
 * and Numbers categories. An empty result sets mLastQueryEmpty so the generate loop stops.
 */
package com.zennedex.categorytherapy.util.play;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.zennedex.categorytherapy.database.CategoriesTable;
import com.zennedex.categorytherapy.util.PrefUtil;

public class FoilCategoryHard extends FoilCategory {

    public FoilCategoryHard(Context context, SQLiteDatabase database, String difficultyMode) {
        super(context, database, difficultyMode);
    }

    @Override
    protected void onBeforeFoilQuery(Trial trial, int fieldSize, SQLiteQueryBuilder queryBuilder) {
        setTables(queryBuilder);

        queryBuilder.appendWhere("Plural_Short_Text" +
                " != " + DatabaseUtils.sqlEscapeString(trial.getTargetWord().getWord()) +
                " AND difficulty=" + PrefUtil.getDifficultyLevel(mContext, mDifficultyMode));
        // The category type is appended without quoting, so getCategoryType must yield a value SQL
        // accepts as written.
        queryBuilder.appendWhere(" AND words_categoriescategory_type=" + trial.getCategoryType());

        if (PrefUtil.isChildMode(mContext)) {
            queryBuilder.appendWhere(" AND Category!='Weapons'");
        }
    }

    private void setTables(SQLiteQueryBuilder queryBuilder) {
        queryBuilder.setTables("Category_Selection" +
                " INNER JOIN category ON category.Category=Category_Selection.category_name" +
                " INNER JOIN words_categories ON words_categories.category_name=category.Category");
    }

    @Override
    protected Cursor execQuery(SQLiteQueryBuilder queryBuilder, Trial trial, int fieldSize) {
        // Uses fieldSize itself as the row limit instead of getFoilCountLimit; bindFoilToLimit
        // reuses this method and passes the number of missing foils in that slot.
        return queryBuilder.query(mDatabase,
                null,
                null,
                null,
                "Category",
                null,
                "RANDOM()",
                String.valueOf(fieldSize));
    }

    @Override
    protected TrialItem getTrialItem(Cursor cursor) {
        return CategoriesTable.TrialItemFromCursor(cursor, true);
    }

    @Override
    protected void onAfterFoilQuery(Trial test, Cursor cursor, int fieldSize) {
        // No rows: the query is flagged as empty, and generate reads this through isLastQueryEmpty
        // to leave its loop.
        if (!cursor.moveToFirst()) {
            mLastQueryEmpty = true;
            return;
        }

        do {
            // The flag is set only after the loop, so during the first pass saveCurrentItem runs
            // for every row.
            if (!isFirstFoilComplete) {
                saveCurrentItem(cursor);
            }
            TrialItem item = getTrialItem(cursor);
            test.addFoil(item);
        } while (cursor.moveToNext());

        // The top-up compares this query's row count, not the trial's total foil count, with
        // fieldSize.
        bindFoilToLimit(test, cursor.getCount(), fieldSize);

        isFirstFoilComplete = true;
    }

    private void bindFoilToLimit(Trial trial, int querySize, int desiredSize) {
        PrefUtil.getFieldSizeClassify(mContext);

        //Instead of trying queries until we find foils, just bind with number and letters
        if (querySize < desiredSize) {
            // Example: fieldSize 4 and 2 rows returned ask for up to 2 rows from Letters and
            // Numbers; this query has no difficulty, category-type or child-mode filter.
            SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

            setTables(queryBuilder);
            queryBuilder.appendWhere("Plural_Short_Text IN  ('Letters', 'Numbers')");

            Cursor cursor = execQuery(queryBuilder, trial, desiredSize - querySize);

            // Get TrialItems for each matching row
            while (cursor.moveToNext()) {
                TrialItem item = getTrialItem(cursor);
                trial.addFoil(item);
            }
            cursor.close();
        }
    }
}
