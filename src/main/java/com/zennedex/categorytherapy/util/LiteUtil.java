/*
 * Shows the full-version-only notice as a dialog fragment, with the message taken from a string
 * resource.
 */
package com.zennedex.categorytherapy.util;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

public class LiteUtil {

    public static void showFullOnlyDialog(Context context, FragmentManager supportFragmentManager,
                                 int resId) {
        // In child mode the buy button is hidden, so the dialog offers only OK.
        boolean buyLink = !PrefUtil.isChildMode(context);

        String message = context.getString(resId);
        FullVersionOnlyDialog dialog;
        dialog = FullVersionOnlyDialog.newInstance(message, buyLink);

        dialog.show(supportFragmentManager, null);
    }
}
