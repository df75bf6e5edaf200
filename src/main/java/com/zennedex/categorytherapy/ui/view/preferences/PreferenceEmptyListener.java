/*
 * Callback told the key of a preference whose empty selection was rejected.
 */
package com.zennedex.categorytherapy.ui.view.preferences;

public interface PreferenceEmptyListener {
    void onEmpty(String preferenceKey);
}
