/*
 * Callback that receives a preference's bound row view and its key.
 */
package com.zennedex.categorytherapy.ui.view.preferences;

import android.view.View;

public interface PreferenceLifecycleListener {
    void onPreferenceViewBind(View view, String key);
}
