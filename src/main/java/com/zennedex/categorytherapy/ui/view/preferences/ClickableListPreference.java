/*
 * Single-choice list preference that reloads its value through PrefUtil and shows the label of the
 * persisted choice in its row. On bind it notifies an optional listener, then writes the label
 * found by getCurrentOptionName into R.id.tv_value.
 */
package com.zennedex.categorytherapy.ui.view.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.util.PrefUtil;

public class ClickableListPreference extends ListPreference implements ValueSetter {
    private PreferenceLifecycleListener mListener;

    @Override
    public void setValue() {
        // The current value is the fallback when PrefUtil has nothing for this key.
        setValue(PrefUtil.getStringValue(this.getKey(), getValue()));
    }

    @Override
    public void setListener(PreferenceLifecycleListener listener) {
        mListener = listener;
    }

    public ClickableListPreference(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ClickableListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClickableListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableListPreference(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        if (mListener != null) {
            mListener.onPreferenceViewBind(holder.itemView, getKey());
        }
        TextView textView = (TextView) holder.itemView.findViewById(R.id.tv_value);
        textView.setText(getCurrentOptionName());
    }

    /**
     * Maps the persisted value to its entry label by index. With entry values {"1","2"}, entries
     * {"Low","High"} and a persisted "2", the index is 1 and the label is "High". An unknown or
     * missing value gives index -1 and returns null, which leaves the text view empty.
     */
    private String getCurrentOptionName() {
        int optionIndex = findIndexOfValue(getPersistedString(""));
        if (optionIndex >= 0) {
            return getEntries()[optionIndex].toString();
        }
        return null;
    }
}
