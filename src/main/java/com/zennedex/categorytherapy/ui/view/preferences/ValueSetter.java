/*
 * Contract for preferences that reload stored values and accept bind listeners.
 */
package com.zennedex.categorytherapy.ui.view.preferences;

public interface ValueSetter {
    void setValue();

    void setListener(PreferenceLifecycleListener listener);
}
