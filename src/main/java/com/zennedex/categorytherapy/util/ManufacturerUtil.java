/*
 * Platform checks: the store target comes from the build flavor, and microphone state comes from
 * the hardware feature and the permission app-op.
 */
package com.zennedex.categorytherapy.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.PermissionChecker;

public class ManufacturerUtil {
    public static boolean isAmazonDevice() {
        // Based on the build flavor, not the hardware. Matching is case-insensitive, so
        // "AmazonRelease" counts.
        return GlobalConfig.APP_FLAVOR != null && GlobalConfig.APP_FLAVOR.toLowerCase().contains("amazon");
    }

    public static boolean isMicrophoneAvailable(final Context context) {
        // A plain PERMISSION_DENIED still counts as available; only an app-op denial or a missing
        // microphone makes this false.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE)
                &&
               PermissionChecker.checkSelfPermission(context, Manifest.permission
                .RECORD_AUDIO) != PermissionChecker.PERMISSION_DENIED_APP_OP;
    }

    public static boolean isMicrophoneBlocked(final Context context) {
        return PermissionChecker.checkSelfPermission(context, Manifest.permission
                .RECORD_AUDIO) == PermissionChecker.PERMISSION_DENIED_APP_OP;
    }
}
