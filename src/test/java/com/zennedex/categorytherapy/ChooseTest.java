/*
 * Robolectric tests that walk from the launcher to home, through an exercise's rationale screen,
 * into the set-up activity with its settings and categories tabs, and on to PlayActivity.
 * Robolectric only records an intent when an activity is started, so each step clicks a button,
 * reads the recorded intent and builds the next activity from it with AppStart.follow. The tests
 * check shared preferences through PrefUtil, rows in the activity's SQLite database, fragments
 * held by fragment managers, and shown dialogs. The main looper is idled after clicks so that
 * posted fragment transactions and dialogs take effect. Screenshots go to target/screens.
 */
package com.zennedex.categorytherapy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennedex.categorytherapy.ui.activity.ChooseCategoryActivity;
import com.zennedex.categorytherapy.ui.activity.MainActivity;
import com.zennedex.categorytherapy.ui.activity.PlayActivity;
import com.zennedex.categorytherapy.ui.activity.rationality.ExplanationActivity;
import com.zennedex.categorytherapy.ui.dialog.AlertDialogFragment;
import com.zennedex.categorytherapy.ui.fragment.ChooseCategoryFragment;
import com.zennedex.categorytherapy.ui.fragment.SettingsFragment;
import com.zennedex.categorytherapy.util.FullVersionOnlyDialog;
import com.zennedex.categorytherapy.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home button to the rationale, the session settings tab, the categories tab and Start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChooseTest {

    // A home button opens its exercise's rationale; Next goes on to the set-up screen.
    @Test
    public void homeButtonShowsTheRationaleThenNextOpensTheSetUp() throws Exception {
        MainActivity home = AppStart.launchToHome();
        // The click only records an intent; getNextStartedActivity removes it from the queue, so
        // each recorded intent can be read once.
        home.findViewById(R.id.btn_classify).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        ExplanationActivity explanation = AppStart.follow(home, started, ExplanationActivity.class).setup().get();

        ImageView picture = explanation.findViewById(R.id.iv_target);
        // Polls for about 10 s at most (1000 rounds of 10 ms real time). Each sleep lets the
        // loader's threads work, and each idle delivers whatever bitmap they posted to the main
        // looper.
        for (int i = 0; i < 1000 && picture.getDrawable() == null; i++) {
            // Universal Image Loader decodes drawable:// on its own threads and posts the bitmap.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("rationale picture not shown", picture.getDrawable());
        // When the rationale is reached from a main exercise button, its "don't show again"
        // control is on screen.
        assertTrue(explanation.findViewById(R.id.dont_show).isShown());
        AppStart.shot(explanation, "explanation_classify");

        explanation.findViewById(R.id.nextBtn).performClick();
        Intent next = shadowOf(explanation).getNextStartedActivity();
        assertEquals(ChooseCategoryActivity.class.getName(), next.getComponent().getClassName());
        // ARG_CHOOSE carries the id of the home button that was pressed; the -1 default makes a
        // missing extra fail the comparison.
        assertEquals(R.id.btn_classify, next.getIntExtra(MainActivity.ARG_CHOOSE, -1));
        // The set-up screen gets the classify exercise's own preference keys in this order:
        // category type, difficulty, number of trials, target type.
        assertArrayEquals(new String[]{PrefUtil.CAT_TYPE_CLASSIFY, PrefUtil.DIFFICULTY_CLASSIFY,
                PrefUtil.NUMBER_TRIALS_CLASSIFY, PrefUtil.TARGET_TYPE_CLASSIFY},
                next.getStringArrayExtra(ChooseCategoryActivity.ARG_TARGETS));
        assertTrue(explanation.isFinishing());

        // Prev only closes the rationale.
        ExplanationActivity again = AppStart.follow(home, started, ExplanationActivity.class).setup().get();
        again.findViewById(R.id.btn_prev).performClick();
        assertTrue(again.isFinishing());
        // Null means that Prev started no activity.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    // "Don't show again" is kept per exercise and only skips the rationale from the main button.
    @Test
    public void dontShowAgainSkipsTheRationaleOfThatMainButtonOnly() {
        MainActivity home = AppStart.launchToHome();
        // open clicks the home button, asserts that the started activity has the given class,
        // builds it and idles the looper.
        ExplanationActivity explanation = open(home, R.id.btn_find, ExplanationActivity.class);
        // One click both turns the rationale off for this exercise and moves on to the set-up
        // screen.
        explanation.findViewById(R.id.dont_show).performClick();
        Intent next = shadowOf(explanation).getNextStartedActivity();
        assertEquals(ChooseCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.id.btn_find, next.getIntExtra(MainActivity.ARG_CHOOSE, -1));
        assertFalse(PrefUtil.isExplanationEnabled(home, "FIND"));

        // Find now goes straight to the set-up screen, with the find keys.
        ChooseCategoryActivity choose = open(home, R.id.btn_find, ChooseCategoryActivity.class);
        assertEquals(PrefUtil.CAT_TYPE_FIND, choose.getIntent().getStringArrayExtra(ChooseCategoryActivity.ARG_TARGETS)[0]);
        // Its hint twin still shows the rationale, without "don't show again".
        ExplanationActivity hint = open(home, R.id.btn_find_hint, ExplanationActivity.class);
        // The hint button still shows the rationale, but with its opt-out control GONE, so it
        // cannot turn the rationale off.
        assertEquals(View.GONE, hint.findViewById(R.id.dont_show).getVisibility());
        // Other exercises keep their rationale.
        open(home, R.id.btn_exlude, ExplanationActivity.class);
        // The "EXCLUDE" flag is untouched by the FIND opt-out, so each exercise keeps its own
        // flag.
        assertTrue(PrefUtil.isExplanationEnabled(home, "EXCLUDE"));
    }

    // The settings tab re-keys the rows to the exercise; Lite locks choices and trials.
    @Test
    public void settingsTabKeepsTheExercisesSettingsAndLocksTheFullVersionRows() throws Exception {
        // Fresh preferences in each test mean that the add-one rationale is still enabled, which
        // setUp needs.
        ChooseCategoryActivity choose = setUp(R.id.btn_add_one);
        SettingsFragment settings = (SettingsFragment) tabFragment(choose);
        RecyclerView rows = settings.getListView();
        // Add One gets four keys, so the hint and reinforce rows are removed.
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals(choose.getString(R.string.settings_num_choices),
                ((TextView) row(rows, 1).findViewById(R.id.tv_hint_title)).getText().toString());
        AppStart.shot(choose, "choose_settings");

        // A locked row shows the full-version dialog and opens nothing.
        tap(row(rows, 1));
        tap(row(rows, 2));
        ShadowLooper.idleMainLooper();
        // Each locked tap adds one FullVersionOnlyDialog to the settings fragment's child manager,
        // so two taps give two dialogs.
        assertEquals(2, count(settings.getChildFragmentManager().getFragments(), FullVersionOnlyDialog.class));
        assertEquals(choose.getString(R.string.full_version_dialog_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        shot(ShadowAlertDialog.getLatestAlertDialog(), "choose_settings_locked");
        // This tag is the one the preference library uses for its own choice dialogs, so null
        // shows that the locked rows opened no choice list.
        assertNull(choose.getSupportFragmentManager().findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG"));

        // The help icon of a row shows that row's title and message.
        row(rows, 1).findViewById(R.id.help_image_view_small).performClick();
        ShadowLooper.idleMainLooper();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals(choose.getString(R.string.settings_num_choices),
                ((TextView) hint.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(choose.getString(R.string.msg_number_choices),
                ((TextView) hint.findViewById(R.id.main_text)).getText().toString());
        shot(hint, "choose_settings_hint");
        hint.dismiss();

        // A free row opens its choices; the choice is stored under the exercise's own key.
        tap(row(rows, 0));
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog list = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = list.getListView();
        assertEquals(3, choices.getCount());
        shot(list, "choose_settings_category_type");
        // Choosing item 2 stores 2 under the add-one key while the find key keeps its default of
        // 0, which shows that settings are kept per exercise. The row's summary then reads
        // "Abstract".
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(2, PrefUtil.getCategoryType(choose, PrefUtil.CAT_TYPE_ADD_ONE));
        assertEquals(0, PrefUtil.getCategoryType(choose, PrefUtil.CAT_TYPE_FIND));
        assertEquals("Abstract", ((TextView) row(rows, 0).findViewById(R.id.tv_value)).getText().toString());

        // Next step moves to the categories of the chosen type.
        choose.findViewById(R.id.nextFragmentBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tabFragment(choose) instanceof ChooseCategoryFragment);
        assertEquals("Choose abstract categories", text(choose, R.id.lbl_choose));
    }

    // Start with nothing ticked alerts; with *Trial* ticked it starts PlayActivity for the exercise.
    @Test
    public void categoriesTabStartsPlayOnlyWithTheTrialRowTicked() throws Exception {
        ChooseCategoryActivity choose = setUp(R.id.btn_exlude);
        choose.findViewById(R.id.categories_tab).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = choose.findViewById(R.id.listview);
        // Row 0 is the special *Trial* category. Row 1 shows a name and its word count, here 5
        // items.
        assertEquals("*Trial*", text(list.getChildAt(0), R.id.categoryName));
        assertEquals("animals", text(list.getChildAt(1), R.id.categoryName));
        assertEquals("5 items", text(list.getChildAt(1), R.id.wordCount));

        // Start with nothing ticked must raise the alert and start nothing.
        choose.findViewById(R.id.nextFragmentBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertNothingSelectedAlert(choose);

        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppStart.shot(choose, "choose_categories");
        // The session counter is read before Start so the test can check that it grows by exactly
        // one.
        int sessions = sessions(choose);
        SQLiteDatabase db = choose.getDatabase();
        // These blank rows, with each column at its default, make the later count prove that Start
        // empties both trial tables.
        db.execSQL("INSERT INTO TrialTable DEFAULT VALUES");
        db.execSQL("INSERT INTO TrialItem DEFAULT VALUES");
        choose.findViewById(R.id.nextFragmentBtn).performClick();
        Intent play = shadowOf(choose).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(R.id.btn_exlude, play.getIntExtra(MainActivity.ARG_CHOOSE, -1));
        assertEquals(PrefUtil.CAT_TYPE_EXCLUDE, play.getStringArrayExtra(ChooseCategoryActivity.ARG_TARGETS)[0]);
        // Starting play adds one to NUMBER_SESSIONS, for example from 0 to 1.
        assertEquals(sessions + 1, sessions(choose));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "TrialTable") + DatabaseUtils.queryNumEntries(db, "TrialItem"));
        assertTrue(choose.isFinishing());
    }

    // Lite: only row 0 (*Trial*) can be ticked, also by select all; the rest are greyed and locked.
    @Test
    public void liteListLetsOnlyTheTrialRowBeTicked() throws Exception {
        ChooseCategoryActivity choose = setUp(R.id.btn_find);
        choose.findViewById(R.id.categories_tab).performClick();
        ShadowLooper.idleMainLooper();
        ChooseCategoryFragment categories = (ChooseCategoryFragment) tabFragment(choose);
        ListView list = choose.findViewById(R.id.listview);

        // In Lite, tapping row 1 (Animals) opens one full-version dialog in the categories
        // fragment and neither ticks the box nor marks the database row.
        list.performItemClick(list.getChildAt(1), 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, count(categories.getChildFragmentManager().getFragments(), FullVersionOnlyDialog.class));
        assertEquals(choose.getString(R.string.full_version_category_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        shot(ShadowAlertDialog.getLatestAlertDialog(), "choose_categories_locked");
        assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.categoryCheckBox)).isChecked());
        assertFalse(selectedInDb(choose, "Animals"));

        CheckBox selectAll = choose.findViewById(R.id.selectAllCheckBox);
        // Select all ticks only the *Trial* row, in both the list and Category_Selection, and its
        // label turns into "deselect all".
        selectAll.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(selectedInDb(choose, "*Trial*"));
        assertFalse(selectedInDb(choose, "Animals"));
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.categoryCheckBox)).isChecked());
        assertFalse(((CheckBox) list.getChildAt(2).findViewById(R.id.categoryCheckBox)).isChecked());
        assertEquals(choose.getString(R.string.deselect_all), text(choose, R.id.selectAllCheckBoxText));

        // Unticking the trial row unticks select all again.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertFalse(selectedInDb(choose, "*Trial*"));
        assertFalse(selectAll.isChecked());
    }

    // Start from the settings tab with nothing ticked switches to the categories tab and alerts;
    // the ticked trial row counts whatever the category type.
    @Test
    public void startChecksTheSelectionFromEitherTab() throws Exception {
        ChooseCategoryActivity choose = setUp(R.id.btn_find);
        // nextBtn is the activity's Start button. With nothing ticked it first switches to the
        // categories tab and then raises the alert.
        choose.findViewById(R.id.nextBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tabFragment(choose) instanceof ChooseCategoryFragment);
        assertNothingSelectedAlert(choose);

        ListView list = choose.findViewById(R.id.listview);
        list.performItemClick(list.getChildAt(0), 0, 0);
        choose.findViewById(R.id.prevBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tabFragment(choose) instanceof SettingsFragment);
        // The category type is stored as the string "1" and committed synchronously. Start still
        // goes ahead, so the ticked trial row counts for any category type.
        PreferenceManager.getDefaultSharedPreferences(choose).edit().putString(PrefUtil.CAT_TYPE_FIND, "1").commit();
        choose.findViewById(R.id.nextBtn).performClick();
        Intent play = shadowOf(choose).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
    }

    private static void assertNothingSelectedAlert(ChooseCategoryActivity choose) throws Exception {
        // Exactly one AlertDialogFragment must be in the activity's manager, so a repeated alert
        // would fail here.
        assertEquals(1, count(choose.getSupportFragmentManager().getFragments(), AlertDialogFragment.class));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(choose.getString(R.string.alert_nothing_selected),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        shot(alert, "choose_nothing_selected");
        assertNull(shadowOf(choose).getNextStartedActivity());
        // The alert is dismissed and the looper idled so that its removal is processed before the
        // test goes on.
        alert.dismiss();
        ShadowLooper.idleMainLooper();
    }

    /** Home, then the exercise's button and, when it shows, the rationale's Next. */
    private static ChooseCategoryActivity setUp(int button) {
        MainActivity home = AppStart.launchToHome();
        // open asserts ExplanationActivity, so setUp only works for a button whose rationale is
        // still enabled.
        ExplanationActivity explanation = open(home, button, ExplanationActivity.class);
        explanation.findViewById(R.id.nextBtn).performClick();
        ChooseCategoryActivity choose = AppStart.follow(explanation, shadowOf(explanation).getNextStartedActivity(),
                ChooseCategoryActivity.class).setup().get();
        // Idling lets the first tab's fragment transaction commit before callers look it up.
        ShadowLooper.idleMainLooper();
        return choose;
    }

    private static <T extends Activity> T open(MainActivity home, int button, Class<T> expected) {
        home.findViewById(button).performClick();
        T activity = AppStart.follow(home, shadowOf(home).getNextStartedActivity(), expected).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Fragment tabFragment(ChooseCategoryActivity choose) {
        // Both tabs are placed under the same tag, so this returns whichever tab is current.
        return choose.getSupportFragmentManager().findFragmentByTag(ChooseCategoryActivity.TAG_FRAGMENT);
    }

    private static View row(RecyclerView rows, int position) {
        // Only rows that are laid out have a view holder; the positions used fit on the 640dp-high
        // screen.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up land at (10, 10) in the view's own coordinates, 50 ms apart. A View posts
        // its click on ACTION_UP, so the idle that follows runs it.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Draws a dialog's window into target/screens/name.png. */
    private static void shot(Dialog dialog, String name) throws Exception {
        // Lets up to 1 s of posted work run, so that the dialog is laid out before its decor view
        // is drawn at its own size.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View decor = dialog.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target/screens", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int count(java.util.List<Fragment> fragments, Class<?> type) {
        int n = 0;
        // isInstance also counts subclasses of the given type.
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) n++;
        }
        return n;
    }

    private static int sessions(Activity activity) {
        // The framework PreferenceManager and the androidx one used elsewhere read the same
        // default preferences file. The counter reads 0 when it was never stored.
        return android.preference.PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt(PrefUtil.NUMBER_SESSIONS, 0);
    }

    private static boolean selectedInDb(ChooseCategoryActivity choose, String category) {
        try (Cursor c = choose.getDatabase().rawQuery(
                "SELECT is_selected FROM Category_Selection WHERE category_name=?", new String[]{category})) {
            assertTrue(c.moveToFirst());
            return c.getInt(0) != 0;
        }
    }
}
