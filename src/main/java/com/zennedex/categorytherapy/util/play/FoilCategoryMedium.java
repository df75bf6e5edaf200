/*
 * Medium-level foil generator that works in two phases around isFirstFoilComplete. Before the flag
 * is set, getFoilCountLimit returns 1 and the query takes one category whose parent differs from
 * the trial's parent category; saveCurrentItem keeps that category in mPrevItem. Afterwards the
 * limit is fieldSize - 1 and the query takes categories that share the trial's parent, excluding
 * mPrevItem. With fieldSize 4, that is one foil plus up to three more. Every query also matches
 * the trial's category type and difficulty and skips the target word.
 */
package com.zennedex.categorytherapy.util.play;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.zennedex.categorytherapy.database.CategoriesTable;
import com.zennedex.categorytherapy.util.PrefUtil;

public class FoilCategoryMedium extends FoilCategory {

    public FoilCategoryMedium(Context context, SQLiteDatabase database, String difficultyMode) {
        super(context, database, difficultyMode);
    }

    @Override
    protected void onBeforeFoilQuery(Trial trial, int fieldSize, SQLiteQueryBuilder queryBuilder) {
        queryBuilder.setTables("Category_Selection" +
                " INNER JOIN category ON category.Category=Category_Selection.category_name" +
                " INNER JOIN words_categories ON words_categories.category_name=Category_Selection.category_name");

        queryBuilder.appendWhere("Plural_Short_Text" +
                " != " + DatabaseUtils.sqlEscapeString(trial.getTargetWord().getWord()) +
                " AND difficulty=" + PrefUtil.getDifficultyLevel(mContext, mDifficultyMode) +
                " AND words_categoriescategory_type=" + trial.getCategoryType());

        // Second phase: the same parent, but not the category already chosen as the first foil.
        if (isFirstFoilComplete) {
            queryBuilder.appendWhere(" AND Category!= " + DatabaseUtils.sqlEscapeString(String.valueOf(mPrevItem)));
            queryBuilder.appendWhere(" AND Parent_Category=" + DatabaseUtils.sqlEscapeString(String.valueOf(trial.getParentCategory())));
        } else {
            // First phase: a category from a different parent.
            queryBuilder.appendWhere(" AND Parent_Category!=" + DatabaseUtils.sqlEscapeString(String.valueOf(trial.getParentCategory())));
        }

        // Weapons is excluded in child mode in both phases.
        if (PrefUtil.isChildMode(mContext)) {
            queryBuilder.appendWhere(" AND Category!='Weapons'");
        }
    }

    @Override
    protected Cursor execQuery(SQLiteQueryBuilder queryBuilder, Trial trial, int fieldSize) {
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

    @Override
    protected void saveCurrentItem(Cursor cursor) {
        mPrevItem = cursor.getString(cursor.getColumnIndex("Category"));
    }

    @Override
    protected String getFoilCountLimit(Trial trial, int fieldSize) {
        // The two limits add up to fieldSize: one foil from the first phase plus fieldSize - 1
        // from the second.
        if(!isFirstFoilComplete) { //is determining foil
            return "1";
        } else {
            return String.valueOf(fieldSize - 1);
        }
    }
}
