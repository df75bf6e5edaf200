/*
 * Callback that receives a preference's created view together with its key.
 */
package com.zennedex.categorytherapy.ui.view.preferences;

import android.view.View;

public interface OnCreateCallback {
    void onPreferenceViewCreated(View view, String key);
}
