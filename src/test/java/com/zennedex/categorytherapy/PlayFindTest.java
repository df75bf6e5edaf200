package com.zennedex.categorytherapy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.zennedex.categorytherapy.database.TrialTable;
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

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static com.zennedex.categorytherapy.PlaySession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A session in Find mode, the results dialog and the upgrade screen from Done (UpgradeActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayFindTest {

    private final PlaySession session = new PlaySession();

    /** A Find session of each size from Start to the results dialog, answered right and wrong. */
    @Test
    public void findSessionOfEachSizeRunsToTheResults() throws Exception {
        String[][] sizes = {{"1", "3"}, {"2", "4"}, {"3", "6"}};
        for (String[] size : sizes) {
            pref(PrefUtil.DIFFICULTY_FIND, size[0]);
            ActivityController<PlayActivity> controller = session.start(R.id.btn_find);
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
            // Loading a trial restores its stored answer through the scoring method: the
            // unanswered trials must still read as not answered correctly.
            for (Trial trial : TrialTable.loadAll(session.db)) {
                assertTrue(trial.getUserSelect() != -1 || !trial.isGotCorrectAnswer());
            }
            controller.pause().stop().destroy();
        }
    }

    /** A right tap within 1.5 s of a wrong one: the wrong item's clear fades the wrong item, not the right one. */
    @Test
    public void rightTapSoonAfterAWrongOneFadesOnlyTheWrongItem() throws Exception {
        PlayActivity play = session.start(R.id.btn_find).get();
        play.findViewById(R.id.overlay).performClick();
        idle(2000);
        View right = page(play).findViewById(ITEMS[targetIndex(play)]);
        View wrong = page(play).findViewById(ITEMS[(targetIndex(play) + 1) % 4]);
        wrong.performClick();
        idle(500);
        right.performClick();
        idle(1500);
        assertNotNull(wrong.getTag());
        assertNull(right.getTag());
    }

    /** The results dialog: Continue, Try again, Done -> UpgradeActivity -> store; Get full version. */
    @Test
    public void resultsDialogContinuesRestartsAndEndsThroughTheUpgradeScreen() throws Exception {
        PlayActivity play = session.start(R.id.btn_find).get();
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
        play = session.start(R.id.btn_find).get();
        idle(1000);
        play.onBackPressed();
        idle(1000);
        clickRow(results(play), R.string.play_results_get_full);
        assertStore(play);
    }

    /** Continue must restart the session clock, so time spent in the results dialog is not play time. */
    @Test
    public void continueRestartsTheSessionClock() throws Exception {
        PlayActivity play = session.start(R.id.btn_find).get();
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
        PlayActivity play = session.start(R.id.btn_find).get();
        idle(1000);
        List<Trial> trials = TrialTable.loadAll(session.db);
        assertEquals(25, trials.size());
        List<String> abstractCategories = Arrays.asList("thing you eat", "thing you ride", "thing you wear", "pet");
        HashSet<String> targets = new HashSet<>();
        for (Trial trial : trials) {
            targets.add(trial.getTargetWord().getWord());
            assertTrue(trial.getCategorySound(), abstractCategories.contains(trial.getCategorySound()));
        }
        assertEquals(new HashSet<>(Arrays.asList("apple", "cat", "shirt", "car")), targets);

        Trial first = TrialTable.load(0, session.db);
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
        assertEquals(target, TrialTable.load(0, session.db).getUserSelect());
        assertTrue(TrialTable.load(0, session.db).isGotCorrectAnswer());
    }

    /** Auto size starts at 4 choices, grows after three right answers in a row and shrinks after three wrong ones. */
    @Test
    public void autoSizeChangesAfterThreeAnswersInARow() throws Exception {
        PlayActivity play = session.start(R.id.btn_find).get();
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

    private static int sessions() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt(PrefUtil.NUMBER_SESSIONS, 0);
    }

    /** Slot of the current trial's target word, read from the word labels. */
    private int targetIndex(PlayActivity play) {
        int trial = Integer.parseInt(text(play, R.id.progressText).split(" ")[0]) - 1;
        String target = TrialTable.load(trial, session.db).getTargetWord().getWord();
        int[] labels = {R.id.tv_item_1, R.id.tv_item_2, R.id.tv_item_3, R.id.tv_item_4, R.id.tv_item_5, R.id.tv_item_6};
        for (int i = 0; i < labels.length; i++) {
            TextView label = page(play).findViewById(labels[i]);
            if (label != null && label.isShown() && target.contentEquals(label.getText())) {
                return i;
            }
        }
        throw new AssertionError("target " + target + " not shown");
    }

    private static void assertStore(Activity from) {
        Intent store = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.zennedex.categorytherapy", store.getDataString());
        assertTrue(from.isFinishing());
    }
}
