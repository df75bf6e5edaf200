/*
 * Thin wrappers over the runtime permission APIs for microphone and storage access. Callers check
 * with isPermissionGranted and decide on an explanation with the rationale checks. They request
 * through requestPermission with one of the request codes. When asking again is no longer
 * possible, they can send the user to the app's system settings page.
 */
package com.zennedex.categorytherapy.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

public class PermissionsUtils {

    /**
     * The two codes differ so the activity's result callback can tell which request it is
     * answering.
     */
    public static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 0x002A;
    public static final int MY_PERMISSIONS_REQUEST_STORAGE = 0x002B;

    public static boolean isPermissionGranted(final String permission, final Context context) {
        // PermissionChecker also reports app-op denials, which count as not granted here.
        return PermissionChecker.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isMicrophonePermissionGranted(final Context context) {
        return isPermissionGranted(Manifest.permission.RECORD_AUDIO, context);
    }

    public static boolean isRequestShowRationale(final Activity activity, final String permission) {
        // True after an earlier denial without the don't-ask-again choice. It is false both before
        // the first request and after a permanent denial.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static boolean isStorageRequestShowRationale(final Activity activity) {
        return isRequestShowRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestPermission(final Activity activity, final String[] permission,
                                         final int code) {
        // Asynchronous; the outcome arrives in the activity's onRequestPermissionsResult with the
        // same code.
        ActivityCompat.requestPermissions(activity,
                permission,
                code);
    }

    public static void requestMicrophonePermission(final Activity activity) {
        requestPermission(activity,
                new String[]{Manifest.permission.RECORD_AUDIO},
                MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
    }

    public static boolean isMicrophoneRequestShowRationale(final Activity activity) {
        return isRequestShowRationale(activity, Manifest.permission.RECORD_AUDIO);
    }

    public static void goToSettings(final Activity activity) {
        Intent detailsIntent = new Intent();
        detailsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the settings screen at this app's own details page.
        Uri details = Uri.fromParts("package", activity.getPackageName(), null);
        detailsIntent.setData(details);
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack and
        // recents once the user leaves it.
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(detailsIntent);
    }
}
