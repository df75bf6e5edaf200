package com.zennedex.categorytherapy;

import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zennedex.categorytherapy.database.TrialTable;
import com.zennedex.categorytherapy.databinding.ActivityPlayBinding;
import com.zennedex.categorytherapy.ui.activity.PlayActivity;
import com.zennedex.categorytherapy.util.PrefUtil;
import com.zennedex.categorytherapy.util.play.Trial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;

import static com.zennedex.categorytherapy.PlaySession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A session in Classify mode: one target word or picture, 2, 3 or 4 categories to choose from. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayClassifyTest {

    private static final int[] SOUNDS = {R.id.iv_item_1, R.id.iv_item_2, R.id.iv_item_3, R.id.iv_item_4};

    private final PlaySession session = new PlaySession();

    /** A session of each size (and each category type and target type) answered right and wrong, to the results. */
    @Test
    public void classifySessionOfEachSizeRunsToTheResults() throws Exception {
        // {category type, choices pref, choices, target type (1 pictures, 2 words, 0 both)}
        String[][] runs = {{"0", "1", "2", "1"}, {"1", "2", "3", "2"}, {"2", "3", "4", "0"}};
        for (String[] run : runs) {
            pref(PrefUtil.CAT_TYPE_CLASSIFY, run[0]);
            pref(PrefUtil.DIFFICULTY_CLASSIFY, run[1]);
            pref(PrefUtil.TARGET_TYPE_CLASSIFY, run[3]);
            int size = Integer.parseInt(run[2]);
            String name = "classify_" + size + new String[]{"_both", "_pictures", "_words"}[Integer.parseInt(run[3])];
            ActivityController<PlayActivity> controller = session.start(R.id.btn_classify);
            PlayActivity play = controller.get();
            // The help overlay shows by itself the first time Classify is played; a tap hides it.
            View overlay = play.findViewById(R.id.overlay);
            if (run[0].equals("0")) {
                assertEquals(View.VISIBLE, overlay.getVisibility());
                shot(play, "classify_overlay");
                overlay.performClick();
                idle(3000);
            }
            assertEquals(View.GONE, overlay.getVisibility());
            // The screen's category row and hint button stay hidden in Classify (the page has a row of its own).
            ActivityPlayBinding screen = (ActivityPlayBinding) field(play, "binding");
            assertEquals(Arrays.asList(View.GONE, View.GONE), Arrays.asList(screen.hintContainer.getVisibility(), screen.hintButton.getVisibility()));
            assertEquals("1 / 10", text(play, R.id.progressText));
            assertEquals(size, shownItems(play));
            Trial trial = TrialTable.load(0, session.db);
            TextView word = page(play).findViewById(R.id.text_target);
            assertEquals(run[3].equals("2") ? trial.getTargetName() : "", word.isShown() ? word.getText().toString() : "");
            // Every choice says its category and the target says its word (a missing sound would crash).
            for (int i = 0; i < size; i++) {
                page(play).findViewById(SOUNDS[i]).performClick();
            }
            if (!run[3].equals("0")) {
                page(play).findViewById(R.id.iv_target_hint).performClick();
            }
            shot(play, name);

            // A right answer (touched through the page, which routes every touch itself): the
            // correct sound, +1 correct, then auto-advance.
            touch(page(play), ITEMS[trial.getTargetPosition()]);
            idle(700);
            assertTrue(played(play, R.raw.catcorrect));
            assertEquals("1", text(play, R.id.correctText));
            shot(play, name + "_right");
            idle(2500);
            assertEquals("2 / 10", text(play, R.id.progressText));

            // A wrong answer: the incorrect sound, +1 incorrect, no advance.
            trial = TrialTable.load(1, session.db);
            assertEquals(size, shownItems(play));
            touch(page(play), ITEMS[(trial.getTargetPosition() + 1) % size]);
            idle(700);
            assertTrue(played(play, R.raw.catincorrect));
            assertEquals("1", text(play, R.id.incorrectText));
            shot(play, name + "_wrong");
            idle(2500);
            assertEquals("2 / 10", text(play, R.id.progressText));

            // Next through the trials; Next on the last one opens the results.
            for (int i = 2; i <= 10; i++) {
                assertNull(results(play));
                play.findViewById(R.id.nextBtn).performClick();
                idle(2000);
                assertEquals(size, shownItems(play));
            }
            DialogFragment results = results(play);
            assertNotNull(results);
            assertEquals(play.getString(R.string.final_result, 1, 2, 50),
                    ((TextView) results.getDialog().findViewById(R.id.message)).getText().toString());
            if (size == 4) {
                shotDialog(play, results.getDialog(), "classify_results");
            }
            controller.pause().stop().destroy();
        }
    }

    /**
     * Foils per category type (Easy, Medium, Hard generators): every trial of a long session, at each
     * size, offers distinct categories of the chosen type, one of them the target word's category
     * (the data set gives every type enough categories, also in child-friendly mode).
     * The presenter's one generator serves all trials, so a flag left over from one trial would
     * show as a later trial with too few choices.
     */
    @Test
    public void everyTrialOffersDistinctCategoriesOfItsTypeWithTheTargetsCategory() throws Exception {
        pref(PrefUtil.NUMBER_TRIALS_CLASSIFY, "50");
        pref(PrefUtil.DIFFICULTY_CLASSIFY, "3");
        // The last run is concrete in child-friendly mode, which leaves Weapons out: 3 foils remain.
        String[] types = {"0", "1", "2", "0"};
        for (int run = 0; run < types.length; run++) {
            String type = types[run];
            boolean child = run == 3;
            pref(PrefUtil.CHILD_FRIENDLY_MODE, child);
            pref(PrefUtil.CAT_TYPE_CLASSIFY, type);
            ActivityController<PlayActivity> controller = session.start(R.id.btn_classify);
            Object presenter = field(controller.get(), "mPlayPresenter");
            Method generate = presenter.getClass().getSuperclass()
                    .getDeclaredMethod("generateFoilList", Trial.class, int.class);
            generate.setAccessible(true);
            for (String size : new String[]{"3", "1", "2"}) {
                pref(PrefUtil.DIFFICULTY_CLASSIFY, size);
                int choices = Integer.parseInt(size) + 1;
                // Trials 0 and 1 are seen and keep their choices.
                for (int i = 2; i < 50; i++) {
                    generate.invoke(presenter, TrialTable.load(i, session.db), i);
                    Trial trial = TrialTable.load(i, session.db);
                    String[] shown = trial.generateTextTrial();
                    String at = "type " + type + " trial " + i + " " + Arrays.toString(shown);
                    assertEquals(at, choices, new HashSet<>(Arrays.asList(shown)).size());
                    assertEquals(at, choices, shown.length);
                    assertTrue(at, !child || !Arrays.asList(shown).contains("Weapons"));
                    for (String category : shown) {
                        assertEquals(at, 1, count("category c JOIN Category_Selection s ON s.category_name=c.Category"
                                + " WHERE c.Plural_Short_Text=? AND s.difficulty=?", category, type));
                    }
                    assertEquals(at, 1, count("words w JOIN words_categories wc ON wc.Word_id=w._id"
                                    + " JOIN category c ON c.Category=wc.category_name WHERE w.Word=? AND c.Plural_Short_Text=?",
                            trial.getTargetName(), shown[trial.getTargetPosition()]));
                }
            }
            controller.pause().stop().destroy();
        }
    }

    /** A finger lifted over empty space ends its gesture: the next down is held off while a wrong answer shows. */
    @Test
    public void aFingerLiftedOverEmptySpaceEndsItsGesture() throws Exception {
        PlayActivity play = session.start(R.id.btn_classify).get();
        play.findViewById(R.id.overlay).performClick();
        idle(3000);
        int target = TrialTable.load(0, session.db).getTargetPosition();
        touch(page(play), ITEMS[(target + 1) % shownItems(play)]);
        touch(page(play), SOUNDS[0], true);
        touch(page(play), ITEMS[target]);
        idle(3000);
        assertEquals("1 / 10", text(play, R.id.progressText));
    }

    /** A finger down and up on the middle of the page's view id (or lifted at the page's bottom left corner). */
    private static void touch(View page, int id, boolean... liftAtCorner) {
        View view = page.findViewById(id);
        int[] pageAt = new int[2];
        int[] viewAt = new int[2];
        page.getLocationOnScreen(pageAt);
        view.getLocationOnScreen(viewAt);
        float x = viewAt[0] - pageAt[0] + view.getWidth() / 2f;
        float y = viewAt[1] - pageAt[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP,
                liftAtCorner.length > 0 ? 1 : x, liftAtCorner.length > 0 ? page.getHeight() - 1 : y, 0));
    }

    private int count(String from, String... args) {
        try (Cursor cursor = session.db.rawQuery("SELECT COUNT(*) FROM " + from, args)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
