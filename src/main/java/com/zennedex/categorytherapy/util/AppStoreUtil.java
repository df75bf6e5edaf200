/*
 * Opens the app's store listing or the publisher's list of apps. It uses the Amazon store for
 * flavors whose name contains "amazon" and Google Play otherwise. Each public method first tries a
 * store-app URI through startActivity. If no activity handles it, the method falls back to the
 * matching web page through AppUtil.openBrowser, which does nothing when no browser resolves
 * either.
 */
package com.zennedex.categorytherapy.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppStoreUtil {

    public static final String DEVICE_EMAIL_PACKAGE_ID = "android.email";
    public static final String GMAIL_PACKAGE_ID = "com.google.android.gm";

    /**
     * Suffix that marks the lite build's package name; openStoreForFull strips it to reach the
     * full build's listing.
     */
    private static final String LITE_SUFFIX = ".lite";

    /**
     * Already URL-encoded, with %20 for each space, because it is concatenated directly into the
     * search query.
     */
    public static final String DEVELOPER_ID = "Sample%20Vendor%20Ltd.";
    public static final String DEVELOPER_ID_AMAZON = "Sample%20Vendor";


    public static void openStore(Context context) {
        openStore(context, context.getPackageName());
    }

    /**
     * startActivity throws ActivityNotFoundException synchronously when nothing handles the store
     * scheme, and that exception is what triggers the web fallback.
     */
    private static void openStore(Context context, String packageId) {
        if(ManufacturerUtil.isAmazonDevice()) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("amzn://apps/android?p="+ packageId)));
            } catch (ActivityNotFoundException e) {
                AppUtil.openBrowser("http://www.amazon.com/gp/mas/dl/android?p=" + packageId, context);
            }
        } else {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageId)));
            } catch (android.content.ActivityNotFoundException e) {
                AppUtil.openBrowser("https://play.google.com/store/apps/details?id=" + packageId, context);
            }
        }
    }

    public static void openStoreForFull(Context context) {
        String packageId = context.getPackageName();
        // Example: "com.example.app.lite" loses its last five characters and becomes
        // "com.example.app". A package without the suffix is used unchanged, so the full build
        // opens its own listing.
        if(packageId.endsWith(LITE_SUFFIX)) {
            packageId = packageId.substring(0, packageId.length()-LITE_SUFFIX.length());
        }
        openStore(context, packageId);
    }

    /**
     * Both branches search by publisher rather than by package, and Amazon flavors use their own
     * publisher string.
     */
    public static void openStoreAllApps(Context context) {
        if(ManufacturerUtil.isAmazonDevice()) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("amzn://apps/android?s=" + DEVELOPER_ID_AMAZON)));
            } catch (ActivityNotFoundException e) {
                AppUtil.openBrowser("http://www.amazon.com/gp/mas/dl/android?s=" + DEVELOPER_ID_AMAZON, context);
            }
        } else {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:" + DEVELOPER_ID)));
            } catch (ActivityNotFoundException e) {
                AppUtil.openBrowser("http://play.google.com/store/search?q=pub:" + DEVELOPER_ID,
                        context);
            }
        }
    }
}
