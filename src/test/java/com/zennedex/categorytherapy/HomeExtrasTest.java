/*
 * Tests of the home screen's extras: the store buttons, the other-apps advert, the connect popup,
 * the info page and the review prompt. Each test starts home through AppStart.launchToHome and
 * checks a click by the data URI of the next recorded intent (nextUrl). installBrowser and
 * installPackage fill Robolectric's package manager so that intent resolution and installed-app
 * checks decide which URI the app picks. Work from Volley and the image loader arrives from their
 * own threads and is awaited with waitFor. The advert test fills Volley's disk cache beforehand,
 * and the review test feeds hand-made JSON to MainActivity.NetTask.onPostExecute by reflection.
 */
package com.zennedex.categorytherapy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;
import com.zennedex.categorytherapy.ui.activity.InfoActivity;
import com.zennedex.categorytherapy.ui.activity.MainActivity;
import com.zennedex.categorytherapy.ui.dialog.AdvertDialog;
import com.zennedex.categorytherapy.ui.view.OtherApps;
import com.zennedex.categorytherapy.util.LiteUtil;
import com.zennedex.categorytherapy.util.PrefUtil;
import com.zennedex.categorytherapy.util.advert.AdvertManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.zennedex.categorytherapy.PlaySession.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy Now, other apps and adverts, connect, info and the review prompt, all from home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeExtrasTest {

    /**
     * The store URI of this app's own page, opened by Buy Now and by the full-version dialog.
     */
    private static final String FULL_STORE = "market://details?id=com.zennedex.categorytherapy";
    private static final String DEVELOPER_PAGE = "market://search?q=pub:Sample%20Vendor%20Ltd.";
    /**
     * The advert list the advert manager requests at start; it is also the Volley cache key used
     * in the advert test.
     */
    private static final String ADVERT_URL =
            "https://static.vendor.example/adverts/categoryLite.android.advert.txt";

    @Test
    public void buyNowAndTheFullVersionDialogOpenTheFullAppsStorePage() {
        MainActivity home = AppStart.launchToHome();
        home.findViewById(R.id.buyNowButton).performClick();
        assertEquals(FULL_STORE, nextUrl(home));

        // The dialog's negative button also leads to the store page.
        LiteUtil.showFullOnlyDialog(home, home.getSupportFragmentManager(), R.string.full_version_dialog_message);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) latestDialog(home);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(FULL_STORE, nextUrl(home));

        // Without a store app the store's web page opens in the browser.
        installBrowser();
        // With activity checking on, a started intent that nothing resolves fails. Only the fake
        // browser handles http/https, so the app falls back to the store's web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.buyNowButton).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.zennedex.categorytherapy", nextUrl(home));
    }

    @Test
    public void otherAppsOfflineOpensTheDeveloperPage() {
        MainActivity home = AppStart.launchToHome();
        // Checked with no waiting, so the advert request is already logged while home starts.
        assertTrue(logged("AdvertManager", "GET advert from " + ADVERT_URL));
        // The request fails offline and takes its error path.
        waitFor(() -> logged("AdvertManager", "Error response for getting advert"));
        // The failed request leaves the new-advert badge invisible.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.otherAppsAlert).getVisibility());

        home.findViewById(R.id.otherAppsButton).performClick();
        assertEquals(DEVELOPER_PAGE, nextUrl(home));
    }

    @Test
    public void aNewAdvertShowsTheBadgeAndOpensTheAdvertDialog() throws Exception {
        String image = "https://static.vendor.example/adverts/spring.png";
        String link = "https://play.google.com/store/apps/details?id=com.example.spring";
        // Volley answers both requests from its own cache, so nothing goes to the network.
        DiskBasedCache cache = new DiskBasedCache(new File(RuntimeEnvironment.getApplication().getCacheDir(), "volley"));
        cache.initialize();
        // The body has four semicolon-separated fields: a name, the image URL twice, and the link
        // that the image opens.
        cache.put(ADVERT_URL, entry(("spring1;" + image + ";" + image + ";" + link).getBytes()));
        cache.put(image, entry(advertPng()));

        MainActivity home = AppStart.launchToHome();
        OtherApps otherApps = home.findViewById(R.id.otherAppsButton);
        View badge = home.findViewById(R.id.otherAppsAlert);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // The wiggle repeats every 3 s while the advert is unseen; paused frames keep it from ending at once.
        ShadowChoreographer.setPaused(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 0; i < 10 && otherApps.getAnimation() == null; i++) {
            shadowOf(Looper.getMainLooper()).runToNextTask();
        }
        assertNotNull("no wiggle", otherApps.getAnimation());
        ShadowChoreographer.setPaused(false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppStart.shot(home, "home_advert");

        installBrowser();
        otherApps.performClick();
        // Opening the advert hides the badge straight away.
        assertEquals(View.INVISIBLE, badge.getVisibility());
        Dialog dialog = advertDialog(home);
        shotOver(home, dialog.getWindow().getDecorView(), "dialog_advert");
        // The image opens the advert's link and closes the dialog.
        dialog.findViewById(R.id.image).performClick();
        assertEquals(link, nextUrl(home));
        assertFalse(dialog.isShowing());

        otherApps.performClick();
        // The dialog's own other-apps button opens the developer page.
        advertDialog(home).findViewById(R.id.otherAppsButton).performClick();
        assertEquals(DEVELOPER_PAGE, nextUrl(home));

        otherApps.performClick();
        dialog = advertDialog(home);
        dialog.findViewById(R.id.doneButton).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Once seen, the same advert raises no badge on the next home screen.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reads the private advert manager through PlaySession.field and waits until the advert
        // has loaded, so the badge check below does not run before it could have appeared.
        AdvertManager manager = (AdvertManager) field(again.findViewById(R.id.otherAppsButton), "mAdvertManager");
        waitFor(manager::isAdvertAvailable);
        assertEquals(View.INVISIBLE, again.findViewById(R.id.otherAppsAlert).getVisibility());
    }

    @Test
    public void eachConnectRowStartsItsIntent() throws Exception {
        MainActivity home = AppStart.launchToHome();
        installBrowser();
        // The five connect rows, from top to bottom of the popup, and the URI that each opens
        // while only a browser is installed.
        String[] rows = {"http://www.facebook.com/appmaker", "https://instagram.com/appmaker",
                "http://appmaker.example/newsletter/", "market://details?id=" + home.getPackageName(),
                "http://www.appmaker.example/contact"};
        for (int row = 0; row < rows.length; row++) {
            // Only the first tap takes a screenshot.
            tapConnectRow(home, row, row == 0 ? "popup_connect" : null);
            assertEquals(rows[row], nextUrl(home));
        }

        // With their apps installed, Facebook and Instagram open in them.
        installPackage("com.facebook.katana");
        installPackage("com.instagram.android");
        tapConnectRow(home, 0, null);
        assertEquals("fb://page/000000000000000", nextUrl(home));
        tapConnectRow(home, 1, null);
        assertEquals("instagram://user?username=samplevendor", nextUrl(home));
    }

    @Test
    public void infoLoadsItsPageAndRoutesEachLink() throws Exception {
        MainActivity home = AppStart.launchToHome();
        home.findViewById(R.id.action_info).performClick();
        InfoActivity info = AppStart.follow(home, shadowOf(home).getNextStartedActivity(), InfoActivity.class)
                .setup().get();
        WebView web = info.findViewById(R.id.content_webview);
        ShadowWebView shadowWeb = shadowOf(web);
        // The page is loaded from the app's assets.
        assertEquals("file:///android_asset/info.html", shadowWeb.getLastLoadedUrl());
        AppStart.shot(info, "info");

        // The page ships as an asset; each of its links goes through the activity's routing.
        String page;
        try (InputStream in = info.getAssets().open("info.html")) {
            // With the \A delimiter the Scanner returns the whole stream as a single token.
            page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        List<String> links = new ArrayList<>();
        // Collects every href in document order.
        Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        while (m.find()) links.add(m.group(1));
        assertEquals(Arrays.asList("http://www.facebook.com/speechapps", "mailto:support@speechapps.example",
                "http://speechapps.example/apps", "http://speechapps.example/newsletter/"), links);
        installBrowser();
        WebViewClient client = shadowWeb.getWebViewClient();
        // The expected data URI for each link: null marks the mailto link, which is checked
        // separately, and the third link is routed to the developer page instead of its own
        // address.
        String[] opened = {links.get(0), null, DEVELOPER_PAGE, links.get(3)};
        for (int i = 0; i < links.size(); i++) {
            // true means the activity handles the link itself rather than letting the WebView load
            // it.
            assertTrue(client.shouldOverrideUrlLoading(web, links.get(i)));
            Intent started = shadowOf(info).getNextStartedActivity();
            if (opened[i] != null) {
                assertEquals(opened[i], started.getDataString());
                continue;
            }
            // mailto starts the support email through a chooser.
            Intent email = started.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, email.getAction());
            assertArrayEquals(new String[] {"support@speechapps.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
            assertEquals(info.getString(R.string.info_email_subject), email.getStringExtra(Intent.EXTRA_SUBJECT));
        }

        // The page asks the bridge for the year.
        assertTrue(page.contains("Android.getYear()"));
        // The page's script calls getYear on the object registered under the name "Android", which
        // returns the current year as a string.
        InfoActivity.WebAppInterface bridge = (InfoActivity.WebAppInterface) shadowWeb.getJavascriptInterface("Android");
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), bridge.getYear());

        info.findViewById(R.id.text_url).performClick();
        assertEquals("http://speechapps.example/", nextUrl(info));
    }

    @Test
    public void reviewPromptAsksThePlayLibraryOnlyWhenTheLiteCriteriaPass() throws Exception {
        MainActivity home = AppStart.launchToHome();
        // Offline the criteria fetch fails and nothing is considered.
        MainActivity.NetTask offline = (MainActivity.NetTask) field(home, "netTask");
        // Waits up to 60 s for the task's result. Offline the result is null, and no review call
        // is made after idling.
        assertNull(offline.get(60, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowLog.getLogsForTag("PlayCore").isEmpty());

        // The full version's object would never ask; the Lite one asks after one session.
        String criteria = "{\"CategoryTherapy\": {\"NUM_COMPLETED_SESSIONS_REQUIRED\": 99,"
                + " \"CAT_NUM_TRIALS_REQUIRED\": 99, \"CAT_CORRECT_PERCENTAGE_REQUIRED\": 99,"
                + " \"SHOULD_ASK_FOR_REVIEW_ANDROID\": false, \"SHOULD_ASK_FOR_REVIEW_IOS\": false},"
                + " \"CategoryTherapyLite\": {\"NUM_COMPLETED_SESSIONS_REQUIRED\": 1,"
                + " \"CAT_NUM_TRIALS_REQUIRED\": 0, \"CAT_CORRECT_PERCENTAGE_REQUIRED\": 0,"
                + " \"SHOULD_ASK_FOR_REVIEW_ANDROID\": true, \"SHOULD_ASK_FOR_REVIEW_IOS\": false}}";
        // With 0 sessions the Lite criteria fail, so the review library is not called.
        postCriteria(home, criteria);
        assertTrue(ShadowLog.getLogsForTag("PlayCore").isEmpty());

        // With one session counted, the same criteria pass.
        PrefUtil.increaseSessions();
        postCriteria(home, criteria);
        // The library is asked for the flow; without the Play Store it fails and nothing is marked shown.
        assertTrue(logged("PlayCore", "requestInAppReview"));
        assertTrue(logged("PlayCore", "Play Store app is either not installed"));
        // A failed flow does not mark the review as shown.
        assertFalse(PrefUtil.isReviewShowed());
    }

    private static void postCriteria(MainActivity home, String criteria) throws Exception {
        // onPostExecute is not public, so it is made accessible. It runs on a fresh inner NetTask
        // of home, as if the criteria had just been fetched.
        Method post = MainActivity.NetTask.class.getDeclaredMethod("onPostExecute", JSONObject.class);
        post.setAccessible(true);
        post.invoke(home.new NetTask(), new JSONObject(criteria));
        ShadowLooper.idleMainLooper();
    }

    private static void tapConnectRow(MainActivity home, int row, String shot) throws Exception {
        // The popup stays marked shown for 100 ms after it closes.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        home.findViewById(R.id.connectButton).performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        if (shot != null) shotOver(home, popup.getContentView().getRootView(), shot);
        View root = popup.getContentView().findViewById(R.id.root);
        // The rows share the popup height minus its padding equally. For example, 250 px leaves
        // bands of 50 px, and row 2 is hit at y = 125.
        int band = (home.getResources().getDimensionPixelOffset(R.dimen.popup_height)
                - home.getResources().getDimensionPixelOffset(R.dimen.popup_padding)) / 5;
        float y = band * row + band / 2f;
        // Both events hit x = 20 at the middle of the row's band, and the popup must close
        // afterwards.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 20, y, 0));
        assertFalse(popup.isShowing());
    }

    private static Dialog advertDialog(MainActivity home) {
        ShadowLooper.idleMainLooper();
        Dialog dialog = null;
        // Keeps the last AdvertDialog whose dialog is showing, because earlier, closed ones may
        // still be in the manager.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof AdvertDialog && ((AdvertDialog) f).getDialog().isShowing()) {
                dialog = ((AdvertDialog) f).getDialog();
            }
        }
        assertNotNull("no advert dialog", dialog);
        ImageView image = dialog.findViewById(R.id.image);
        // The dialog's image arrives from the image loader, so the picture is awaited before
        // returning.
        waitFor(() -> image.getDrawable() != null);
        return dialog;
    }

    private static Dialog latestDialog(MainActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Returns the first DialogFragment found, which in the Buy Now test is the
            // full-version dialog.
            if (f instanceof androidx.fragment.app.DialogFragment) {
                return ((androidx.fragment.app.DialogFragment) f).getDialog();
            }
        }
        throw new AssertionError("no dialog");
    }

    private static String nextUrl(Activity activity) {
        // Removes the recorded intent, so each call reads the next one.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing was started", started);
        return started.getDataString();
    }

    private static void installBrowser() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        // Adding only when absent lets several tests call this in one run. The filter matches only
        // http and https, so market and app-specific URIs still find no handler.
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
    }

    private static void installPackage(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        // Only the package name is set, which is all an installed-package check by name needs.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Matches anywhere in the message, not only at its start.
            if (item.msg.contains(start)) return true;
        }
        return false;
    }

    /** Runs the main looper until the condition holds; Volley and the image loader answer from their own threads. */
    private static void waitFor(BooleanSupplier condition) {
        // Up to 400 rounds. Each round advances the looper clock by 50 ms, so delayed posts fire,
        // and sleeps 25 ms of real time for the other threads. That is about 10 s of real time at
        // most.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static Cache.Entry entry(byte[] data) {
        Cache.Entry entry = new Cache.Entry();
        entry.data = data;
        // Maximal ttl and softTtl make Volley treat the entry as neither expired nor due for
        // refresh.
        entry.ttl = Long.MAX_VALUE;
        entry.softTtl = Long.MAX_VALUE;
        // An empty header map instead of none, since Volley reads the headers when it builds a
        // response from the cache.
        entry.responseHeaders = Collections.emptyMap();
        return entry;
    }

    private static byte[] advertPng() {
        // A 600 × 400 amber image with its text centred at x = 300, baseline 225.
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(255, 193, 7));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(72);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("Spring Words", 300, 225, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Draws the activity's window with another window (dialog, popup) over it where it sits. */
    private static void shotOver(Activity activity, View window, String name) throws Exception {
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
        int x = lp.x;
        int y = lp.y;
        // Centred windows such as dialogs get a dim layer and are placed in the middle; with
        // dimAmount 0.6, for example, alpha is 153. Other windows such as the popup are drawn at
        // their own x, y offsets.
        if ((lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
            canvas.drawColor(Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
            x = (decor.getWidth() - window.getWidth()) / 2;
            y = (decor.getHeight() - window.getHeight()) / 2;
        }
        canvas.translate(x, y);
        window.draw(canvas);
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File("target/screens", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
