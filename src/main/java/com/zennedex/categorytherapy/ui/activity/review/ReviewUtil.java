/*
 * Measures the user's accuracy over stored trials for the review prompt, and can wipe the trial
 * tables. The constructor opens the database and does all the counting once, so later getters only
 * return the cached totals. destroy closes the database and must be the last call.
 */
package com.zennedex.categorytherapy.ui.activity.review;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zennedex.categorytherapy.database.DatabaseHelper;
import com.zennedex.categorytherapy.database.TrialItemTable;
import com.zennedex.categorytherapy.database.TrialTable;
import com.zennedex.categorytherapy.util.play.Trial;

public class ReviewUtil {

    private DatabaseHelper databaseHelper;
    private SQLiteDatabase database;
    private int correct;
    private int total;

    public ReviewUtil(Context context) {
        databaseHelper = new DatabaseHelper(context);
        database = databaseHelper.getWritableDatabase();

        String query = "SELECT * FROM TrialTable WHERE seen = 1";

        Cursor c = database.rawQuery(query, null);

        correct = 0;

        total = 0;

        while (c.moveToNext()) {
            Trial trial = TrialTable.fromCursor(c, database);

            // only trials the user actually answered or got help on are counted
            if (trial.getUserSelect() != -1 || trial.isHintUsed() || trial.isGotCorrectAnswer()) {
                total ++;

                // A trial counts as correct only if its first answer was right and no hint was
                // shown.
                if (trial.isFirstCorrectAnswer() && !trial.isHintDisplayed()) correct ++;
            }
        }

        // The database stays open after the cursor closes, so deleteSessions can still use it
        // until destroy.
        c.close();
    }

    public int getPercentage() {
        if (total == 0) return 0;
        // Integer division truncates, so 7 correct out of 9 gives 700 / 9 = 77.
        return correct * 100 / total;
    }

    public int getNumTrials() {
        return total;
    }

    /**
     * Both the trial and trial item tables are cleared, not just trials.
     */
    public void deleteSessions() {
        Log.d("ReviewUtil", "deleteSessions");
        TrialTable.deleteAll(database);
        TrialItemTable.deleteAll(database);
    }

    public void destroy() {
        database.close();
        databaseHelper.close();
        // After this the database field is null, so calling deleteSessions would throw.
        database = null;
        databaseHelper = null;
    }
}
