package com.zennedex.categorytherapy;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.zennedex.categorytherapy.database.TrialTable;
import com.zennedex.categorytherapy.ui.activity.PlayActivity;
import com.zennedex.categorytherapy.ui.activity.upgrade.UpgradeActivity;
import com.zennedex.categorytherapy.util.PrefUtil;
import com.zennedex.categorytherapy.util.play.Trial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.zip.ZipInputStream;

import static com.zennedex.categorytherapy.PlaySession.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The report in the app, the text results email and the results email with the recordings zipped. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AidsTest.DeviceRecorder.class)
public class ReportTest {

    private static final String TO = "therapist@example.com";

    private final PlaySession session = new PlaySession();

    /**
     * Host: each test has its own files dir, but androidx keeps the FileProvider roots of the first
     * test in a static cache, so the provider is set up again over the current one.
     */
    @Before
    @SuppressWarnings("unchecked")
    public void playWithoutOverlayOrAutoAdvance() {
        ((Map<String, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(FileProvider.class).create(app.getPackageManager()
                .resolveContentProvider(app.getString(R.string.provider_authority), PackageManager.GET_META_DATA));
        for (String mode : new String[]{"FIND", "CLASSIFY", "EXCLUDE", "ADD_ONE"}) {
            PrefUtil.setOverlayShowed("OVERLAY_MODE_" + mode);
        }
        pref(PrefUtil.AUTO_ADVANCE, false);
        pref(PrefUtil.EMAIL_RESULTS_TO, TO);
    }

    /**
     * A Find session at Large (6), trials 1 right, 2 wrong, 10 wrong, ended by Next on the last
     * trial; the report shows its numbers and both errors (the last answer is stored on the way to
     * the results). Done: the upgrade screen, then play ends.
     */
    @Test
    public void reportShowsTheFindSessionPlayedAndDoneEndsThroughTheUpgradeScreen() throws Exception {
        pref(PrefUtil.DIFFICULTY_FIND, "3");
        PlayActivity play = start(R.id.btn_find);
        answer(play, true);
        next(play);
        String second = answer(play, false);
        for (int i = 2; i < 10; i++) {
            next(play);
        }
        String last = answer(play, false);
        next(play);
        DialogFragment report = report(play);
        assertEquals("Find results", shown(report, R.id.title));
        String body = shown(report, R.id.email_text);
        for (String part : new String[]{"Results of a Category Therapy Find session with concrete categories, started at ",
                "The stimuli were words and pictures from the *Trial* category. The number of choices was set to large (6).",
                "Found 1 of 3 (33%).", "1 correct out of 3 (33%)", "Activity: Find\nCategory type: Easy (Concrete categories)\n"
                + "Number of choices: Large (6)\nNumber of trials: 10\nTarget type: Words and Pictures\nInstructions: Faded\n"
                + "Show score: On\nAuto-advance: Off\nChild-friendly mode: Off", "Errors:\n" + second + last,
                "Category Therapy Lite © "}) {
            assertTrue(part + " in\n" + body, body.contains(part));
        }
        assertFalse(body.contains("Choice of"));
        shotDialog(play, report.getDialog(), "report_find");

        report.getDialog().findViewById(R.id.btn_done).performClick();
        idle(500);
        assertEquals(UpgradeActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
        assertTrue(play.isFinishing());
    }

    /** Without recordings the report's Share, like the Email results row, sends the text through a chooser. */
    @Test
    public void shareAndEmailResultsSendTheTextResults() throws Exception {
        pref(PrefUtil.CAT_TYPE_CLASSIFY, "1");
        pref(PrefUtil.DIFFICULTY_CLASSIFY, "2");
        PlayActivity play = start(R.id.btn_classify);
        answer(play, true);
        next(play);
        // Classify asks for the word's category, so the line reads
        // "<chosen category> for <word> [<its category>]", as Find's reads "<chosen word> for <category> [<word>]".
        String wrong = answer(play, false);
        Trial trial = TrialTable.load(1, session.db);
        String[] categories = trial.generateTextTrial();
        assertEquals("2. " + categories[(trial.getTargetPosition() + 1) % categories.length] + " for "
                + trial.getTargetName() + " [" + categories[trial.getTargetPosition()] + "]\n", wrong);
        play.onBackPressed();
        idle(1000);
        DialogFragment report = report(play);
        String body = shown(report, R.id.email_text);
        for (String part : new String[]{"Classify session with subcategories", "was set to medium (3).",
                "Classified 1 of 2 (50%).", "Number of choices: Medium (3)", "Errors:\n" + wrong}) {
            assertTrue(part + " in\n" + body, body.contains(part));
        }
        shotDialog(play, report.getDialog(), "report_classify");
        report.getDialog().findViewById(R.id.btn_share).performClick();
        idle(500);
        Intent email = chooser(play);
        assertNull(email.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(body, email.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Classify results", email.getStringExtra(Intent.EXTRA_SUBJECT));

        play = start(R.id.btn_classify);
        play.onBackPressed();
        idle(1000);
        clickRow(results(play), R.string.result_dialog_email_results);
        assertTrue(chooser(play).getStringExtra(Intent.EXTRA_TEXT).contains("Classified 0 of 0 (0%)."));
    }

    /** A recording of trial 1; Email recordings zips it into records/recordings.zip, shared through the FileProvider. */
    @Test
    public void emailRecordingsSendsTheZippedRecordingsThroughTheFileProvider() throws Exception {
        PlayActivity play = start(R.id.btn_find);
        File recording = record(play);
        play.onBackPressed();
        idle(1000);
        clickRow(results(play), R.string.result_dialog_email_recordings);
        Intent email = chooser(play);
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("Results of a Category Therapy Find session"));
        Uri zip = email.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://" + play.getString(R.string.provider_authority) + "/records/recordings.zip", zip.toString());
        assertTrue((email.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(new File(play.getFilesDir(), "records/recordings.zip").exists());
        // Read through the provider.
        ZipInputStream entries = new ZipInputStream(play.getContentResolver().openInputStream(zip));
        assertEquals(recording.getName(), entries.getNextEntry().getName());
        assertArrayEquals(Files.readAllBytes(recording.toPath()), entries.readAllBytes());
        assertNull(entries.getNextEntry());
    }

    /**
     * Recordings above 5 MB: Email recordings and the report's Share ask first; Go back stays, Send anyway
     * sends the zip. With include_recordings off, Share sends the text only.
     */
    @Test
    public void recordingsAboveFiveMegabytesAskBeforeTheyAreSent() throws Exception {
        PlayActivity play = start(R.id.btn_find);
        record(play);
        try (FileOutputStream out = new FileOutputStream(new File(play.getFilesDir(), "records/2_long.mp4"))) {
            out.write(new byte[6 * 1024 * 1024]);
        }
        play.onBackPressed();
        idle(1000);
        clickRow(results(play), R.string.result_dialog_email_recordings);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        long bytes = 0;
        for (File file : new File(play.getFilesDir(), "records").listFiles()) {
            bytes += file.length();
        }
        assertEquals(play.getString(R.string.title_large_attechment, String.format("%.1f", bytes / 1048576f)),
                shadowOf(ask).getTitle().toString());
        assertEquals(play.getString(R.string.msg_large_attachment), shadowOf(ask).getMessage().toString());
        shotDialog(play, ask, "report_large_attachment");
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(500);
        assertFalse(ask.isShowing());
        assertNull(shadowOf(play).getNextStartedActivity());
        assertFalse(play.isFinishing());

        play.onBackPressed();
        idle(1000);
        report(play).getDialog().findViewById(R.id.btn_share).performClick();
        idle(500);
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(chooser(play).getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/records/recordings.zip"));

        pref(play.getString(R.string.include_recordings), false);
        play = start(R.id.btn_find);
        record(play);
        play.onBackPressed();
        idle(1000);
        assertFalse(rows(results(play)).contains(R.string.result_dialog_email_recordings));
        report(play).getDialog().findViewById(R.id.btn_share).performClick();
        idle(500);
        assertNull(chooser(play).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Parts by mode: Exclude at Large (6), whose size is stored reversed, with the hint on
     * trial 2 and a right answer after it; Add One at auto size with its choice-of-2/3/4 lines.
     */
    @Test
    public void excludeAndAddOneReportTheirSizeHintAndChoices() throws Exception {
        pref(PrefUtil.DIFFICULTY_EXCLUDE, "1");
        PlayActivity play = start(R.id.btn_exlude);
        answer(play, true);
        next(play);
        play.findViewById(R.id.hintButton).performClick();
        idle(1500);
        answer(play, true);
        Trial hinted = TrialTable.load(1, session.db);
        next(play);
        String wrong = answer(play, false);
        play.onBackPressed();
        idle(1000);
        DialogFragment report = report(play);
        String body = shown(report, R.id.email_text);
        for (String part : new String[]{"was set to large (6).", "Excluded 1 of 3 (33%).\n1 correct after a hint.",
                "Number of choices: Large (6)", "Hint: On\nReinforce category: On", "Errors:\n2. Used the hint for "
                + hinted.getTargetWord().getCategoryName() + " [" + hinted.getTargetWord().getWord() + "]\n" + wrong}) {
            assertTrue(part + " in\n" + body, body.contains(part));
        }
        shotDialog(play, report.getDialog(), "report_exclude");

        play = start(R.id.btn_add_one);
        answer(play, true);
        next(play);
        answer(play, false);
        play.onBackPressed();
        idle(1000);
        report = report(play);
        body = shown(report, R.id.email_text);
        for (String part : new String[]{"The number of choices varied.", "Added 1 of 2 (50%).", "1 correct out of 2 (50%)\n\n"
                + "Choice of 2: 0 correct out of 0 (0%)\nChoice of 3: 1 correct out of 2 (50%)\nChoice of 4: 0 correct out of 0 (0%)\n",
                "Number of choices: Auto"}) {
            assertTrue(part + " in\n" + body, body.contains(part));
        }
        assertFalse(body.contains("after a hint"));
        shotDialog(play, report.getDialog(), "report_add_one");
    }

    // ---- helpers ----

    /**
     * Touches the current trial's target, or the slot after it, and waits for the feedback; returns
     * the error line a wrong answer gives ("n. chosen for category [target]").
     */
    private String answer(PlayActivity play, boolean right) {
        int number = Integer.parseInt(text(play, R.id.progressText).split(" ")[0]);
        Trial trial = TrialTable.load(number - 1, session.db);
        int slot = right ? trial.getTargetPosition() : (trial.getTargetPosition() + 1) % (trial.getFoilList().size() + 1);
        View item = page(play).findViewById(ITEMS[slot]);
        int[] pageAt = new int[2];
        int[] itemAt = new int[2];
        page(play).getLocationOnScreen(pageAt);
        item.getLocationOnScreen(itemAt);
        float x = itemAt[0] - pageAt[0] + item.getWidth() / 2f;
        float y = itemAt[1] - pageAt[1] + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        page(play).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page(play).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(6500);
        return number + ". " + trial.generateTextTrial()[slot] + " for " + trial.getTargetWord().getCategoryName()
                + " [" + trial.getTargetWord().getWord() + "]\n";
    }

    /** A session of the mode, once its first prompt has played. */
    private PlayActivity start(int mode) {
        PlayActivity play = session.start(mode).get();
        idle(3000);
        return play;
    }

    private static void next(PlayActivity play) {
        play.findViewById(R.id.nextBtn).performClick();
        idle(2000);
    }

    /** View report from the results dialog. */
    private static DialogFragment report(PlayActivity play) {
        clickRow(results(play), R.string.result_dialog_view_report);
        return (DialogFragment) play.getSupportFragmentManager().findFragmentByTag(PlayActivity.TAG_VIEW_REPORT);
    }

    private static String shown(DialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    /** Records trial 1 with the microphone allowed (a tap starts, a tap stops); returns the file. */
    private static File record(PlayActivity play) {
        shadowOf(play.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        play.findViewById(R.id.record_button).performClick();
        play.findViewById(R.id.record_button).performClick();
        File[] records = new File(play.getFilesDir(), "records").listFiles();
        assertEquals(1, records.length);
        return records[0];
    }

    /**
     * Lite: the upgrade screen, then the send intent to the email_results_to address in a chooser
     * (after the recordings are zipped in the background, if any); play ends.
     */
    private static Intent chooser(PlayActivity play) throws InterruptedException {
        for (int i = 0; i < 500 && !play.isFinishing(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertTrue(play.isFinishing());
        // The host hands back the last started first.
        Intent chooser = shadowOf(play).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertEquals(Arrays.asList(TO), Arrays.asList(email.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        return email;
    }
}
