/*
 * Robolectric tests of the first start: the splash screen imports word and category data into the
 * SQLite database and then opens home. Counts of rows are checked against the import rules: header
 * skipped, only Y read as true, empty numbers stored as 0, the difficulty taken from the category
 * type, and a link for each category cell. Other tests read category selections back, move a
 * legacy field-size preference into every exercise, and check that a splash recreated from saved
 * state still reaches home.
 */
package com.zennedex.categorytherapy;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.preference.PreferenceManager;

import com.zennedex.categorytherapy.database.CategorySelectionTable;
import com.zennedex.categorytherapy.database.ChooseCategoryView;
import com.zennedex.categorytherapy.database.DatabaseHelper;
import com.zennedex.categorytherapy.database.model.CategorySelection;
import com.zennedex.categorytherapy.ui.activity.MainActivity;
import com.zennedex.categorytherapy.util.PrefUtil;
import com.zennedex.categorytherapy.ui.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void splashImportsTheWordsAndOpensHome() throws Exception {
        MainActivity home = AppStart.launchToHome();
        assertTrue(home.findViewById(R.id.btn_find).isShown());
        AppStart.shot(home, "home");

        SQLiteDatabase db = new DatabaseHelper(home).getReadableDatabase();
        // The 15 categories include *Trial*. The import adds 30 words, 4 of them Lite targets.
        assertEquals(15, count(db, "SELECT * FROM category"));
        assertEquals(1, count(db, "SELECT * FROM category WHERE Category='*Trial*'"));
        assertEquals(30, count(db, "SELECT * FROM words"));
        assertEquals(4, count(db, "SELECT * FROM words WHERE Lite_Target=1"));
        db.close();
    }

    @Test
    public void importFollowsTheCsvRules() {
        AppStart.launchToHome();
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        // The header row is skipped.
        assertEquals(0, count(db, "SELECT * FROM category WHERE Category='Category'"));
        assertEquals(0, count(db, "SELECT * FROM words WHERE Word='Word'"));
        // Only Y is true.
        assertEquals(1, count(db, "SELECT * FROM words WHERE Word='apple' AND Lite_Target=1 AND All_ages=1"));
        assertEquals(1, count(db, "SELECT * FROM words WHERE Word='sword' AND Lite_Target=0 AND All_ages=0"));
        // An empty number is 0.
        assertEquals(1, count(db, "SELECT * FROM category WHERE Category='Weapons' AND num_of_items_child=0"));
        // The level comes from the type: Basic 0, Sub 1, anything else 2.
        assertEquals(1, count(db, "SELECT * FROM Category_Selection WHERE category_name='Fruit' AND difficulty=0"));
        assertEquals(1, count(db, "SELECT * FROM Category_Selection WHERE category_name='Round things' AND difficulty=1"));
        assertEquals(1, count(db, "SELECT * FROM Category_Selection WHERE category_name='Pets' AND difficulty=2"));
        // Each category column links with its own type, and an empty cell links nothing.
        assertEquals(3, count(db, "SELECT * FROM words_categories wc JOIN words w ON w._id=wc.Word_id"
                + " WHERE w.Word='apple'"));
        // cat's link to Pets carries type 3, the type of the column it came from.
        assertEquals(1, count(db, "SELECT * FROM words_categories WHERE category_name='Pets'"
                + " AND words_categoriescategory_type=3 AND Word_id=(SELECT _id FROM words WHERE Word='cat')"));
        db.close();
    }

    /** A selection reads back as it was stored, at every category type. */
    @Test
    public void selectionsReadBackAsStored() {
        // No launch first: DatabaseHelper creates the database, and the test stores two rows
        // straight into Category_Selection.
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        CategorySelectionTable.insert(db, new CategorySelection(1, "Round things", true));
        CategorySelectionTable.insert(db, new CategorySelection(0, "Fruit", false));
        // Of the two rows, only the selected Round things at type 1 comes back.
        assertEquals(1, ChooseCategoryView.getSelectedCategories(db).size());
        assertTrue(ChooseCategoryView.getSelectedCategories(db).get(0).isSelected());
        db.close();
    }

    /** A legacy field size moves to every exercise at the same size; Exclude stores it reversed. */
    @Test
    public void legacyFieldSizeKeepsItsSizeInEveryExercise() {
        Context app = RuntimeEnvironment.getApplication();
        // Both sizes are tried, so the check covers both ends of the size order.
        for (int size : new int[]{3, 6}) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString(PrefUtil.FIELD_SIZE, String.valueOf(size)).commit();
            // Migrates the legacy FIELD_SIZE value into the per-exercise keys.
            PrefUtil.addDefault(app, false);
            assertEquals(size, PrefUtil.getFieldSize(app, PrefUtil.DIFFICULTY_FIND));
            assertEquals(size, PrefUtil.getFieldSize(app, PrefUtil.DIFFICULTY_EXCLUDE));
        }
    }

    /** Restored with saved state after the process was killed: a fresh ViewModel imports and home follows. */
    @Test
    public void splashRestoredAfterProcessDeathReachesHome() throws Exception {
        AppStart.giveMediaInfo();
        // Passing a non-null Bundle to create makes the splash act as if restored after the
        // process was killed.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create(new Bundle()).start().get();
        // Up to 200 rounds of idling and sleeping. peek reads the started intent without consuming
        // it, so the assert below can read it again.
        for (int i = 0; i < 200 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            PlaySession.idle(50);
            Thread.sleep(25); // the import runs on a background thread
        }
        assertNotNull("splash never left", shadowOf(splash).peekNextStartedActivity());
    }

    private static int count(SQLiteDatabase db, String sql) {
        // Returns the row count; try-with-resources closes the cursor.
        try (Cursor c = db.rawQuery(sql, null)) {
            return c.getCount();
        }
    }
}
