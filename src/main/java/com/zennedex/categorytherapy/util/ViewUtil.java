/*
 * Gives a vertical offset in pixels for the navigation bar. The offset is non-zero only on a
 * non-tablet screen (R.bool.tablet_screen false), on API 25 or higher, when the display rotation
 * is 270 degrees. The other rotations only log.
 */
package com.zennedex.categorytherapy.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.CategoryApplication;

public class ViewUtil {
    private static final String TAG = "ViewUtil";

    public static int getNavBarHeight() {
        float navigationBarOffset = 0;

        if (!CategoryApplication.getInstance().getResources().getBoolean(R.bool.tablet_screen)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            WindowManager wm = (WindowManager) CategoryApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
            switch (wm.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                    Log.d(TAG, "calcViewsOffset: ROTATION_0");
                    break;
                case Surface.ROTATION_90:
                    Log.d(TAG, "calcViewsOffset: ROTATION_90");
                    break;
                case Surface.ROTATION_180:
                    Log.d(TAG, "calcViewsOffset: ROTATION_180");
                    break;
                case Surface.ROTATION_270:
                    Log.d(TAG, "calcViewsOffset: ROTATION_270");
                    // Looks up the platform's navigation_bar_height dimension; getIdentifier
                    // returns 0 when it is not found, and in that case the offset stays 0.
                    int res = CategoryApplication.getInstance().getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                    if (res > 0) {
                        navigationBarOffset += CategoryApplication.getInstance().getResources().getDimensionPixelSize(res);
                    }
                    break;
                default:
                    Log.d(TAG, "calcViewsOffset: defauilt");
            }

            Log.d(TAG, "calcViewsOffset: " + navigationBarOffset);
        }
        // Negated so the caller gets an upward shift; for example, a 48 px bar gives -48, and
        // every other case gives 0.
        return -(int) navigationBarOffset;
    }
}
