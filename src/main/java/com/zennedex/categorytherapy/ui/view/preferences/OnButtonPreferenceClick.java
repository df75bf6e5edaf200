/*
 * Callback that receives the key of a clicked preference button.
 */
package com.zennedex.categorytherapy.ui.view.preferences;

public interface OnButtonPreferenceClick {
    void onClick(String key);
}
