/*
 * Robolectric tests that drive the app from a launcher start through the splash screen to home and
 * into the settings screen, then check what taps on preference rows store in the default shared
 * preferences and what the rows show. The helpers run in a fixed order: home() polls the splash
 * until it starts home, and openSettings starts the settings screen from home. section, row and
 * openDialog then find a preference fragment by the tag "TAG_FRAGMENT" plus an index, its bound
 * RecyclerView row, and the preference dialog fragment under DIALOG. Section 0 is General, and
 * sections 1 to 4 take the key arrays of PrefUtil.getAllFragments at the same index. The
 * child-mode tests write the preference directly, then query the database and the play helpers for
 * category lists, word counts, email text and foil words.
 */
package com.zennedex.categorytherapy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.zennedex.categorytherapy.database.CategorySelectionTable;
import com.zennedex.categorytherapy.database.ChooseCategoryView;
import com.zennedex.categorytherapy.database.DatabaseHelper;
import com.zennedex.categorytherapy.database.WordsTable;
import com.zennedex.categorytherapy.database.model.CategorySelection;
import com.zennedex.categorytherapy.ui.activity.MainActivity;
import com.zennedex.categorytherapy.ui.activity.SettingsActivityName;
import com.zennedex.categorytherapy.ui.activity.splash.SplashActivity;
import com.zennedex.categorytherapy.ui.adapter.ChooseCategoryLiteAdapter;
import com.zennedex.categorytherapy.ui.dialog.SettingHintDialog;
import com.zennedex.categorytherapy.util.FullVersionOnlyDialog;
import com.zennedex.categorytherapy.util.PrefUtil;
import com.zennedex.categorytherapy.util.play.FoilGenerator;
import com.zennedex.categorytherapy.util.play.FoilsBinder;
import com.zennedex.categorytherapy.util.play.PlayResultsMessageBuilder;
import com.zennedex.categorytherapy.util.play.Trial;
import com.zennedex.categorytherapy.util.play.TrialItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static com.zennedex.categorytherapy.PlaySession.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app settings, one exercise's advanced settings and child-friendly mode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {
    /**
     * The tag the androidx preference library gives a preference's dialog fragment in the
     * activity's fragment manager; openDialog looks dialogs up by it, and the lite test asserts it
     * is absent.
     */
    private static final String DIALOG = "androidx.preference.PreferenceFragment.DIALOG";

    @Test
    public void homeSettingsStoreTheEmailAndAModeValue() throws Exception {
        ActivityController<MainActivity> home = home();
        SettingsActivityName settings = openSettings(home.get());
        // General opens by itself.
        assertEquals("-", ((TextView) settings.findViewById(R.id.general_expand)).getText().toString());
        // Opens the text dialog of General's email row; the positive button saves what was typed.
        Dialog edit = openDialog(settings, 0, PrefUtil.EMAIL_RESULTS_TO);
        ((EditText) edit.findViewById(android.R.id.edit)).setText("therapist@example.org");
        ((AlertDialog) edit).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the save and the row rebind run before the stored value and the row's tv_value are
        // read.
        idle(300);
        assertEquals("therapist@example.org", PrefUtil.getEmailResultsTo(settings));
        assertEquals("therapist@example.org", text(row(section(settings, 0), PrefUtil.EMAIL_RESULTS_TO), R.id.tv_value));
        AppStart.shot(settings, "settings_general");

        // Each exercise section opens in turn; the Exclude one stores under Exclude's own keys.
        for (int i = 1; i <= 4; i++) {
            // Section headers carry the tags "1" to "4" under root, and each header's expand
            // indicator carries the tag "-1"; "-" there means the section is open.
            settings.findViewById(R.id.root).findViewWithTag(String.valueOf(i)).performClick();
            idle(800);
            assertEquals("-", ((TextView) settings.findViewById(R.id.root).findViewWithTag(String.valueOf(i))
                    .findViewWithTag("-1")).getText().toString());
            AppStart.shot(settings, "settings_section_" + i);
        }
        // Chooses entry 1 in Exclude's category-type list. The next checks show type 1 stored
        // under the Exclude key while Find's key still reads 0, so each exercise has its own keys.
        pick(openDialog(settings, 3, PrefUtil.CAT_TYPE_EXCLUDE), 1);
        // One tap on the hint row leaves HINT_EXCLUDE false, as asserted below.
        row(section(settings, 3), PrefUtil.HINT_EXCLUDE).performClick();
        idle(300);
        assertEquals(1, PrefUtil.getCategoryType(settings, PrefUtil.CAT_TYPE_EXCLUDE));
        assertEquals(0, PrefUtil.getCategoryType(settings, PrefUtil.CAT_TYPE_FIND));
        assertFalse(PrefUtil.getBooleanValue(PrefUtil.HINT_EXCLUDE));
        // Entry 1 of the category-type list is labelled "Subcategories".
        assertEquals("Subcategories", text(row(section(settings, 3), PrefUtil.CAT_TYPE_EXCLUDE), R.id.tv_value));
    }

    @Test
    public void advancedSettingsShowOnlyThatExercise() throws Exception {
        AppStart.launchToHome();
        // What ChooseCategoryActivity's advanced-settings button sends for Exclude's hint button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivityName.class)
                .putExtra(MainActivity.ARG_CHOOSE, R.id.btn_exlude_hint)
                .putExtra("ARG_CLOSE_PREVIOUS", false);
        // setup() runs the settings activity through create, start and resume with the
        // Exclude-only intent.
        SettingsActivityName settings = Robolectric.buildActivity(SettingsActivityName.class, intent).setup().get();
        idle(600);
        AppStart.shot(settings, "settings_exclude_only");

        // In single-exercise mode the first exercise header is reused and relabelled "Exclude",
        // while the other three headers are GONE.
        assertEquals("Exclude", text(settings.findViewById(R.id.find_title), R.id.find_text));
        for (int id : new int[]{R.id.classify_title, R.id.exclude_title, R.id.add_one_title}) {
            assertEquals(View.GONE, settings.findViewById(id).getVisibility());
        }
        // Only one exercise fragment exists, at slot 1, and it holds Exclude's keys, which are
        // index 3 of getAllFragments.
        assertNull(section(settings, 2));
        PreferenceFragmentCompat exercise = section(settings, 1);
        for (String key : PrefUtil.getAllFragments()[3]) {
            assertNotNull(key, exercise.findPreference(key));
        }
        // General and the exercise are both open; Home became Back.
        assertEquals("-", text(settings.findViewById(R.id.general_title), R.id.general_expand));
        assertEquals("-", text(settings.findViewById(R.id.find_title), R.id.find_expand));
        // The home icon is drawn from catbackbutton in this mode, and tapping it finishes the
        // settings activity.
        assertEquals(R.drawable.catbackbutton, shadowOf(((ImageView) settings.findViewById(R.id.action_home))
                .getDrawable()).getCreatedFromResId());
        settings.findViewById(R.id.action_home).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void eachSectionTakesItsModeKeysAndSizeLabels() {
        SettingsActivityName settings = openSettings(home().get());
        String[][] keys = PrefUtil.getAllFragments();
        // Slot i must contain every key of getAllFragments()[i], for the four exercises.
        for (int i = 1; i <= 4; i++) {
            for (String key : keys[i]) {
                assertNotNull(key, section(settings, i).findPreference(key));
            }
        }
        // Find and Classify have no hint or reinforce rows.
        assertNull(section(settings, 1).findPreference(PrefUtil.HINT_ADD_ONE));
        assertNull(section(settings, 2).findPreference(PrefUtil.REINFORCEMENT_OF_CATEGORY_ADD_ONE));
        // Each size label names the size the play code reads for the stored index.
        assertEquals("Large (6)", label(section(settings, 1), PrefUtil.DIFFICULTY_FIND, "3"));
        assertEquals("Large (6)", label(section(settings, 3), PrefUtil.DIFFICULTY_EXCLUDE, "1"));
        assertEquals("Large (4)", label(section(settings, 2), PrefUtil.DIFFICULTY_CLASSIFY, "3"));
        // Writes through the framework default preferences; commit is synchronous, so the
        // getFieldSize reads below see the values.
        android.preference.PreferenceManager.getDefaultSharedPreferences(settings).edit()
                .putString(PrefUtil.DIFFICULTY_EXCLUDE, "1").putString(PrefUtil.DIFFICULTY_FIND, "3")
                .putString(PrefUtil.DIFFICULTY_CLASSIFY, "3").commit();
        assertEquals(6, PrefUtil.getFieldSize(settings, PrefUtil.DIFFICULTY_EXCLUDE));
        assertEquals(6, PrefUtil.getFieldSize(settings, PrefUtil.DIFFICULTY_FIND));
        // Classify reads its size through its own getter, and index "3" gives 4, matching the
        // "Large (4)" label.
        assertEquals(4, PrefUtil.getFieldSizeClassify(settings));
    }

    @Test
    public void liteLocksChoicesAndTrialsButNotTheirHelp() {
        SettingsActivityName settings = openSettings(home().get());
        PreferenceFragmentCompat find = section(settings, 1);
        // For each locked row, a tap shows the full-version dialog with the buy button visible,
        // opens no preference dialog and leaves the stored value unchanged.
        for (String key : new String[]{PrefUtil.DIFFICULTY_FIND, PrefUtil.NUMBER_TRIALS_FIND}) {
            String before = PrefUtil.getValue(key);
            FullVersionOnlyDialog locked = touch(find, key);
            assertEquals(View.VISIBLE, buy(locked));
            assertNull(settings.getSupportFragmentManager().findFragmentByTag(DIALOG));
            assertEquals(before, PrefUtil.getValue(key));
            locked.dismiss();
        }
        // The small help icon on a locked row still works: it adds a SettingHintDialog to the
        // section's child fragment manager.
        row(find, PrefUtil.DIFFICULTY_FIND).findViewById(R.id.help_image_view_small).performClick();
        idle(100);
        SettingHintDialog hint = null;
        for (Fragment f : find.getChildFragmentManager().getFragments()) {
            if (f instanceof SettingHintDialog) hint = (SettingHintDialog) f;
        }
        assertNotNull(hint);
        // The hint dialog's title comes from its window's decor view.
        assertEquals("Number of choices", text(hint.getDialog().getWindow().getDecorView(), R.id.tv_title));
        // The category type is not locked.
        assertNotNull(openDialog(settings, 1, PrefUtil.CAT_TYPE_FIND));
    }

    @Test
    public void childModeDisablesHomeLinksAndTheBuyButton() throws Exception {
        ActivityController<MainActivity> home = home();
        SettingsActivityName settings = openSettings(home.get());
        // Tapping General's child-mode row switches the mode on.
        row(section(settings, 0), PrefUtil.CHILD_FRIENDLY_MODE).performClick();
        idle(100);
        assertTrue(PrefUtil.isChildMode(settings));
        // In child mode the full-version dialog hides its buy button.
        assertEquals(View.GONE, buy(touch(section(settings, 1), PrefUtil.NUMBER_TRIALS_FIND)));

        settings.findViewById(R.id.action_home).performClick();
        assertTrue(settings.isFinishing());
        // Pausing and restarting home through its controller makes it re-read the mode. The three
        // links are then disabled and the buy link's text takes the faded link colour.
        home.pause().stop().restart().resume();
        MainActivity main = home.get();
        AppStart.shot(main, "home_child_mode");
        assertFalse(main.findViewById(R.id.connectButton).isEnabled());
        assertFalse(main.findViewById(R.id.buyNowButton).isEnabled());
        assertFalse(main.findViewById(R.id.otherAppsButton).isEnabled());
        assertEquals(main.getColor(R.color.main_link_faded),
                ((TextView) main.findViewById(R.id.buyNowButton)).getCurrentTextColor());
    }

    @Test
    public void childModeHidesWeaponsAndCountsChildWords() {
        MainActivity main = home().get();
        SQLiteDatabase db = new DatabaseHelper(main).getWritableDatabase();
        // Gives Fruit 3 child items, so its shown count goes from 5 to 3 once child mode is on.
        db.execSQL("UPDATE category SET num_of_items_child=3 WHERE Category='Fruit'");
        for (String name : new String[]{"*Trial*", "Fruit", "Animals", "Clothes", "Vehicles"}) {
            // Marks five categories as selected at category type 0.
            CategorySelectionTable.update(db, new CategorySelection(0, name, true));
        }
        // Before child mode Weapons is listed and the email text lacks "all categories".
        assertTrue(names(main, db).contains("Weapons"));
        assertEquals("5 items", fruitCount(main, db));
        assertFalse(stimuli(main, db).contains("all categories"));

        childMode(main, true);
        // Child mode drops Weapons from the list and counts Fruit by num_of_items_child.
        assertFalse(names(main, db).contains("Weapons"));
        assertEquals("3 items", fruitCount(main, db));
        // Every category the child may see is chosen, so the email says "all".
        assertTrue(stimuli(main, db).contains("all categories"));
        db.close();
    }

    @Test
    public void childModeFoilsAreAllAgesWords() throws Exception {
        MainActivity main = home().get();
        SQLiteDatabase db = new DatabaseHelper(main).getReadableDatabase();
        childMode(main, true);
        // The presenter's target cursor and maps for Find (BasePlayPresenter.bindTarget, FindPlayPresenter).
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        // The same joined tables the play code queries: every target row, ordered by
        // Sound_Print_Plural.
        ChooseCategoryView.setAllTables(builder);
        Cursor targets = builder.query(db, null, null, null, null, null, "Sound_Print_Plural");
        targets.moveToFirst();
        HashMap<String, Integer> sizes = new LinkedHashMap<>();
        HashMap<Integer, ArrayList<String>> levels = new LinkedHashMap<>();
        // Fills the sizes and levels maps from the target cursor; generate reads both.
        FoilsBinder.bindCategoriesMaps(targets, sizes, levels, "Sound_Print_Singular", db, true);
        // The apple row at category type 0 is the target word of every trial below.
        Cursor apple = builder.query(db, null, "Word='apple' AND words_categoriescategory_type=0", null, null, null, null);
        apple.moveToFirst();
        // A daemon thread, so a generate call that never returns cannot keep the test JVM alive.
        ExecutorService runner = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        });
        // Ten fresh trials and generators, so more than one draw is checked.
        for (int n = 0; n < 10; n++) {
            Trial trial = new Trial();
            trial.setTargetWord(WordsTable.fromCursor(apple), 1);
            trial.setParentCategory(apple.getString(apple.getColumnIndex("Parent_Category")));
            FoilGenerator generator = new FoilGenerator(main, db, PrefUtil.CAT_TYPE_FIND);
            // A foil category with no All_ages word would make the draw loop for ever.
            runner.submit(() -> generator.generate(trial, 5, targets, levels, sizes)).get(10, TimeUnit.SECONDS);
            for (TrialItem foil : trial.getFoilList()) {
                try (Cursor c = db.rawQuery("SELECT * FROM words WHERE Word=? AND All_ages=1",
                        new String[]{foil.getWord()})) {
                    // Each foil word must exist exactly once as an All_ages=1 word.
                    assertEquals(foil.getWord(), 1, c.getCount());
                }
            }
        }
        // shutdownNow interrupts any task still running after a timeout.
        runner.shutdownNow();
        apple.close();
        targets.close();
        db.close();
    }

    // ---- helpers

    /** Launcher start to home, keeping the controller so home can be restarted. */
    private static ActivityController<MainActivity> home() {
        AppStart.giveMediaInfo();
        // The launcher intent, the same one a tap on the app icon sends.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = null;
        // Polls up to 200 times, idling 50 ms each time, until the splash has started its next
        // activity.
        for (int i = 0; i < 200 && next == null; i++) {
            idle(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        // Builds home from the intent the splash started. The controller is returned so tests can
        // take home through pause, stop, restart and resume.
        return AppStart.follow(splash, next, MainActivity.class).setup();
    }

    /** The home toolbar's settings button, then the screen it starts, after General opened. */
    private static SettingsActivityName openSettings(MainActivity home) {
        // The click only records a started intent; follow builds the settings activity from it.
        home.findViewById(R.id.action_settings).performClick();
        SettingsActivityName settings = AppStart.follow(home, shadowOf(home).getNextStartedActivity(),
                SettingsActivityName.class).setup().get();
        // Gives General time to open before the caller looks up rows.
        idle(600);
        return settings;
    }

    private static void childMode(Context context, boolean on) {
        // commit writes synchronously, so reads right after this call already see the mode.
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(PrefUtil.CHILD_FRIENDLY_MODE, on).commit();
    }

    private static PreferenceFragmentCompat section(SettingsActivityName s, int index) {
        // Returns null when that section was not created, as in single-exercise mode.
        return (PreferenceFragmentCompat) s.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT" + index);
    }

    /** The row a preference is bound to. */
    private static View row(PreferenceFragmentCompat f, String key) {
        RecyclerView list = f.getListView();
        // The preference adapter maps a key to its adapter position.
        int pos = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, for
        // example one scrolled out of view; the assert names the key in that case.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
        assertNotNull("no row for " + key, holder);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String label(PreferenceFragmentCompat f, String key, String value) {
        ListPreference p = f.findPreference(key);
        // If the value is not among the entry values, findIndexOfValue returns -1 and the array
        // read throws.
        return p.getEntries()[p.findIndexOfValue(value)].toString();
    }

    private static Dialog openDialog(SettingsActivityName s, int section, String key) {
        // Clicks the row, waits, then expects the preference library's dialog fragment under
        // DIALOG.
        row(section(s, section), key).performClick();
        idle(300);
        Fragment f = s.getSupportFragmentManager().findFragmentByTag(DIALOG);
        assertNotNull("no dialog for " + key, f);
        return ((DialogFragment) f).getDialog();
    }

    private static void pick(Dialog list, int position) {
        ListView view = ((AlertDialog) list).getListView();
        // getChildAt takes the index among visible children, so position matches the adapter
        // position only while the list is not scrolled.
        view.performItemClick(view.getChildAt(position), position, position);
        idle(300);
    }

    /** A tap on a locked row: the full-version dialog it shows. */
    private static FullVersionOnlyDialog touch(PreferenceFragmentCompat f, String key) {
        View row = row(f, key);
        // A down event at time 0 and an up event at 50 ms, both at (5, 5), make one tap on the
        // row.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(300);
        // The full-version dialog is added to the section's child fragment manager, not the
        // activity's.
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            if (child instanceof FullVersionOnlyDialog) return (FullVersionOnlyDialog) child;
        }
        throw new AssertionError("no full-version dialog for " + key);
    }

    private static int buy(FullVersionOnlyDialog d) {
        // The negative button's visibility is what these tests check as the buy button.
        return ((android.app.AlertDialog) d.getDialog()).getButton(Dialog.BUTTON_NEGATIVE).getVisibility();
    }

    private static ArrayList<String> names(Context context, SQLiteDatabase db) {
        ArrayList<String> names = new ArrayList<>();
        // Category names at category type 0, as ChooseCategoryView.queryAll returns them for the
        // current mode.
        try (Cursor c = ChooseCategoryView.queryAll(context, db, 0)) {
            while (c.moveToNext()) names.add(c.getString(c.getColumnIndex("category_name")));
        }
        return names;
    }

    /** The word count the categories list shows for Fruit. */
    private static String fruitCount(Context context, SQLiteDatabase db) {
        // Builds a minimal row holding the three ids bindView writes to, then binds the Fruit row
        // of the adapter's cursor into it.
        ChooseCategoryLiteAdapter adapter = new ChooseCategoryLiteAdapter(context, db, PrefUtil.CAT_TYPE_FIND);
        LinearLayout item = new LinearLayout(context);
        for (int id : new int[]{R.id.categoryName, R.id.wordCount}) {
            TextView tv = new TextView(context);
            tv.setId(id);
            item.addView(tv);
        }
        AppCompatCheckBox box = new AppCompatCheckBox(context);
        box.setId(R.id.categoryCheckBox);
        item.addView(box);
        Cursor c = adapter.getCursor();
        // Stops on Fruit. If Fruit is missing, the cursor ends past the last row and bindView
        // cannot read it.
        while (c.moveToNext()) {
            if ("Fruit".equals(c.getString(c.getColumnIndex("category_name")))) break;
        }
        adapter.bindView(item, context, c);
        c.close();
        return text(item, R.id.wordCount);
    }

    private static String stimuli(Context context, SQLiteDatabase db) {
        PlayResultsMessageBuilder builder = new PlayResultsMessageBuilder(context);
        // Adds the selected categories at type 0 as the email's stimuli part, then returns the
        // whole message text.
        builder.addStimuliPart(R.string.email_stimuli, "Words", ChooseCategoryView.getSelectedCategoriesFull(db, 0), db, 0);
        return builder.build();
    }
}
