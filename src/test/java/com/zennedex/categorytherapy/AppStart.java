package com.zennedex.categorytherapy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zennedex.categorytherapy.ui.activity.MainActivity;
import com.zennedex.categorytherapy.ui.activity.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Host side of the tests: starts the app the way a launcher does and follows the activities it
 * starts. Robolectric's MediaPlayer is given a MediaInfo for every data source.
 */
public final class AppStart {

    private AppStart() {
    }

    public static void giveMediaInfo() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** Launches SplashActivity, lets the import and the splash delay run and returns home. */
    public static MainActivity launchToHome() {
        giveMediaInfo();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity", launch);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            // The import runs on a background thread and posts its result to the main looper.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("splash never left", next);
        return follow(splash, next, MainActivity.class).setup().get();
    }

    /** Builds the activity that from started with the intent, checking that it is of type expected. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Intent started, Class<T> expected) {
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), started);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started);
    }

    /** Draws the activity's window into target/screens/name.png. */
    public static void shot(Activity activity, String name) throws Exception {
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
