/*
 * Robolectric tests that drive PlayActivity sessions started through the shared PlaySession. They
 * click views, advance time with idle and assert on views, stored preferences and shadows. Sounds
 * are observed in two steps: listen makes every MediaPlayer data source land in mHeard, and heard
 * turns asset offsets back into file names and empties the log. The DeviceRecorder shadow in
 * @Config gives the recorder a real output file. Most tests first mark an overlay as shown so the
 * session starts with its prompt instead of waiting for a tap.
 */
package com.zennedex.categorytherapy;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zennedex.categorytherapy.database.TrialTable;
import com.zennedex.categorytherapy.ui.activity.PlayActivity;
import com.zennedex.categorytherapy.ui.fragment.SettingsPlayFragment;
import com.zennedex.categorytherapy.ui.view.overlay.RectangleShape;
import com.zennedex.categorytherapy.util.PrefUtil;
import com.zennedex.categorytherapy.util.recordings.RecordingControllerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.zennedex.categorytherapy.PlaySession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cues, the help overlay, the play settings panel and recording yourself, in Find sessions and the other modes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AidsTest.DeviceRecorder.class)
public class AidsTest {

    /**
     * The overlay key for Find, used with PrefUtil.setOverlayShowed and isOverlayShowed.
     */
    private static final String FIND = "OVERLAY_MODE_FIND";
    /**
     * Matches any instruction sound name: find.m4a, touch.m4a, find_the.m4a or touch_the.m4a.
     */
    private static final String PROMPT = "(find|touch)(_the)?\\.m4a";

    private final PlaySession session = new PlaySession();
    /**
     * Filled by the provider that listen installs, in play order, and emptied by each heard call.
     */
    private final List<DataSource> mHeard = new ArrayList<>();
    /**
     * Static, so the asset offsets are listed once and reused by every later heard call.
     */
    private static final Map<DataSource, String> SOUNDS = new HashMap<>();

