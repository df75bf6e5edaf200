/*
 * Checkbox preference that can reload its checked state from PrefUtil and, on each bind, notifies
 * an optional listener and copies the persisted boolean into its row's checkbox. setValue reads
 * the stored value through PrefUtil and applies it with setChecked. onBindViewHolder fills the
 * R.id.cb_value box with the persisted value, using false when none is stored, and then makes that
 * box non-clickable and non-focusable so touches reach the preference row instead.
 */
package com.zennedex.categorytherapy.ui.view.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.CheckBox;

import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceViewHolder;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.util.PrefUtil;

public class ClickableCheckBoxPreference extends CheckBoxPreference implements ValueSetter {
    private static final String TAG = "CheckPreference";
    private CheckBox cb;

    private boolean mPreferenceDisabled = false;
    private PreferenceLifecycleListener mListener;

    public ClickableCheckBoxPreference(Context context) {
        super(context);
    }

    public ClickableCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableCheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClickableCheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setValue() {
        setChecked(PrefUtil.getBooleanValue(this.getKey()));
    }

    public void setListener(PreferenceLifecycleListener listener) {
        mListener = listener;
    }

    /**
     * Sets the same flag that onBindViewHolder checks before turning off the checkbox's own click
     * and focus handling.
     */
    public void disablePreference() {
        mPreferenceDisabled = true;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        mPreferenceDisabled = true;
        Log.d(TAG, "onBindView: ");
        Log.d(TAG, "onBindView: pref = " + getKey());
        // The listener runs before the checkbox is looked up, so it sees the row before the box's
        // state is refreshed.
        if (mListener != null) {
            mListener.onPreferenceViewBind(holder.itemView, getKey());
        }
        // The row layout must contain a CheckBox with id cb_value, because the cast and the calls
        // after it depend on it.
        cb = (CheckBox) holder.itemView.findViewById(R.id.cb_value);
        cb.setChecked(getPersistedBoolean(false));
        if (mPreferenceDisabled) {
            cb.setClickable(false);
            cb.setFocusable(false);
            cb.setFocusableInTouchMode(false);
        }
    }
}
