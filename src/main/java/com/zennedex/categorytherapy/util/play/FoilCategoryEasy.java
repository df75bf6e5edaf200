/*
 * Easy-level foil query used by FoilCategory.generate: it takes random categories at the stored
 * difficulty for this mode, never the target word, one row per category. The row limit comes from
 * getFoilCountLimit, and generate repeats the query until the trial has enough foils or a query
 * comes back empty.
 */
package com.zennedex.categorytherapy.util.play;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.zennedex.categorytherapy.database.CategoriesTable;
import com.zennedex.categorytherapy.util.PrefUtil;

public class FoilCategoryEasy extends FoilCategory {

    public FoilCategoryEasy(Context context, SQLiteDatabase database, String difficultyMode) {
        super(context, database, difficultyMode);
    }

    @Override
    protected void onBeforeFoilQuery(Trial trial, int fieldSize, SQLiteQueryBuilder queryBuilder) {
        queryBuilder.setTables("Category_Selection" +
                " INNER JOIN category ON category.Category=Category_Selection.category_name" +
                " INNER JOIN words_categories ON words_categories.category_name=category.Category");

        queryBuilder.appendWhere("Plural_Short_Text" +
                " != " + DatabaseUtils.sqlEscapeString(trial.getTargetWord().getWord()) +
                " AND difficulty=" + PrefUtil.getDifficultyLevel(mContext, mDifficultyMode));

        // When the target is Rooms, Buildings is excluded, and the reverse below, so neither is
        // offered as a foil for the other.
        if (trial.getTargetWord().getWord().equals("Rooms")) {
            queryBuilder.appendWhere(" AND Category != 'Buildings'");
        }

        if (trial.getTargetWord().getWord().equals("Buildings")) {
            queryBuilder.appendWhere(" AND Category != 'Rooms'");
        }

        // Child mode removes the Weapons category from the candidates.
        if (PrefUtil.isChildMode(mContext)) {
            queryBuilder.appendWhere(" AND Category!='Weapons'");
        }
    }

    @Override
    protected Cursor execQuery(SQLiteQueryBuilder queryBuilder, Trial trial, int fieldSize) {
        // Grouping by Category keeps one row per category, and RANDOM() ordering draws a fresh
        // sample on each call.
        return queryBuilder.query(mDatabase,
                null,
                null,
                null,
                "Category",
                null,
                "RANDOM()",
                getFoilCountLimit(trial, fieldSize));
    }

    @Override
    protected TrialItem getTrialItem(Cursor cursor) {
        return CategoriesTable.TrialItemFromCursor(cursor, true);
    }
}