    /** The instruction, the category and the title replay their sounds; Find shows the category without a hint. */
    @Test
    public void cuesReplayTheInstructionAndTheCategory() throws Exception {
        // With the overlay marked shown, the session plays its prompt at once, and this test needs
        // that prompt to happen.
        PrefUtil.setOverlayShowed(FIND);
        PlayActivity play = session.start(R.id.btn_find).get();
        listen();
        // Lets the opening prompt play, then discards it so the loops below see only the sounds
        // their cues cause.
        idle(3000);
        heard(play);
        // The category sound name is built from the title, e.g. "Farm Animals" gives
        // "cat_catfarmanimals.m4a".
        String category = "cat_cat" + text(play, R.id.tv_title).replace(" ", "").toLowerCase() + ".m4a";

        // These two cues replay the whole instruction: a prompt and then the category, two sounds
        // in all.
        for (int cue : new int[]{R.id.hintText, R.id.toolbar_sound_lbl}) {
            play.findViewById(cue).performClick();
            idle(1500);
            List<String> heard = heard(play);
            assertEquals(2, heard.size());
            assertTrue(heard.get(0), heard.get(0).matches(PROMPT));
            assertEquals(category, heard.get(1));
        }
        // These two cues replay only the category sound.
        for (int cue : new int[]{R.id.sound_title, R.id.tv_title}) {
            play.findViewById(cue).performClick();
            idle(1500);
            assertEquals(Arrays.asList(category), heard(play));
        }
        // Find's category stays shown, so its hint button is hidden and no cue costs a point.
        assertEquals(View.VISIBLE, play.findViewById(R.id.hintContainer).getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.hintButton).getVisibility());
        // No cue raised the error count.
        assertEquals("0", text(play, R.id.incorrectText));
        oneLineProgress(play);
        shot(play, "aids_cues");
    }

    /** The overlay covers the first Find with a hole round the category and the instruction; the toolbar shows it again. */
    @Test
    @SuppressWarnings("unchecked")
    public void helpOverlayShowsOnTheFirstFindAndFromTheToolbar() throws Exception {
        // No overlay mark here, so this is the first Find and the overlay covers it.
        PlayActivity play = session.start(R.id.btn_find).get();
        listen();
        idle(2000);
        View overlay = play.findViewById(R.id.overlay);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // While the overlay shows, no prompt is played.
        assertTrue(heard(play).isEmpty());
        Rect row = new Rect();
        play.findViewById(R.id.hintContainer).getGlobalVisibleRect(row);
        // The hint hole is the hint row's global rectangle grown by 4 px on each side, e.g. a row
        // at left 20 gives a hole at left 16.
        RectangleShape hole = ((Map<String, RectangleShape>) field(overlay, "mRectangles")).get("TAG_HINT");
        assertEquals(Arrays.asList(row.left - 4, row.top - 4, row.right + 4, row.bottom + 4),
                Arrays.asList(hole.getLeft(), hole.getTop(), hole.getRight(), hole.getBottom()));
        // The instruction text is the overlay's first child and must sit below the hole.
        TextView instruction = (TextView) ((ViewGroup) overlay).getChildAt(0);
        assertEquals(play.getString(R.string.overlay_find), instruction.getText().toString());
        int[] at = new int[2];
        instruction.getLocationInWindow(at);
        assertTrue(at[1] >= hole.getBottom());
        shot(play, "aids_overlay");

        // The first tap hides it, marks it shown and plays the prompt.
        overlay.performClick();
        idle(1500);
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(PrefUtil.isOverlayShowed(FIND));
        List<String> heard = heard(play);
        assertEquals(2, heard.size());
        assertTrue(heard.get(0).matches(PROMPT));

        // From the toolbar it shows again; hiding it now plays nothing.
        play.findViewById(R.id.btn_overlay).performClick();
        idle(500);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        idle(1500);
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(heard(play).isEmpty());

        // The next Find session starts without it and plays its prompt itself.
        play = session.start(R.id.btn_find).get();
        idle(1500);
        assertEquals(View.GONE, play.findViewById(R.id.overlay).getVisibility());
        assertTrue(heard(play).get(0).matches(PROMPT));
    }

    /** The play settings panel's rows change the score, auto-advance and instructions at once and store them; close or background remove it. */
    @Test
    public void playSettingsPanelChangesTheSessionAtOnce() throws Exception {
        PrefUtil.setOverlayShowed(FIND);
        PlayActivity play = session.start(R.id.btn_find).get();
        listen();
        // Faded instructions: from the third trial on only the category is spoken.
        play.findViewById(R.id.nextBtn).performClick();
        idle(2500);
        heard(play);
        play.findViewById(R.id.nextBtn).performClick();
        idle(2500);
        assertEquals("3 / 10", text(play, R.id.progressText));
        // In Faded mode the third trial's first sound is not a prompt.
        assertFalse(heard(play).get(0).matches(PROMPT));
        play.findViewById(R.id.play_settings).performClick();
        idle(500);
        assertEquals(View.VISIBLE, play.findViewById(R.id.settings_background).getVisibility());
        SettingsPlayFragment panel = panel(play);
        assertEquals(Arrays.asList("Instructions: Faded", "Show score: true", "Auto-advance: true"), panelRows(panel));
        shot(play, "aids_settings");

        // Show score off hides the score at once; auto-advance off is stored.
        row(panel, "Show score").performClick();
        row(panel, "Auto-advance").performClick();
        idle(500);
        assertEquals(View.INVISIBLE, play.findViewById(R.id.scoring_container).getVisibility());
        assertFalse(PrefUtil.isShowScore(play));
        assertFalse(PrefUtil.isAutoAdvance(play));
        // Constant instructions: the next trial speaks the prompt again.
        row(panel, "Instructions").performClick();
        idle(500);
        DialogFragment list = (DialogFragment) panel.getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        ((AlertDialog) list.getDialog()).getListView().performItemClick(null, 1, 1);
        idle(500);
        assertEquals("1", PrefUtil.getInstructions(play));
        assertEquals(Arrays.asList("Instructions: Constant", "Show score: false", "Auto-advance: false"), panelRows(panel));
        play.findViewById(R.id.close_play_settings).performClick();
        idle(500);
        // Closing removes the panel fragment, so the lookup by tag finds nothing.
        assertNull(panel(play));
        assertEquals(View.INVISIBLE, play.findViewById(R.id.settings_background).getVisibility());
        // The score stays hidden after the panel closes because the change is stored, not tied to
        // the panel.
        assertEquals(View.INVISIBLE, play.findViewById(R.id.scoring_container).getVisibility());
        // Clears older sounds so the next check sees only trial 4's.
        heard(play);
        play.findViewById(R.id.nextBtn).performClick();
        idle(2500);
        assertEquals("4 / 10", text(play, R.id.progressText));
        assertTrue(heard(play).get(0).matches(PROMPT));

        // Reopened, it shows the stored values; the dimmed background closes it too.
        play.findViewById(R.id.play_settings).performClick();
        idle(500);
        // The reopened panel shows the stored false, so one tap turns the score back on.
        row(panel(play), "Show score").performClick();
        idle(500);
        assertEquals(View.VISIBLE, play.findViewById(R.id.scoring_container).getVisibility());
        play.findViewById(R.id.settings_background).performClick();
        idle(500);
        assertNull(panel(play));
        assertTrue(PrefUtil.isShowScore(play));
    }

    /**
     * Cues and the play settings panel in Exclude and Add One: the hint shows the category and costs one error, once a trial
     * and only before any answer; the title hides it. In the panel, hint off hides it at once and
     * reinforce off drops "right, these are all" after a right answer, each under the mode's key.
     */
    @Test
    public void hintAndPanelSwitchesInExcludeAndAddOne() throws Exception {
        // Each row holds the mode's overlay key, its hint preference key and its reinforcement
        // preference key.
        String[][] modes = {{"OVERLAY_MODE_EXCLUDE", PrefUtil.HINT_EXCLUDE, PrefUtil.REINFORCEMENT_OF_CATEGORY_EXCLUDE},
                {"OVERLAY_MODE_ADD_ONE", PrefUtil.HINT_ADD_ONE, PrefUtil.REINFORCEMENT_OF_CATEGORY_ADD_ONE}};
        for (String[] mode : modes) {
            PrefUtil.setOverlayShowed(mode[0]);
            // Rows are compared by identity, so the first row starts Exclude and the second starts
            // Add One.
            PlayActivity play = session.start(mode == modes[0] ? R.id.btn_exlude : R.id.btn_add_one).get();
            listen();
            View hintRow = play.findViewById(R.id.hintContainer);
            View hint = play.findViewById(R.id.hintButton);
            touch(play, hint);
            idle(1000);
            // The title now shows the category of trial 0's target word.
            assertEquals(TrialTable.load(0, session.db).getTargetWord().getCategoryName(), text(play, R.id.tv_title));
            assertEquals(Arrays.asList(View.VISIBLE, View.INVISIBLE), Arrays.asList(hintRow.getVisibility(), hint.getVisibility()));
            assertEquals("1", text(play, R.id.incorrectText));
            List<String> said = heard(play);
            // The last sound played is that trial's category sound.
            assertTrue(said.get(said.size() - 1).endsWith(TrialTable.load(0, session.db).getCategorySound() + ".m4a"));
            shot(play, "aids_hint_" + name(play));
            play.findViewById(R.id.tv_title).performClick();
            assertEquals(Arrays.asList(View.INVISIBLE, View.VISIBLE), Arrays.asList(hintRow.getVisibility(), hint.getVisibility()));
            // A second hint in the same trial leaves the count at 1.
            touch(play, hint);
            idle(1000);
            assertEquals("1", text(play, R.id.incorrectText));
            heard(play);
            // A right answer plays the reinforcement, and the long idle lets the session go on to
            // the next trial.
            answer(play, true);
            idle(6000);
            assertTrue(heard(play).contains("right_these_are_all.m4a"));
            // Here the wrong answer raises the count to 2. The hint that follows in the same trial
            // adds nothing, because an answer came first.
            answer(play, false);
            idle(3000);
            touch(play, hint);
            idle(1000);
            assertEquals("2", text(play, R.id.incorrectText));

            play.findViewById(R.id.play_settings).performClick();
            idle(500);
            SettingsPlayFragment panel = panel(play);
            // These modes add Hint and Reinforce category rows to the three rows Find has.
            assertEquals(Arrays.asList("Instructions: Faded", "Show score: true", "Auto-advance: true",
                    "Hint: true", "Reinforce category: true"), panelRows(panel));
            shot(play, "aids_settings_" + name(play));
            row(panel, "Hint").performClick();
            row(panel, "Reinforce category").performClick();
            idle(500);
            assertEquals(Arrays.asList(View.INVISIBLE, View.INVISIBLE), Arrays.asList(hintRow.getVisibility(), hint.getVisibility()));
            // Both switches are stored under this mode's own keys.
            assertEquals(Arrays.asList(false, false), Arrays.asList(PrefUtil.getBooleanValue(mode[1]), PrefUtil.getBooleanValue(mode[2])));
            play.findViewById(R.id.close_play_settings).performClick();
            idle(500);
            heard(play);
            // Auto-advance is still on, so the right answer moves to trial 3 but now without the
            // reinforcement sound.
            answer(play, true);
            idle(5000);
            assertEquals("3 / 10", text(play, R.id.progressText));
            assertFalse(heard(play).contains("right_these_are_all.m4a"));
            // The hint stays hidden in the new trial too.
            assertEquals(View.INVISIBLE, hint.getVisibility());
        }
    }

    /**
     * The help overlay in Classify, Exclude and Add One, on the first play: each hole frames its part (view id, delta
     * in px; in the page if it has one); each text sits beside a hole or mid-screen, clear of every hole.
     * The progress stays on one line next to each mode's name.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void helpOverlayOfEachModeFramesItsPartsWithClearTexts() throws Exception {
        // Each row holds the mode's button, the expected number of overlay texts, and then one
        // triple per hole: tag, framed view id and growth in px. A growth of -5 shrinks the
        // records layout's rectangle by 5 px on each side.
        Object[][] modes = {{R.id.btn_classify, 1, "TAG_HINT", R.id.hintContainer, 4},
                {R.id.btn_exlude, 3, "TAG_HINT", R.id.hintContainer, 4, "TAG_RECORDINGS", R.id.records_layout, -5},
                {R.id.btn_add_one, 2, "TAG_TARGETS", R.id.overlay_targets, 4, "TAG_HINT", R.id.hintContainer, 4}};
        // The gap the overlay leaves between a text and the hole it sits beside.
        int pad = RuntimeEnvironment.getApplication().getResources().getDimensionPixelOffset(R.dimen.main_button_padding);
        for (Object[] mode : modes) {
            // No overlay mark is set, so each mode's first play shows its overlay.
            PlayActivity play = session.start((Integer) mode[0]).get();
            oneLineProgress(play);
            ViewGroup overlay = play.findViewById(R.id.overlay);
            assertEquals(View.VISIBLE, overlay.getVisibility());
            Map<String, RectangleShape> holes = (Map<String, RectangleShape>) field(overlay, "mRectangles");
            // One hole per triple: Classify's 5 entries give 5 / 3 = 1 hole, and the others' 8
            // entries give 2.
            assertEquals(mode.length / 3, holes.size());
            for (int i = 2; i < mode.length; i += 3) {
                // The part is looked up in page(play) first, falling back to the whole activity
                // when the page does not hold it.
                View part = page(play).findViewById((Integer) mode[i + 1]);
                Rect at = new Rect();
                (part != null ? part : play.findViewById((Integer) mode[i + 1])).getGlobalVisibleRect(at);
                // A negative inset grows the rectangle, so a delta of 4 adds 4 px on each side.
                at.inset(-(Integer) mode[i + 2], -(Integer) mode[i + 2]);
                RectangleShape hole = holes.get((String) mode[i]);
                assertEquals(at, new Rect(hole.getLeft(), hole.getTop(), hole.getRight(), hole.getBottom()));
            }
            assertEquals(mode[1], overlay.getChildCount());
            for (int c = 0; c < overlay.getChildCount(); c++) {
                TextView text = (TextView) overlay.getChildAt(c);
                Layout lines = text.getLayout();
                // The rectangle starts inverted (left = width, right = 0), so the min and max over
                // the lines replace both sides with the widest line's edges.
                Rect glyphs = new Rect(text.getWidth(), 0, 0, lines.getHeight());
                for (int l = 0; l < lines.getLineCount(); l++) {
                    glyphs.left = Math.min(glyphs.left, (int) lines.getLineLeft(l));
                    glyphs.right = Math.max(glyphs.right, (int) lines.getLineRight(l));
                }
                // Shifts from the text's layout into overlay coordinates: the view's position plus
                // its padding.
                glyphs.offset(text.getLeft() + text.getTotalPaddingLeft(), text.getTop() + text.getTotalPaddingTop());
                assertTrue(glyphs.toShortString(), new Rect(0, 0, overlay.getWidth(), overlay.getHeight()).contains(glyphs));
                // Counts as centred when the text's midpoint is within 1 px of the overlay's, e.g.
                // top 300 and bottom 340 in a 640 px overlay.
                boolean placed = Math.abs(text.getTop() + text.getBottom() - overlay.getHeight()) <= 2;
                for (RectangleShape hole : holes.values()) {
                    Rect clear = new Rect(hole.getLeft(), hole.getTop(), hole.getRight(), hole.getBottom());
                    assertFalse(text.getText() + " on " + clear.toShortString(), Rect.intersects(glyphs, clear));
                    // Otherwise the text must sit exactly pad px below or above some hole.
                    placed |= text.getTop() == hole.getBottom() + pad || text.getBottom() == hole.getTop() - pad;
                }
                assertTrue(text.getText().toString(), placed);
            }
            shot(play, "aids_overlay_" + name(play));
        }
    }

    /**
     * Recording with the microphone allowed through the app's request (code 42): record, stop, play, delete;
     * a recording stops by itself after three minutes, belongs to its trial and is cleared by Try again.
     */
    @Test
    public void recordStopPlayAndDeleteTheTrialsRecording() throws Exception {
        PrefUtil.setOverlayShowed(FIND);
        PlayActivity play = session.start(R.id.btn_find).get();
        ImageView record = play.findViewById(R.id.record_button);
        View delete = play.findViewById(R.id.delete_record);
        assertEquals(R.drawable.catrecordbutton, image(record));
        assertEquals(View.INVISIBLE, delete.getVisibility());

        // Without the permission, the first tap only asks for it, with request code 42.
        record.performClick();
        assertEquals(42, shadowOf(play).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(play).getLastRequestedPermission().requestedPermissions[0]);
        // The grant is set on the shadow and then delivered by hand, which starts the recording.
        shadowOf(play.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        play.onRequestPermissionsResult(42, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle(100);
        String word = TrialTable.load(0, session.db).getTargetWord().getWord();
        // The recording file takes its name from trial 0's target word.
        File file = new File(play.getFilesDir(), "records/1_" + word + ".mp4");
        MediaRecorder recorder = (MediaRecorder) field(controller(play), "mRecorder");
        ShadowMediaRecorder shadow = shadowOf(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        assertEquals(file.getAbsolutePath(), shadow.getOutputPath());
        assertEquals(Arrays.asList(MediaRecorder.AudioSource.MIC, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.AudioEncoder.AAC),
                Arrays.asList(shadow.getAudioSource(), shadow.getOutputFormat(), shadow.getAudioEncoder()));
        assertEquals(R.drawable.catstopbutton, image(record));
        shot(play, "aids_recording");

        // The second tap stops: the recorder is stopped before it is released, so the file is finished.
        record.performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
        // The file has content because DeviceRecorder.stop writes the asset's bytes.
        assertTrue(file.length() > 0);
        assertEquals(R.drawable.catplaybutton, image(record));
        assertEquals(View.VISIBLE, delete.getVisibility());
        shot(play, "aids_recorded");

        // The third tap plays it back, dimming the button until it ends.
        record.performClick();
        MediaPlayer player = (MediaPlayer) field(controller(play), "mMediaPlayer");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        // Playback reads the recorded file.
        assertEquals(DataSource.toDataSource(play, Uri.fromFile(file)), shadowOf(player).getDataSource());
        assertEquals(0.5f, record.getAlpha(), 0.01f);
        shot(play, "aids_playing");
        // After 500 ms the playback has ended and the button is fully opaque again.
        idle(500);
        assertEquals(1f, record.getAlpha(), 0.01f);

        delete.performClick();
        assertFalse(file.exists());
        assertEquals(R.drawable.catrecordbutton, image(record));
        assertEquals(View.INVISIBLE, delete.getVisibility());

        // Allowed now, a tap records at once; after three minutes it stops by itself.
        record.performClick();
        // Now that the permission is granted, no request comes first.
        assertEquals(R.drawable.catstopbutton, image(record));
        // Advancing the clock by the controller's stop delay ends the recording without a tap.
        idle(RecordingControllerImpl.DELAY_STOP);
        assertEquals(R.drawable.catplaybutton, image(record));
        assertTrue(file.length() > 0);

        // Each trial has its own recording.
        play.findViewById(R.id.nextBtn).performClick();
        idle(2500);
        // Trial 2 has no recording, so the button offers to record.
        assertEquals(R.drawable.catrecordbutton, image(record));
        play.findViewById(R.id.prevBtn).performClick();
        idle(2500);
        // Back on trial 1, its recording is found again.
        assertEquals(R.drawable.catplaybutton, image(record));

        // The results offer to email the recordings; Try again clears them.
        play.findViewById(R.id.action_home).performClick();
        idle(1000);
        DialogFragment results = results(play);
        assertTrue(rows(results).contains(R.string.result_dialog_email_recordings));
        clickRow(results, R.string.result_dialog_try_again);
        assertFalse(file.exists());
    }

    /** The microphone refused: asked again only while Android shows a rationale; else the pop-up leads to the app's settings. Blocked: its own pop-up. */
    @Test
    public void refusedMicrophoneLeadsToTheAppSettings() throws Exception {
        PrefUtil.setOverlayShowed(FIND);
        PlayActivity play = session.start(R.id.btn_find).get();
        View record = play.findViewById(R.id.record_button);
        record.performClick();
        play.onRequestPermissionsResult(42, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle(100);
        // A refusal creates no recorder.
        assertNull(field(controller(play), "mRecorder"));

        // Kept so the next check can tell whether a new request was made.
        Object asked = shadowOf(play).getLastRequestedPermission();
        shadowOf(play.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        record.performClick();
        assertTrue(asked != shadowOf(play).getLastRequestedPermission());
        assertEquals(42, shadowOf(play).getLastRequestedPermission().requestCode);
        // A rationale leads only to a new request, with no pop-up.
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(play.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false);
        record.performClick();
        idle(100);
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(play.getString(R.string.msg_mirophone_permission_denied), dialogText(popup, android.R.id.message));
        assertEquals(play.getString(R.string.go_to_settings), popup.getButton(Dialog.BUTTON_NEGATIVE).getText().toString());
        shotDialog(play, popup, "aids_permission_denied");
        // getNextStartedActivity removes each activity from the queue, so this empties it and the
        // next read returns only what the settings button starts.
        while (shadowOf(play).getNextStartedActivity() != null) {
            // the permission requests
        }
        popup.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        idle(100);
        Intent settings = shadowOf(play).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app through a package: URI.
        assertEquals("package:" + play.getPackageName(), settings.getDataString());

        // Allowed but blocked by an app-op: its own pop-up, no recording.
        shadowOf(play.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The permission is granted but the record-audio app-op is ignored.
        shadowOf((AppOpsManager) play.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_RECORD_AUDIO,
                Process.myUid(), play.getPackageName(), AppOpsManager.MODE_IGNORED);
        record.performClick();
        idle(100);
        Dialog blocked = ShadowDialog.getLatestDialog();
        // This is a different dialog from the settings pop-up.
        assertTrue(blocked != popup);
        assertEquals(play.getString(R.string.you_need_allow_microphone_access), dialogText(blocked, android.R.id.message));
        assertNull(field(controller(play), "mRecorder"));
    }

    // ---- helpers ----

    /** Robolectric's MediaRecorder with the device's file: prepare creates the output file, stop finishes it. */
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {
        /**
         * Creates an empty file at the output path, so the file exists once recording starts.
         */
        @Implementation
        protected void prepare() {
            super.prepare();
            write(new byte[0]);
        }

        @Implementation
        protected void stop() {
            // Fills the file with a real sound asset, so a stopped recording has content and can
            // be played.
            super.stop();
            try (InputStream sound = RuntimeEnvironment.getApplication().getAssets().open("sounds/ui/find.m4a")) {
                write(sound.readAllBytes());
            } catch (IOException e) {
                // The shadow method declares no checked exceptions, so an I/O failure is rethrown
                // unchecked and fails the test.
                throw new RuntimeException(e);
            }
        }

        /**
         * FileOutputStream truncates the file, so stop replaces what prepare wrote.
         */
        private void write(byte[] bytes) {
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(bytes);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Logs every sound given to a MediaPlayer; asset sounds are known by their place in the package. */
    private void listen() {
        // File-descriptor sources become "asset@<offset>", so each asset is identified by where it
        // starts in the package.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // The provider is asked once for each data source. It logs the source and reports a 300 ms
        // sound with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            mHeard.add(source);
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
    }

    /** The names of the sound files played since the last call. */
    private List<String> heard(PlayActivity play) throws IOException {
        // The map is built on the first call only, from both sound folders.
        if (SOUNDS.isEmpty()) {
            for (String dir : new String[]{"sounds/ui", "sounds/database"}) {
                for (String file : play.getAssets().list(dir)) {
                    AssetFileDescriptor afd = play.getAssets().openFd(dir + "/" + file);
                    // The key is built the same way as listen's transform, so a played asset and
                    // its listed file give equal keys.
                    SOUNDS.put(DataSource.toDataSource("asset@" + afd.getStartOffset()), file);
                }
            }
        }
        List<String> names = new ArrayList<>();
        for (DataSource source : mHeard) {
            // Sources that are not assets, such as a recorded file, show as "?".
            names.add(SOUNDS.getOrDefault(source, "?"));
        }
        mHeard.clear();
        return names;
    }

    /** Taps a shown item that is (right) or is not the trial's target word. */
    private void answer(PlayActivity play, boolean right) {
        // The progress "3 / 10" gives 3, which is trial index 2.
        String target = TrialTable.load(Integer.parseInt(text(play, R.id.progressText).split(" ")[0]) - 1, session.db)
                .getTargetWord().getWord();
        int[] labels = {R.id.tv_item_1, R.id.tv_item_2, R.id.tv_item_3, R.id.tv_item_4};
        for (int i = 0; i < labels.length; i++) {
            TextView label = page(play).findViewById(labels[i]);
            // With right true, the shown label equal to the target is chosen. With right false,
            // the first shown label that differs is chosen.
            if (label != null && label.isShown() && target.contentEquals(label.getText()) == right) {
                // The label's index picks the matching entry of ITEMS, which is clicked.
                page(play).findViewById(ITEMS[i]).performClick();
                return;
            }
        }
        // No suitable item is shown, so the test fails, naming the target.
        throw new AssertionError(target);
    }

    /** The mode's name in the toolbar, for the PNGs. */
    private static String name(PlayActivity play) {
        // e.g. "Add One" becomes "addone".
        return text(play, R.id.hintText).replace(" ", "").toLowerCase();
    }

    /** The toolbar's progress stays on one line, with room for the widest count Lite has. */
    private static void oneLineProgress(PlayActivity play) {
        TextView progress = play.findViewById(R.id.progressText);
        assertEquals(1, progress.getLineCount());
        // The widest count, 50 of 50, must fit within the progress text's parent.
        assertTrue(Layout.getDesiredWidth(play.getString(R.string.play_progress_text, 50, 50), progress.getPaint())
                <= ((View) progress.getParent()).getWidth());
    }

    private static SettingsPlayFragment panel(PlayActivity play) {
        // Null while the panel is closed.
        return (SettingsPlayFragment) play.getSupportFragmentManager().findFragmentByTag(PlayActivity.SETTINGS_FRAGMENT);
    }

    /** The panel's rows as "title: value". */
    private static List<String> panelRows(SettingsPlayFragment panel) {
        // Lets the list lay out its rows before they are read.
        idle(200);
        RecyclerView list = panel.getListView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            CheckBox box = row.findViewById(R.id.cb_value);
            // Rows with a checkbox give true or false, and the others give their value text.
            String value = box != null ? String.valueOf(box.isChecked()) : ((TextView) row.findViewById(R.id.tv_value)).getText().toString();
            rows.add(((TextView) row.findViewById(R.id.tv_hint_title)).getText() + ": " + value);
        }
        return rows;
    }

    /**
     * Only rows currently laid out are searched. A missing title fails the test.
     */
    private static View row(SettingsPlayFragment panel, String title) {
        RecyclerView list = panel.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.tv_hint_title)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static Object controller(PlayActivity play) throws Exception {
        // The controller is reached through the activity's recording presenter.
        return field(field(play, "mRecordingPresenter"), "mRecordingController");
    }

    private static int image(ImageView view) {
        // The resource id the shown drawable was created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
