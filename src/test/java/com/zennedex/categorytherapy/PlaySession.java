/*
 * Gives Robolectric play tests a way to start PlayActivity sessions and to read or drive the play
 * screen. The first start launches the app to its home screen through AppStart, opens the app
 * database and marks the *Trial* category selected. Every start then empties both trial tables,
 * counts a new session and launches PlayActivity with the mode and that mode's four setting keys.
 * The home activity and database opened on that first start are reused by later starts. The static
 * helpers send touches, find the page the pager shows, read the presenter's SoundPool by
 * reflection, read and click rows of the results dialog, and save screenshots.
 */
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
import android.view.MotionEvent;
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
import com.zennedex.categorytherapy.util.PrefUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host side of the play tests: starts PlayActivity the way ChooseCategoryActivity.startPlayActivity
 * does (from the app's start, *Trial* ticked), and reads the play screen.
 */
public class PlaySession {

    /**
     * Indexed by answer slot: slot 0 is item1, slot 5 is item6, so a trial's target position picks
     * its view directly.
     */
    public static final int[] ITEMS = {R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6};

    /**
     * Both stay null until the first start and are then kept, so the home launch and the category
     * update run once per PlaySession.
     */
    public MainActivity home;
    public SQLiteDatabase db;

    /** Starts a session of the exercise whose home button is mode (R.id.btn_find, ...). */
    public ActivityController<PlayActivity> start(int mode) {
        if (home == null) {
            home = AppStart.launchToHome();
            db = new DatabaseHelper(home).getWritableDatabase();
            ContentValues selected = new ContentValues();
            selected.put("is_selected", true);
            // If no Category_Selection row has the trial category's name, the update changes
            // nothing and throws nothing.
            db.update("Category_Selection", selected, "category_name=?",
                    new String[]{ChooseCategoryActivity.CATEGORY_TRIAL});
        }
        // Emptying both tables before each launch means a trial read back by index belongs only to
        // the session started here.
        TrialTable.deleteAll(db);
        TrialItemTable.deleteAll(db);
        PrefUtil.increaseSessions();
        Intent intent = new Intent(home, PlayActivity.class)
                .putExtra(MainActivity.ARG_CHOOSE, mode)
                .putExtra(ChooseCategoryActivity.ARG_TARGETS, targets(mode));
        // setup() takes the activity through create, start and resume; the idle then runs a second
        // of main-looper work, such as posted runnables and delayed messages.
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        idle(1000);
        return controller;
    }

    /** The four setting keys MainActivity hands on for the mode. */
    public static String[] targets(int mode) {
        // Any id other than classify, exclude or add one falls through to the Find keys, including
        // ids that are not mode buttons.
        if (mode == R.id.btn_classify) {
            return new String[]{PrefUtil.CAT_TYPE_CLASSIFY, PrefUtil.DIFFICULTY_CLASSIFY,
                    PrefUtil.NUMBER_TRIALS_CLASSIFY, PrefUtil.TARGET_TYPE_CLASSIFY};
        } else if (mode == R.id.btn_exlude) {
            return new String[]{PrefUtil.CAT_TYPE_EXCLUDE, PrefUtil.DIFFICULTY_EXCLUDE,
                    PrefUtil.NUMBER_TRIALS_EXCLUDE, PrefUtil.TARGET_TYPE_EXCLUDE};
        } else if (mode == R.id.btn_add_one) {
            return new String[]{PrefUtil.CAT_TYPE_ADD_ONE, PrefUtil.DIFFICULTY_ADD_ONE,
                    PrefUtil.NUMBER_TRIALS_ADD_ONE, PrefUtil.TARGET_TYPE_ADD_ONE};
        }
        return new String[]{PrefUtil.CAT_TYPE_FIND, PrefUtil.DIFFICULTY_FIND,
                PrefUtil.NUMBER_TRIALS_FIND, PrefUtil.TARGET_TYPE_FIND};
    }

    /**
     * Only Boolean values are stored as booleans; any other value is cast to String, so an Integer
     * would throw ClassCastException. commit() writes synchronously, so an activity started right
     * after sees the value.
     */
    public static void pref(String key, Object value) {
        android.content.SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.commit();
    }

    public static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** A finger on the view's centre, as in touch(activity, x, y). */
    public static void touch(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Uses the centre in window coordinates: a view at (100, 200) sized 80x40 is touched at
        // (140, 220).
        touch(activity, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** A finger at (x, y) in the window, which hands the touch to whatever lies on top there. */
    public static void touch(Activity activity, float x, float y) {
        View window = activity.getWindow().getDecorView();
        // The up comes 50 ms of event time after the down at the same point, which the view system
        // treats as a tap rather than a move.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The page the pager shows. */
    public static View page(PlayActivity play) {
        ViewGroup pager = play.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The shown page is the child whose left edge, less the pager's left padding, equals
            // the scroll offset. With pages 720 px wide, no padding and scrollX 720, the second
            // child matches.
            if (child.getLeft() - pager.getPaddingLeft() == pager.getScrollX()) {
                return child;
            }
        }
        throw new AssertionError("no page shown");
    }

    public static int shownItems(PlayActivity play) {
        int count = 0;
        for (int id : ITEMS) {
            // Slots the page lacks give null and are skipped; isShown() also needs every ancestor
            // to be visible.
            View item = page(play).findViewById(id);
            if (item != null && item.isShown()) {
                count++;
            }
        }
        return count;
    }

    /** Whether the presenter's SoundPool played the raw sound. */
    public static boolean played(PlayActivity play, int rawId) throws Exception {
        // Follows PlayActivity's mPlayPresenter to its mSoundPool; either name missing throws
        // NoSuchFieldException.
        SoundPool pool = (SoundPool) field(field(play, "mPlayPresenter"), "mSoundPool");
        return shadowOf(pool).wasResourcePlayed(rawId);
    }

    public static DialogFragment results(PlayActivity play) {
        return (DialogFragment) play.getSupportFragmentManager().findFragmentByTag(PlayActivity.TAG_RESULTS);
    }

    /** The results dialog's rows, as their label string ids. */
    public static List<Integer> rows(DialogFragment results) {
        ListView list = results.getDialog().findViewById(R.id.nt_dialog_list);
        int[] labels = {R.string.result_dialog_continue, R.string.result_dialog_view_report,
                R.string.result_dialog_email_results, R.string.result_dialog_email_recordings,
                R.string.result_dialog_try_again, R.string.play_results_get_full, R.string.result_dialog_done};
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            for (int label : labels) {
                // Matching is by prefix of the localized label, so a row whose text starts with
                // two labels adds both and shifts the indexes of later rows.
                if (String.valueOf(list.getAdapter().getItem(i)).startsWith(results.getString(label))) {
                    rows.add(label);
                }
            }
        }
        return rows;
    }

    public static void clickRow(DialogFragment results, int label) {
        ListView list = results.getDialog().findViewById(R.id.nt_dialog_list);
        // The index into rows equals the list position only while each adapter row matched exactly
        // one label.
        int row = rows(results).indexOf(label);
        // A fresh row view is built for the click, and the position is also passed as the id; the
        // idle lets the listener's posted work run.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle(500);
    }

    /** Reads a private field of owner or of one of its superclasses. */
    public static Object field(Object owner, String name) throws Exception {
        // Searches from the runtime class upward, so a field declared in a subclass hides a
        // same-named one higher up; after Object the loop ends and the throw follows.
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
    public static void shot(PlayActivity play, String name) throws Exception {
        ViewGroup pager = play.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Clearing every child, not only the shown page, keeps a page whose fade never
            // advances from being drawn transparent.
            pager.getChildAt(i).clearAnimation();
        }
        AppStart.shot(play, name);
    }

    /** The activity dimmed with the dialog's window drawn in the middle. */
    public static void shotDialog(PlayActivity activity, Dialog dialog, String name) throws Exception {
        shot(activity, name);
        View decor = activity.getWindow().getDecorView();
        View window = dialog.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // Dims the activity with half-alpha black, then moves the canvas so the dialog is centred:
        // a 720x1280 decor and a 600x800 dialog give an offset of (60, 240).
        canvas.drawColor(Color.argb(128, 0, 0, 0));
        canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
        window.draw(canvas);
        // The path is relative to the working directory, and a shot with the same name overwrites
        // the earlier file.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
