/*
 * Helpers that hand work to other apps and locate shared PDF files. The social-media openers check
 * that the target package is installed before launching its deep link. They swallow every failure
 * with a log line, so callers get no signal that nothing opened. openBrowser is also the web
 * fallback used by AppStoreUtil. The PDF helpers resolve files inside the private "pdf" folder and
 * expose them through a FileProvider URI so other apps can read them.
 */
package com.zennedex.categorytherapy.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.CategoryApplication;

import java.io.File;
import java.util.Calendar;

public class AppUtil {

    private static final String TAG = "AppUtil";

    /**
     * Returns false only when the package manager reports the name as unknown, and that case is
     * logged at error level.
     */
    public static boolean isAppInstalled(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "App is not installed: " + packageName, e);
            installed = false;
        }
        return installed;
    }

    public static void openInstagramApp(Context context)
    {
        try {
            // Throws NameNotFoundException when the app is absent, which skips the launch. The
            // catch of Exception also covers a missing handler for the deep link.
            context.getPackageManager().getPackageInfo(GlobalConfig.INSTAGRAM_PACKAGE_NAME, 0);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GlobalConfig.INSTAGRAM_PROFILE_URL));
            // NEW_TASK lets this start from a non-Activity context such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        catch (Exception e) {
            Log.e(TAG, "Failed Instagram app opening", e);
        }
    }

    public static void openFacebookApp(Context context) {
        Log.d(TAG, "Open Facebook");
        try {
            context.getPackageManager().getPackageInfo(GlobalConfig.FACEBOOK_PACKAGE_NAME, 0);
            // The deep link is the page scheme with the page id appended.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GlobalConfig.FACEBOOK_PROFILE_PAGE_URL +
                    GlobalConfig.FACEBOOK_PAGE_ID));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        catch (Exception e) {
            Log.e(TAG, "Failed Facebook app opening", e);
        }
    }

    public static void openBrowser(String url, Context context) {
        Log.d(TAG, "Open  browser: " + url);
        Intent intentVideo = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Launches only when some activity can handle the URL; otherwise the call returns silently
        // without throwing.
        if (intentVideo.resolveActivity(context.getPackageManager()) != null) {
            intentVideo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentVideo);
        }
    }

    public static String getCurrentYear() {
        // Uses the default time zone and locale of Calendar.getInstance.
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * The authority must match a FileProvider declared for the app, and the file must lie under a
     * path that provider exposes, or getUriForFile throws IllegalArgumentException. The file
     * itself need not exist yet.
     */
    public static Uri getPdfUri(String pdfName) {
        File newFile = new File(getPdfFolder() + "/" + pdfName);
        String authority = CategoryApplication.getInstance().getString(R.string.provider_authority);
        return FileProvider.getUriForFile(CategoryApplication.getInstance(), authority, newFile);
    }

    public static File getPdfFolder() {
        // Created inside internal storage on first access; later calls reuse it.
        File pdfFolder = new File(CategoryApplication.getInstance().getFilesDir(), "pdf");
        if(!pdfFolder.exists()) {
            pdfFolder.mkdir();
        }
        return pdfFolder;
    }
}
