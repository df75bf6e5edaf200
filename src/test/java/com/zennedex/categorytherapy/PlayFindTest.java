package com.zennedex.categorytherapy;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.zennedex.categorytherapy.database.DatabaseHelper;
import com.zennedex.categorytherapy.database.TrialItemTable;
import com.zennedex.categorytherapy.database.TrialTable;
import com.zennedex.categorytherapy.ui.activity.ChooseCategoryActivity;
import com.zennedex.categorytherapy.ui.activity.MainActivity;
import com.zennedex.categorytherapy.ui.activity.PlayActivity;
import com.zennedex.categorytherapy.ui.activity.upgrade.UpgradeActivity;
import com.zennedex.categorytherapy.util.PrefUtil;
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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6 in Find mode, J11 (results dialog) and J17 from Done (UpgradeActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayFindTest {

    private static final int[] ITEMS = {R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6};

    private MainActivity home;
    private SQLiteDatabase db;

    /** J6: a Find session of each size from Start to the results dialog, answered right and wrong. */
    @Test
    public void findSessionOfEachSizeRunsToTheResults() throws Exception {
        String[][] sizes = {{"1", "3"}, {"2", "4"}, {"3", "6"}};
        for (String[] size : sizes) {
            pref(PrefUtil.DIFFICULTY_FIND, size[0]);
            ActivityController<PlayActivity> controller = startFind();
            PlayActivity play = controller.get();
            // The help overlay shows by itself the first time Find is played; a tap hides it.
            View overlay = play.findViewById(R.id.overlay);
            if (size[1].equals("3")) {
                assertEquals(View.VISIBLE, overlay.getVisibility());
                shot(play, "find_overlay");
                overlay.performClick();
                idle(3000);
            }
            assertEquals(View.GONE, overlay.getVisibility());
            assertEquals("1 / 10", text(play, R.id.progressText));
            assertEquals(View.INVISIBLE, play.findViewById(R.id.prevBtn).getVisibility());
            assertEquals(Integer.parseInt(size[1]), shownItems(play));

            // A right answer: the correct sound, +1 correct, then auto-advance.
            int target = targetIndex(play);
            page(play).findViewById(ITEMS[target]).performClick();
            idle(700);
            assertTrue(played(play, R.raw.catcorrect));
            assertEquals("1", text(play, R.id.correctText));
            shot(play, "find_" + size[1] + "_right");
            idle(2000);
            assertEquals("2 / 10", text(play, R.id.progressText));

            // A wrong answer: the incorrect sound, +1 incorrect, no advance; a later right tap
            // scores nothing more but moves on.
            int wrong = (targetIndex(play) + 1) % Integer.parseInt(size[1]);
            page(play).findViewById(ITEMS[wrong]).performClick();
            idle(700);
            assertTrue(played(play, R.raw.catincorrect));
            assertEquals("1", text(play, R.id.incorrectText));
            shot(play, "find_" + size[1] + "_wrong");
            idle(2500);
            assertEquals("2 / 10", text(play, R.id.progressText));
            page(play).findViewById(ITEMS[targetIndex(play)]).performClick();
            idle(3000);
            assertEquals("3 / 10", text(play, R.id.progressText));
            assertEquals("1", text(play, R.id.correctText));
            assertEquals("1", text(play, R.id.incorrectText));

            // Prev and Next move between trials; Next on the last one opens the results.
            play.findViewById(R.id.prevBtn).performClick();
            idle(2000);
            assertEquals("2 / 10", text(play, R.id.progressText));
            for (int i = 2; i <= 10; i++) {
                assertNull(results(play));
                play.findViewById(R.id.nextBtn).performClick();
                idle(2000);
            }
            assertEquals("10 / 10", text(play, R.id.progressText));
            assertEquals(Integer.parseInt(size[1]), shownItems(play));
            DialogFragment results = results(play);
            assertNotNull(results);
            assertEquals(play.getString(R.string.final_result, 1, 2, 50),
                    ((TextView) results.getDialog().findViewById(R.id.message)).getText().toString());
            // Loading a trial restores its stored answer through the scoring method (F2): the
            // unanswered trials must still read as not answered correctly.
            for (Trial trial : TrialTable.loadAll(db)) {
                assertTrue(trial.getUserSelect() != -1 || !trial.isGotCorrectAnswer());
            }
            controller.pause().stop().destroy();
        }
    }

    /** J11 and J17: Continue, Try again, Done -> UpgradeActivity -> store; Get full version. */
    @Test
    public void resultsDialogContinuesRestartsAndEndsThroughTheUpgradeScreen() throws Exception {
        PlayActivity play = startFind().get();
        play.findViewById(R.id.overlay).performClick();
        idle(3000);
        play.findViewById(R.id.action_home).performClick();
        idle(1000);
        DialogFragment results = results(play);
        assertEquals(Arrays.asList(R.string.result_dialog_continue, R.string.result_dialog_view_report,
                R.string.result_dialog_email_results, R.string.result_dialog_try_again,
                R.string.play_results_get_full, R.string.result_dialog_done), rows(results));
        assertEquals(View.VISIBLE, results.getDialog().findViewById(R.id.message).getVisibility());
        shotDialog(play, results.getDialog(), "find_results");

        // Continue goes back to the same trial; Back opens the results again.
        clickRow(results, R.string.result_dialog_continue);
        assertNull(results(play));
        assertFalse(play.isFinishing());
        assertEquals("1 / 10", text(play, R.id.progressText));
        play.onBackPressed();
        idle(1000);

        // Try again restarts the session with the same intent and counts a new session.
        int sessions = sessions();
        clickRow(results(play), R.string.result_dialog_try_again);
        assertTrue(play.isFinishing());
        assertEquals(sessions + 1, sessions());
        Intent again = shadowOf(play).getNextStartedActivity();
        assertEquals(R.id.btn_find, again.getIntExtra(MainActivity.ARG_CHOOSE, 0));

        // With "show score" off the score line is hidden. Done opens the upgrade screen and ends play.
        pref(PrefUtil.SHOW_SCORE, false);
        play = AppStart.follow(play, again, PlayActivity.class).setup().get();
        idle(2000);
        play.findViewById(R.id.action_home).performClick();
        idle(1000);
        assertEquals(View.GONE, results(play).getDialog().findViewById(R.id.message).getVisibility());
        clickRow(results(play), R.string.result_dialog_done);
        assertTrue(play.isFinishing());
        UpgradeActivity upgrade = AppStart.follow(play, shadowOf(play).getNextStartedActivity(),
                UpgradeActivity.class).setup().get();
        idle(500);
        AppStart.shot(upgrade, "find_upgrade");
        upgrade.onBackPressed();
        assertFalse(upgrade.isFinishing());
        upgrade.findViewById(R.id.btn_yesplease).performClick();
        assertStore(upgrade);

        // The picture opens the store too; "Not now" only closes the screen.
        upgrade = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        upgrade.findViewById(R.id.iv_upgrade).performClick();
        assertStore(upgrade);
        upgrade = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        upgrade.findViewById(R.id.btn_notnow).performClick();
        assertTrue(upgrade.isFinishing());
        assertNull(shadowOf(upgrade).getNextStartedActivity());

        // Get full version opens the full app's store page and ends play.
        play = startFind().get();
        idle(1000);
        play.onBackPressed();
        idle(1000);
        clickRow(results(play), R.string.play_results_get_full);
        assertStore(play);
    }

    /** Fault of J11: Continue must restart the session clock, so time spent in the results dialog is not play time. */
    @Test
    public void continueRestartsTheSessionClock() throws Exception {
        PlayActivity play = startFind().get();
        play.findViewById(R.id.overlay).performClick();
        idle(2000);
        play.findViewById(R.id.action_home).performClick();
        idle(1000);
        Thread.sleep(1500);
        long resumed = System.currentTimeMillis();
        clickRow(results(play), R.string.result_dialog_continue);
        Object presenter = field(play, "mPlayPresenter");
        long before = (Long) field(presenter, "mActiveTime");
        play.findViewById(R.id.action_home).performClick();
        long paused = System.currentTimeMillis();
        long counted = (Long) field(presenter, "mActiveTime") - before;
        assertTrue("counted " + counted + " ms of " + (paused - resumed), counted <= paused - resumed);
    }

    /** Trials come from the Lite targets of the chosen category type; foils from other categories. */
    @Test
    public void trialsAreLiteTargetsOfTheCategoryTypeWithFoilsFromOtherCategories() throws Exception {
        pref(PrefUtil.CAT_TYPE_FIND, "2");
        pref(PrefUtil.DIFFICULTY_FIND, "3");
        pref(PrefUtil.NUMBER_TRIALS_FIND, "25");
        pref(PrefUtil.AUTO_ADVANCE, false);
        PlayActivity play = startFind().get();
        idle(1000);
        List<Trial> trials = TrialTable.loadAll(db);
        assertEquals(25, trials.size());
        List<String> abstractCategories = Arrays.asList("thing you eat", "thing you ride", "thing you wear", "pet");
        HashSet<String> targets = new HashSet<>();
        for (Trial trial : trials) {
            targets.add(trial.getTargetWord().getWord());
            assertTrue(trial.getCategorySound(), abstractCategories.contains(trial.getCategorySound()));
        }
        assertEquals(new HashSet<>(Arrays.asList("apple", "cat", "shirt", "car")), targets);

        Trial first = TrialTable.load(0, db);
        assertEquals(5, first.getFoilList().size());
        HashSet<String> words = new HashSet<>();
        words.add(first.getTargetWord().getWord());
        for (TrialItem foil : first.getFoilList()) {
            assertNotEquals(first.getCategorySound(), foil.getCategoryName());
            assertTrue(foil.getWord(), abstractCategories.contains(foil.getCategoryName()));
            words.add(foil.getWord());
        }
        assertEquals(6, words.size());

        // Without auto-advance a right answer stays on its trial.
        play.findViewById(R.id.overlay).performClick();
        idle(2000);
        page(play).findViewById(ITEMS[targetIndex(play)]).performClick();
        idle(3000);
        assertEquals("1", text(play, R.id.correctText));
        assertEquals("1 / 25", text(play, R.id.progressText));
        // The answer is stored with the trial when the session moves on.
        int target = targetIndex(play);
        play.findViewById(R.id.nextBtn).performClick();
        idle(2000);
        assertEquals(target, TrialTable.load(0, db).getUserSelect());
        assertTrue(TrialTable.load(0, db).isGotCorrectAnswer());
    }

    /** Auto size starts at 4 choices, grows after three right answers in a row and shrinks after three wrong ones. */
    @Test
    public void autoSizeChangesAfterThreeAnswersInARow() throws Exception {
        PlayActivity play = startFind().get();
        play.findViewById(R.id.overlay).performClick();
        idle(2000);
        for (int i = 0; i < 3; i++) {
            assertEquals(4, shownItems(play));
            page(play).findViewById(ITEMS[targetIndex(play)]).performClick();
            idle(3000);
        }
        assertEquals("4 / 10", text(play, R.id.progressText));
        assertEquals(6, shownItems(play));
        for (int i = 0; i < 3; i++) {
            assertEquals(6, shownItems(play));
            page(play).findViewById(ITEMS[(targetIndex(play) + 1) % 6]).performClick();
            idle(2500);
            play.findViewById(R.id.nextBtn).performClick();
            idle(2000);
        }
        assertEquals("7 / 10", text(play, R.id.progressText));
        assertEquals(4, shownItems(play));
        assertEquals("3", text(play, R.id.incorrectText));
    }

    // ---- helpers ----

    /** Starts PlayActivity in Find the way ChooseCategoryActivity.startPlayActivity does, *Trial* ticked. */
    private ActivityController<PlayActivity> startFind() {
        if (home == null) {
            home = AppStart.launchToHome();
            db = new DatabaseHelper(home).getWritableDatabase();
            ContentValues selected = new ContentValues();
            selected.put("is_selected", true);
            db.update("Category_Selection", selected, "category_name=?",
                    new String[]{ChooseCategoryActivity.CATEGORY_TRIAL});
        }
        TrialTable.deleteAll(db);
        TrialItemTable.deleteAll(db);
        PrefUtil.increaseSessions();
        Intent intent = new Intent(home, PlayActivity.class)
                .putExtra(MainActivity.ARG_CHOOSE, R.id.btn_find)
                .putExtra(ChooseCategoryActivity.ARG_TARGETS, new String[]{PrefUtil.CAT_TYPE_FIND,
                        PrefUtil.DIFFICULTY_FIND, PrefUtil.NUMBER_TRIALS_FIND, PrefUtil.TARGET_TYPE_FIND});
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        idle(1000);
        return controller;
    }

    private static void pref(String key, Object value) {
        android.content.SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.commit();
    }

    private static int sessions() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt(PrefUtil.NUMBER_SESSIONS, 0);
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The page the pager shows. */
    private static View page(PlayActivity play) {
        ViewGroup pager = play.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() - pager.getPaddingLeft() == pager.getScrollX()) {
                return child;
            }
        }
        throw new AssertionError("no page shown");
    }

    private static int shownItems(PlayActivity play) {
        int count = 0;
        for (int id : ITEMS) {
            View item = page(play).findViewById(id);
            if (item != null && item.isShown()) {
                count++;
            }
        }
        return count;
    }

    /** Slot of the current trial's target word, read from the word labels. */
    private int targetIndex(PlayActivity play) {
        int trial = Integer.parseInt(text(play, R.id.progressText).split(" ")[0]) - 1;
        String target = TrialTable.load(trial, db).getTargetWord().getWord();
        int[] labels = {R.id.tv_item_1, R.id.tv_item_2, R.id.tv_item_3, R.id.tv_item_4, R.id.tv_item_5, R.id.tv_item_6};
        for (int i = 0; i < labels.length; i++) {
            TextView label = page(play).findViewById(labels[i]);
            if (label != null && label.isShown() && target.contentEquals(label.getText())) {
                return i;
            }
        }
        throw new AssertionError("target " + target + " not shown");
    }

    private static boolean played(PlayActivity play, int rawId) throws Exception {
        SoundPool pool = (SoundPool) field(field(play, "mPlayPresenter"), "mSoundPool");
        return shadowOf(pool).wasResourcePlayed(rawId);
    }

    private static DialogFragment results(PlayActivity play) {
        return (DialogFragment) play.getSupportFragmentManager().findFragmentByTag(PlayActivity.TAG_RESULTS);
    }

    private static List<Integer> rows(DialogFragment results) {
        ListView list = results.getDialog().findViewById(R.id.nt_dialog_list);
        int[] labels = {R.string.result_dialog_continue, R.string.result_dialog_view_report,
                R.string.result_dialog_email_results, R.string.result_dialog_email_recordings,
                R.string.result_dialog_try_again, R.string.play_results_get_full, R.string.result_dialog_done};
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            for (int label : labels) {
                if (results.getString(label).equals(list.getAdapter().getItem(i))) {
                    rows.add(label);
                }
            }
        }
        return rows;
    }

    private static void clickRow(DialogFragment results, int label) {
        ListView list = results.getDialog().findViewById(R.id.nt_dialog_list);
        int row = rows(results).indexOf(label);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle(500);
    }

    private static void assertStore(Activity from) {
        Intent store = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.zennedex.categorytherapy", store.getDataString());
        assertTrue(from.isFinishing());
    }

    private static Object field(Object owner, String name) throws Exception {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The pager fades a page in over the window's drawing time, which stays 0 here: drop the fade first. */
    private static void shot(PlayActivity play, String name) throws Exception {
        ViewGroup pager = play.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).clearAnimation();
        }
        AppStart.shot(play, name);
    }

    /** The activity dimmed with the dialog's window drawn in the middle. */
    private static void shotDialog(PlayActivity activity, Dialog dialog, String name) throws Exception {
        shot(activity, name);
        View decor = activity.getWindow().getDecorView();
        View window = dialog.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        canvas.drawColor(Color.argb(128, 0, 0, 0));
        canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
        window.draw(canvas);
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
