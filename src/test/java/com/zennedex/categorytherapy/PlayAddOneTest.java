package com.zennedex.categorytherapy;

import android.database.Cursor;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zennedex.categorytherapy.database.TrialItemTable;
import com.zennedex.categorytherapy.database.TrialTable;
import com.zennedex.categorytherapy.ui.activity.PlayActivity;
import com.zennedex.categorytherapy.ui.fragment.BasePlayFragment;
import com.zennedex.categorytherapy.util.PrefUtil;
import com.zennedex.categorytherapy.util.play.Trial;
import com.zennedex.categorytherapy.util.play.TrialItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static com.zennedex.categorytherapy.PlaySession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A session in Add One mode: the top row of a category's members and the one that goes with them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayAddOneTest {

    private static final int[] CHOICES = {R.id.item1, R.id.item2, R.id.item3, R.id.item4};
    private static final int[] CHOICE_SOUNDS = {R.id.iv_item_1, R.id.iv_item_2, R.id.iv_item_3, R.id.iv_item_4};
    private static final int[] CHOICE_LABELS = {R.id.tv_item_1, R.id.tv_item_2, R.id.tv_item_3, R.id.tv_item_4};
    private static final int[] TOP_LABELS = {R.id.tv_item_5, R.id.tv_item_6, R.id.tv_item_7};

    private final PlaySession session = new PlaySession();

    /** An Add One session of each size at each category type, answered right and wrong, to the results. */
    @Test
    public void addOneSessionOfEachSizeAndCategoryTypeRunsToTheResults() throws Exception {
        for (String type : new String[]{"0", "1", "2"}) {
            for (int size = 2; size <= 4; size++) {
                pref(PrefUtil.CAT_TYPE_ADD_ONE, type);
                pref(PrefUtil.DIFFICULTY_ADD_ONE, String.valueOf(size - 1));
                ActivityController<PlayActivity> controller = session.start(R.id.btn_add_one);
                PlayActivity play = controller.get();
                // The help overlay shows by itself the first time Add One is played; a tap hides it.
                View overlay = play.findViewById(R.id.overlay);
                if (type.equals("0") && size == 2) {
                    assertEquals(View.VISIBLE, overlay.getVisibility());
                    shot(play, "addone_overlay");
                    overlay.performClick();
                    idle(3000);
                }
                assertEquals(View.GONE, overlay.getVisibility());
                assertEquals("1 / 10", text(play, R.id.progressText));
                assertEquals(size, choices(play));
                assertEquals(3, topWords(play).size());
                String name = type.equals("0") ? "addone_" + size : null;
                if (name != null) {
                    shot(play, name);
                }

                // The right choice: the correct sound, +1 correct, it moves up into the answer
                // slot in place of the question mark, then the category is reinforced and the
                // session moves on.
                ImageView slot = page(play).findViewById(R.id.target);
                assertNotNull(slot.getDrawable());
                View right = page(play).findViewById(CHOICES[targetIndex(play)]);
                right.performClick();
                idle(1200);
                assertTrue(played(play, R.raw.catcorrect));
                assertEquals("1", text(play, R.id.correctText));
                assertNull(slot.getDrawable());
                assertNotNull(((View) right.getParent()).getAnimation());
                // Pictures and words: the answer slot's word label shows the target word.
                TextView answerLabel = page(play).findViewById(R.id.tv_item_8);
                assertTrue(answerLabel.isShown());
                assertEquals(TrialTable.load(0, session.db).getTargetWord().getWord(), answerLabel.getText().toString());
                if (name != null) {
                    shot(play, name + "_right");
                }
                idle(5000);
                assertEquals("2 / 10", text(play, R.id.progressText));

                // A wrong choice: the incorrect sound, +1 incorrect, no advance.
                page(play).findViewById(CHOICES[(targetIndex(play) + 1) % size]).performClick();
                idle(700);
                assertTrue(played(play, R.raw.catincorrect));
                assertEquals("1", text(play, R.id.incorrectText));
                if (name != null) {
                    shot(play, name + "_wrong");
                }
                idle(3000);
                assertEquals("2 / 10", text(play, R.id.progressText));

                for (int i = 2; i <= 10; i++) {
                    assertNull(results(play));
                    play.findViewById(R.id.nextBtn).performClick();
                    idle(2000);
                    assertEquals(size, choices(play));
                }
                DialogFragment results = results(play);
                assertNotNull(results);
                assertEquals(play.getString(R.string.final_result, 1, 2, 50),
                        ((TextView) results.getDialog().findViewById(R.id.message)).getText().toString());
                if (type.equals("0") && size == 4) {
                    shotDialog(play, results.getDialog(), "addone_results");
                }
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * Top row: three other words of the target's category, stored with the trial as top foils;
     * tapping one speaks its word (Sound_Filename is empty, so it falls back to the word).
     * Choices: size - 1 foils on every trial, the first from another category of the same
     * link type, the rest from sibling categories.
     */
    @Test
    public void topRowHoldsTheCategoryAndFoilsComeFromSiblingCategories() throws Exception {
        pref(PrefUtil.CAT_TYPE_ADD_ONE, "2");
        pref(PrefUtil.DIFFICULTY_ADD_ONE, "3");
        pref(PrefUtil.OVERLAY_MODE_ADD_ONE, true);
        PlayActivity play = session.start(R.id.btn_add_one).get();
        for (int i = 0; i < 10; i++) {
            Trial trial = TrialTable.load(i, session.db);
            String target = trial.getTargetWord().getWord();
            List<String> category = words("category.Sound_Print_Plural=?", trial.getCategorySound());
            List<String> stored = new ArrayList<>();
            for (TrialItem top : TrialItemTable.loadAll((int) trial.getId(), session.db, true)) {
                stored.add(top.getWord());
            }
            assertEquals(topWords(play), stored);
            assertEquals(3, new HashSet<>(stored).size());
            assertFalse(stored.contains(target));
            assertTrue(stored + " in " + category, category.containsAll(stored));

            assertEquals(3, trial.getFoilList().size());
            for (int k = 0; k < 3; k++) {
                TrialItem foil = trial.getFoilList().get(k);
                assertFalse(category.contains(foil.getWord()));
                assertEquals(trial.getCategoryType(), foil.getCategoryType());
                if (k > 0) {
                    assertEquals(trial.getParentCategory(), words("category.Sound_Print_Singular=? AND Word=?",
                            foil.getCategoryName(), foil.getWord()).get(1));
                }
            }
            if (i == 0) {
                List<String> heard = listenToSounds(play);
                page(play).findViewById(R.id.iv_item_5).performClick();
                page(play).findViewById(R.id.iv_item_1).performClick();
                assertEquals(Arrays.asList(stored.get(0), trial.generateTextTrial()[0]), heard);
            }
            play.findViewById(R.id.nextBtn).performClick();
            idle(2000);
        }
        assertNotNull(results(play));

        // Every Lite target's category has the four words the top row draws from, at every type.
        Cursor small = session.db.rawQuery("SELECT Word, category_name FROM words"
                + " JOIN words_categories ON words._id=Word_id WHERE Lite_Target=1 AND"
                + " (SELECT COUNT(*) FROM words_categories w WHERE w.category_name=words_categories.category_name) < 4", null);
        assertEquals(0, small.getCount());
        small.close();
    }

    /** Auto size in Add One moves within 2, 3, 4: it starts at 3 and grows after three right answers in a row. */
    @Test
    public void autoSizeStartsAtThreeChoicesAndGrowsToFour() throws Exception {
        pref(PrefUtil.OVERLAY_MODE_ADD_ONE, true);
        PlayActivity play = session.start(R.id.btn_add_one).get();
        for (int i = 0; i < 3; i++) {
            assertEquals(3, choices(play));
            page(play).findViewById(CHOICES[targetIndex(play)]).performClick();
            idle(5000);
        }
        assertEquals("4 / 10", text(play, R.id.progressText));
        assertEquals(4, choices(play));
        assertEquals(3, topWords(play).size());
        assertEquals(topWords(play).size(), TrialItemTable.loadAll(4, session.db, true).size());
    }

    /**
     * After a right answer with target type Pictures or Words, a finger on the Hear that shows on the
     * moved answer (the cell's speaker, moved with the cell's animation) speaks the word, at each size.
     */
    @Test
    public void theMovedAnswersHearSpeaksTheWord() throws Exception {
        pref(PrefUtil.OVERLAY_MODE_ADD_ONE, true);
        for (String type : new String[]{PrefUtil.TARGET_TYPE_PICTURES, PrefUtil.TARGET_TYPE_WORDS}) {
            for (int size = 2; size <= 4; size++) {
                pref(PrefUtil.TARGET_TYPE_ADD_ONE, type);
                pref(PrefUtil.DIFFICULTY_ADD_ONE, String.valueOf(size - 1));
                ActivityController<PlayActivity> controller = session.start(R.id.btn_add_one);
                PlayActivity play = controller.get();
                Trial trial = TrialTable.load(0, session.db);
                String target = trial.getTargetWord().getWord();
                int index = Arrays.asList(trial.generateTextTrial()).indexOf(target);
                List<String> heard = listenToSounds(play);
                View right = page(play).findViewById(CHOICES[index]);
                right.performClick();
                idle(1600);
                View cell = (View) right.getParent();
                View hear = page(play).findViewById(CHOICE_SOUNDS[index]);
                assertTrue(hear.isShown());
                int[] cellAt = new int[2];
                int[] hearAt = new int[2];
                cell.getLocationInWindow(cellAt);
                hear.getLocationInWindow(hearAt);
                float[] point = {hearAt[0] - cellAt[0] + hear.getWidth() / 2f, hearAt[1] - cellAt[1] + hear.getHeight() / 2f};
                settled(cell).mapPoints(point);
                heard.clear();
                touch(play, cellAt[0] + point[0], cellAt[1] + point[1]);
                assertEquals(type + " " + size, Arrays.asList(target), heard);
                if (size == 3) {
                    // The shot draws no animation: the cell and its card are put where theirs end.
                    for (View view : new View[]{cell, right}) {
                        float[] values = new float[9];
                        settled(view).getValues(values);
                        view.clearAnimation();
                        view.setPivotX(0);
                        view.setPivotY(0);
                        view.setScaleX(values[Matrix.MSCALE_X]);
                        view.setScaleY(values[Matrix.MSCALE_Y]);
                        view.setTranslationX(values[Matrix.MTRANS_X]);
                        view.setTranslationY(values[Matrix.MTRANS_Y]);
                    }
                    shot(play, "addone_moved_" + type);
                }
                controller.pause().stop().destroy();
            }
        }
    }

    // ---- helpers ----

    private static int choices(PlayActivity play) {
        int count = 0;
        for (int id : CHOICES) {
            View item = page(play).findViewById(id);
            if (item != null && item.isShown()) {
                count++;
            }
        }
        return count;
    }

    /** Where the view's animation leaves it, as a matrix on the view's own points. */
    private static Matrix settled(View view) {
        Animation animation = view.getAnimation();
        View parent = (View) view.getParent();
        animation.initialize(view.getWidth(), view.getHeight(), parent.getWidth(), parent.getHeight());
        animation.setStartTime(0);
        Transformation end = new Transformation();
        animation.getTransformation(Long.MAX_VALUE / 2, end);
        return end.getMatrix();
    }

    /** The words the top row shows (target type words and pictures labels them). */
    private static List<String> topWords(PlayActivity play) {
        List<String> words = new ArrayList<>();
        for (int id : TOP_LABELS) {
            TextView label = page(play).findViewById(id);
            if (label.isShown()) {
                words.add(label.getText().toString());
            }
        }
        return words;
    }

    /** Words of the category rows matching where, each followed by its category's parent. */
    private List<String> words(String where, String... args) {
        Cursor cursor = session.db.rawQuery("SELECT Word, Parent_Category FROM words"
                + " JOIN words_categories ON words._id=words_categories.Word_id"
                + " JOIN category ON category.Category=words_categories.category_name WHERE " + where, args);
        List<String> words = new ArrayList<>();
        while (cursor.moveToNext()) {
            words.add(cursor.getString(0));
            words.add(cursor.getString(1));
        }
        cursor.close();
        return words;
    }

    /** Records what the shown page asks the activity to speak, and lets the activity play it. */
    private static List<String> listenToSounds(PlayActivity play) throws Exception {
        List<String> heard = new ArrayList<>();
        for (Fragment fragment : play.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() == page(play)) {
                Field listener = BasePlayFragment.class.getDeclaredField("mListener");
                listener.setAccessible(true);
                listener.set(fragment, Proxy.newProxyInstance(PlayAddOneTest.class.getClassLoader(),
                        new Class<?>[]{BasePlayFragment.PlayFragmentListener.class}, (proxy, method, args) -> {
                            if (method.getName().equals("onSoundPlaying")) {
                                heard.add((String) args[0]);
                            }
                            return method.invoke(play, args);
                        }));
            }
        }
        return heard;
    }

    private int targetIndex(PlayActivity play) {
        int trial = Integer.parseInt(text(play, R.id.progressText).split(" ")[0]) - 1;
        String target = TrialTable.load(trial, session.db).getTargetWord().getWord();
        for (int i = 0; i < CHOICE_LABELS.length; i++) {
            TextView label = page(play).findViewById(CHOICE_LABELS[i]);
            if (label != null && label.isShown() && target.contentEquals(label.getText())) {
                return i;
            }
        }
        throw new AssertionError("target " + target + " not shown");
    }
}
