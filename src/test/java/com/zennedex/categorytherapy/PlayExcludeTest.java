package com.zennedex.categorytherapy;

import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zennedex.categorytherapy.database.TrialTable;
import com.zennedex.categorytherapy.database.WordsTable;
import com.zennedex.categorytherapy.ui.activity.PlayActivity;
import com.zennedex.categorytherapy.util.PrefUtil;
import com.zennedex.categorytherapy.util.play.FoilsBinder;
import com.zennedex.categorytherapy.util.play.Trial;
import com.zennedex.categorytherapy.util.play.TrialItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import static com.zennedex.categorytherapy.PlaySession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A session in Exclude mode with its hint, and the rule that draws the odd one out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayExcludeTest {

    /** The sibling categories (same parent) of each category type, by their plural. */
    private static final List<List<String>> SIBLINGS = Arrays.asList(
            Arrays.asList("fruits", "animals", "clothes", "vehicles"),
            Arrays.asList("round things", "small things", "soft things", "fast things"),
            Arrays.asList("things you eat", "things you ride", "things you wear", "pets"));

    private final PlaySession session = new PlaySession();
    private final List<DataSource> sounds = new ArrayList<>();

    @After
    public void forgetSoundNames() {
        DataSource.reset();
    }

    /** An Exclude session of each size and category type from Start to the results dialog. */
    @Test
    public void excludeSessionOfEachSizeAndCategoryTypeRunsToTheResults() throws Exception {
        // Exclude stores its size index reversed; the settings list labels it with FIELD_SIZE_EXCLUDE_VALUES.
        String[] stored = {"3", "2", "1"};
        for (int choice = 0; choice < stored.length; choice++) {
            String label = PrefUtil.FIELD_SIZE_EXCLUDE_VALUES[Integer.parseInt(stored[choice])];
            int size = Integer.parseInt(label.replaceAll("\\D", ""));
            pref(PrefUtil.DIFFICULTY_EXCLUDE, stored[choice]);
            for (int type = 0; type < 3; type++) {
                pref(PrefUtil.CAT_TYPE_EXCLUDE, String.valueOf(type));
                ActivityController<PlayActivity> controller = session.start(R.id.btn_exlude);
                PlayActivity play = controller.get();
                listenToSounds();
                // The help overlay shows by itself the first time Exclude is played; a tap hides it.
                View overlay = play.findViewById(R.id.overlay);
                if (choice == 0 && type == 0) {
                    assertEquals(View.VISIBLE, overlay.getVisibility());
                    shot(play, "exclude_overlay");
                    overlay.performClick();
                    idle(3000);
                }
                assertEquals(View.GONE, overlay.getVisibility());
                assertEquals(label, size, shownItems(play));
                if (type == choice) {
                    answerRightWrongAndWithTheHint(play, size);
                }
                for (int i = Integer.parseInt(text(play, R.id.progressText).split(" ")[0]); i <= 10; i++) {
                    assertEquals(size, shownItems(play));
                    play.findViewById(R.id.nextBtn).performClick();
                    idle(2000);
                }
                DialogFragment results = results(play);
                assertNotNull(results);
                if (type == choice) {
                    assertEquals(play.getString(R.string.final_result, 1, 3, 33),
                            ((TextView) results.getDialog().findViewById(R.id.message)).getText().toString());
                    shotDialog(play, results.getDialog(), "exclude_" + size + "_results");
                }
                // Every trial: the odd one from a sibling of the trial's category, the others all
                // different words of that category.
                for (Trial trial : TrialTable.loadAll(session.db)) {
                    String category = trial.getTargetWord().getCategoryName();
                    String odd = trial.getTargetWord().getWord();
                    assertTrue(category, SIBLINGS.get(type).contains(category));
                    assertFalse(odd, wordsOf(category).contains(odd));
                    boolean fromSibling = false;
                    for (String sibling : SIBLINGS.get(type)) {
                        fromSibling |= wordsOf(sibling).contains(odd);
                    }
                    assertTrue(odd + " in " + category, fromSibling);
                    Set<String> others = new HashSet<>();
                    for (TrialItem foil : trial.getFoilList()) {
                        assertTrue(foil.getWord(), wordsOf(category).contains(foil.getWord()));
                        others.add(foil.getWord());
                    }
                    assertEquals(size - 1, others.size());
                }
                controller.pause().stop().destroy();
            }
        }
    }

    /** Trial 1 wrong then right (the odd one moves aside, reinforced), trial 2 with the hint, trial 3 right. */
    private void answerRightWrongAndWithTheHint(PlayActivity play, int size) throws Exception {
        assertEquals(View.VISIBLE, play.findViewById(R.id.hintButton).getVisibility());
        assertEquals(View.INVISIBLE, play.findViewById(R.id.hintContainer).getVisibility());
        page(play).findViewById(ITEMS[(oddIndex(play) + 1) % size]).performClick();
        idle(700);
        assertTrue(played(play, R.raw.catincorrect));
        assertEquals("1", text(play, R.id.incorrectText));
        shot(play, "exclude_" + size + "_wrong");
        idle(2500);

        // The odd one: counted no more after the wrong tap, but the items move aside and the
        // reinforcement plays before the session moves on.
        View odd = (View) page(play).findViewById(ITEMS[oddIndex(play)]).getParent();
        odd.findViewById(ITEMS[oddIndex(play)]).performClick();
        idle(1200);
        assertNotNull(odd.getAnimation());
        shotNow(play, "exclude_" + size + "_right");
        assertEquals("0", text(play, R.id.correctText));
        idle(4400);
        assertTrue(sounds.contains(asset(play, "sounds/ui/right_these_are_all.m4a")));
        assertEquals("2 / 10", text(play, R.id.progressText));

        // The hint shows and says the category and costs one error before any answer, once.
        String category = TrialTable.load(1, session.db).getTargetWord().getCategoryName();
        play.findViewById(R.id.hintButton).performClick();
        idle(1000);
        assertEquals(View.VISIBLE, play.findViewById(R.id.hintContainer).getVisibility());
        assertEquals(category, text(play, R.id.tv_title));
        assertTrue(sounds.contains(asset(play, "sounds/database/cat_cat" + category.replace(" ", "") + ".m4a")));
        assertEquals("2", text(play, R.id.incorrectText));
        shot(play, "exclude_" + size + "_hint");
        play.findViewById(R.id.sound_title).performClick();
        idle(1000);
        assertEquals("2", text(play, R.id.incorrectText));
        // A right answer after the hint is not counted.
        page(play).findViewById(ITEMS[oddIndex(play)]).performClick();
        idle(6000);
        assertEquals("0", text(play, R.id.correctText));
        assertEquals("3 / 10", text(play, R.id.progressText));

        page(play).findViewById(ITEMS[oddIndex(play)]).performClick();
        idle(6000);
        assertEquals("1", text(play, R.id.correctText));
        assertEquals("4 / 10", text(play, R.id.progressText));

        // Back on trial 1, rebuilt from its saved state: the items stand in their answered places.
        for (int i = 0; i < 3; i++) {
            play.findViewById(R.id.prevBtn).performClick();
            idle(2000);
        }
        assertEquals("1 / 10", text(play, R.id.progressText));
        assertEquals(0, shownItems(play));
        int[] slots = {R.id.exclude_animation1, R.id.exclude_animation2, R.id.exclude_animation3,
                R.id.exclude_animation4, R.id.exclude_animation5, R.id.exclude_animation6};
        for (int i = 0; i < size; i++) {
            assertEquals(1, ((ViewGroup) page(play).findViewById(slots[i])).getChildCount());
        }
        shot(play, "exclude_" + size + "_answered");
        for (int i = 0; i < 3; i++) {
            play.findViewById(R.id.nextBtn).performClick();
            idle(2000);
        }
    }

    /** The odd one is drawn from every word of the sibling categories, in and out of child mode. */
    @Test
    @SuppressWarnings("unchecked")
    public void oddOneIsAnyWordOfASiblingCategory() throws Exception {
        Object presenter = field(session.start(R.id.btn_exlude).get(), "mPlayPresenter");
        Cursor words = (Cursor) field(presenter, "targetCursor");
        HashMap<Integer, ArrayList<String>> categoriesOfType = (HashMap<Integer, ArrayList<String>>) field(presenter, "difficultySet");
        HashMap<String, Integer> sizes = (HashMap<String, Integer>) field(presenter, "numItemsInCategory");
        Set<String> siblingWords = new HashSet<>();
        for (String sibling : Arrays.asList("animals", "clothes", "vehicles")) {
            siblingWords.addAll(wordsOf(sibling));
        }
        for (boolean childMode : new boolean[]{false, true}) {
            Set<String> drawn = new HashSet<>();
            for (int i = 0; i < 400; i++) {
                words.moveToPosition(FoilsBinder.getPositionExcludeCategory(categoriesOfType, 0, "fruits",
                        sizes, words, "Things", childMode) - 1);
                drawn.add(WordsTable.fromCursor(words).getWord());
            }
            assertEquals("child mode " + childMode, siblingWords, drawn);
        }
        // A one-word sibling after the target's words is read at its own row, not past the end.
        MatrixCursor oneEach = new MatrixCursor(new String[]{"Parent_Category"});
        oneEach.addRow(new Object[]{"Things"});
        oneEach.addRow(new Object[]{"Things"});
        LinkedHashMap<String, Integer> oneWord = new LinkedHashMap<>();
        oneWord.put("fruits", 1);
        oneWord.put("pets", 1);
        HashMap<Integer, ArrayList<String>> oneType = new HashMap<>();
        oneType.put(0, new ArrayList<>(oneWord.keySet()));
        assertEquals(2, FoilsBinder.getPositionExcludeCategory(oneType, 0, "fruits", oneWord, oneEach, "Things", false));
    }

    // ---- helpers ----

    /** Slot of the current trial's odd one, read from the word labels. */
    private int oddIndex(PlayActivity play) {
        int trial = Integer.parseInt(text(play, R.id.progressText).split(" ")[0]) - 1;
        String odd = TrialTable.load(trial, session.db).getTargetWord().getWord();
        int[] labels = {R.id.tv_item_1, R.id.tv_item_2, R.id.tv_item_3, R.id.tv_item_4, R.id.tv_item_5, R.id.tv_item_6};
        for (int i = 0; i < labels.length; i++) {
            TextView label = page(play).findViewById(labels[i]);
            if (label != null && label.isShown() && odd.contentEquals(label.getText())) {
                return i;
            }
        }
        throw new AssertionError("odd one " + odd + " not shown");
    }

    private List<String> wordsOf(String plural) {
        List<String> words = new ArrayList<>();
        try (Cursor cursor = session.db.rawQuery("SELECT Word FROM words JOIN words_categories ON words._id=Word_id"
                + " JOIN category ON Category=category_name WHERE Sound_Print_Plural=?", new String[]{plural})) {
            while (cursor.moveToNext()) {
                words.add(cursor.getString(0));
            }
        }
        return words;
    }

    /** Names each asset sound by its place in the package and notes every one the player is given from now on. */
    private void listenToSounds() {
        sounds.clear();
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
    }

    /** The sound of the asset at path. */
    private static DataSource asset(PlayActivity play, String path) throws Exception {
        AssetFileDescriptor file = play.getAssets().openFd(path);
        return DataSource.toDataSource("asset@" + file.getStartOffset());
    }

    /** Draws the screen with its view animations as they are now: the host window's drawing time stays 0. */
    private static void shotNow(PlayActivity play, String name) throws Exception {
        Object window = ReflectionHelpers.getField(play.getWindow().getDecorView(), "mAttachInfo");
        ReflectionHelpers.setField(window, "mDrawingTime", SystemClock.uptimeMillis());
        shot(play, name);
    }
}
