package com.zennedex.categorytherapy.util.play;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Repeats the foil query through the subclass hooks until enough foils exist or a query returns
 * nothing.
 */
public class FoilCategory extends FoilGenerator {

    /**
     * Category Foil Generator constructor.
     *
     * @param context        to read shared preferences
     * @param database       to query for foils
     * @param difficultyMode difficulty mode
     */
    public FoilCategory(Context context, SQLiteDatabase database, String difficultyMode) {
        super(context, database, difficultyMode);
    }

    @Override
    public void generate(Trial trial, final int fieldSize,
                         Cursor phoneticCursor,
                         HashMap<Integer, ArrayList<String>> phoneticsMap,
                         HashMap<String, Integer> phoneticsFoilGroup) {


        SQLiteQueryBuilder queryBuilder;
        Cursor cursor;
        // Reset for each trial, so the subclasses treat the next query as the one that picks the
        // first foil.
        isFirstFoilComplete = false;

        while (true) {
            queryBuilder = new SQLiteQueryBuilder();
            onBeforeFoilQuery(trial, fieldSize, queryBuilder);
            cursor = execQuery(queryBuilder, trial, fieldSize);
            boolean isLastEmpty = isLastQueryEmpty();
            onAfterFoilQuery(trial, cursor, fieldSize);
            // The cursor is closed after each round, so the hooks must not keep a reference to it.
            cursor.close();

            //Make sure that the query wasn't empty and that we have enough foils returned.
            //If we completed this query, we won't need to try again
            if (isLastEmpty || trial.getFoilList().size() >= fieldSize) {
                break;
            }
        }

        onFoilListReady(trial);
    }
}
