/*
 * Multi-select list preference whose row holds checkboxes tagged "1", "2" and so on, each mapped
 * to one entry by position. A ListValuesHelper keeps one checked flag per entry. Binding copies
 * those flags into the boxes. A box change updates its flag, and on a later run of the view's
 * message queue saveValues joins the checked entry values into one string, persists it with
 * setValue and rebuilds the summary from entry labels. onSetInitialValue and setValue() rebuild
 * the flags from the stored string, and setSaveEmpty(false) makes saveValues refuse to uncheck the
 * last checked box.
 */
package com.zennedex.categorytherapy.ui.view.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceViewHolder;

import com.zennedex.categorytherapy.util.PrefUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClickableListButtonsPreference extends ListPreference implements ValueSetter {

    /**
     * Used to join selected values before saving; it has to match the separator that
     * ListValuesHelper.unpack splits on, or stored strings will not round-trip.
     */
    public static final String DEFAULT_SEPARATOR = "";
    private PreferenceLifecycleListener mListener;

    private ListValuesHelper mListValuesHelper;
    private List<CheckBox> mViews;
    private Handler mHandler;

    /**
     * When false, saveValues rejects any change that would leave no box checked.
     */
    private boolean isSaveEmpty = true;
    private PreferenceEmptyListener mEmptyListener;

    public ClickableListButtonsPreference(Context context) {
        this(context, null);
    }

    public ClickableListButtonsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new Handler();
        mViews = new ArrayList<>();
        // The entries attribute has to be set, because the flag array is sized from its length
        // with one flag per entry.
        mListValuesHelper = new ListValuesHelper(getEntries().length);
    }

    @Override
    public void setValue() {
        // The PrefUtil value is used first, with the current value as fallback. The flags are
        // rebuilt separately from the default SharedPreferences, and a missing key unpacks to an
        // empty array, which clears every flag.
        setValue(PrefUtil.getStringValue(this.getKey(), getValue()));
        CharSequence[] strings = ListValuesHelper
                .unpack(PreferenceManager.getDefaultSharedPreferences(getContext())
                                .getString(this.getKey(), null));
        mListValuesHelper.restoreCheckedEntries(getEntryValues(), strings);
    }

    public void setListener(PreferenceLifecycleListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(final PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Cleared so that rebinding does not keep boxes from an earlier row view.
        mViews.clear();
        // Check boxes are tagged "1", "2", ... in the layout
        int id = 1;
        CheckBox checkBox = (CheckBox) holder.itemView.findViewWithTag(String.valueOf(id));
        // The scan stops at the first missing tag, so tags must run without gaps from 1; with tags
        // 1, 2 and 4, only boxes 1 and 2 are bound.
        while (checkBox != null) {
            final int tag = id;
            final CheckBox btn = checkBox;
            mViews.add(btn);
            // Tag n maps to flag index n-1; for example, tag 3 reads entry 2.
            btn.setChecked(mListValuesHelper.isItemSelected(id - 1));
            btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mListValuesHelper.onClick(tag - 1, isChecked);
                    // Saving is posted so that it runs only after this checked-change callback has
                    // returned.
                    holder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            saveValues(tag, buttonView);
                        }
                    });
                }
            });
            checkBox = (CheckBox) holder.itemView.findViewWithTag(String.valueOf(++id));
        }
        bindValues();
        // The listener is called only after every box has been found and wired.
        if (mListener != null) {
            mListener.onPreferenceViewBind(holder.itemView, getKey());
        }
    }

    /**
     * Walks the entry values in order and collects those whose flag is set, so the stored order
     * follows entry order, not click order.
     */
    private void saveValues(int tag, CompoundButton button) {
        List<CharSequence> selectedValues = new ArrayList<>();
        CharSequence[] entryValues = getEntryValues();
        // With no entry values nothing is persisted, and the flag change stays only in memory.
        if (entryValues != null) {
            for (int i = 0; i < entryValues.length; i++) {
                if (mListValuesHelper.isItemSelected(i)) {
                    selectedValues.add((String) entryValues[i]);
                }
            }
            String value = ListValuesHelper.join(selectedValues, DEFAULT_SEPARATOR);
            // An empty selection is refused: the listener is told, the box is checked again and
            // its flag restored, and nothing is persisted. Checking the box again also fires its
            // change listener, which posts another save with the restored selection.
            if (TextUtils.isEmpty(value) && !isSaveEmpty) {
                if (mEmptyListener != null) {
                    mEmptyListener.onEmpty(getKey());
                }
                button.setChecked(true);
                mListValuesHelper.onClick(tag - 1, true);
                return;
            }
            setValue(value);
            // The summary lists the labels of the selected entries, not their stored values.
            setSummary(mListValuesHelper
                            .prepareSummary(selectedValues, getEntries(), getEntryValues()));
        }
    }

    private void bindValues() {
        for (int i = 0; i < mViews.size(); i++) {
            mViews.get(i).setChecked(mListValuesHelper.isItemSelected(i));
        }
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getTextArray(index);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        String value;
        CharSequence[] defaultValues;

        // A saved string in the default SharedPreferences takes priority over the XML default, and
        // with neither the starting selection is empty.
        String savedValue = android.preference.PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString(getKey(), null);
        if (savedValue != null) {
            defaultValues = ListValuesHelper.unpack(savedValue);
        } else if (defaultValue == null) {
            defaultValues = new CharSequence[0];
        } else {
            defaultValues = (CharSequence[]) defaultValue;
        }
        String defaultStr = ListValuesHelper.join(Arrays.asList(defaultValues), DEFAULT_SEPARATOR);
        if (restorePersistedValue) {
            value = getPersistedString(defaultStr);
        } else {
            value = defaultStr;
        }
        // The flags are built from defaultValues, which already reflects any saved string.
        mListValuesHelper.restoreCheckedEntries(getEntryValues(), defaultValues);
        setValueAndEvent(value);
    }

    /**
     * The change listener receives the unpacked array, not the joined string; if it returns false,
     * nothing is persisted and false is returned.
     */
    private boolean setValueAndEvent(String value) {
        CharSequence[] values = ListValuesHelper.unpack(value);
        if (callChangeListener(values)) {
            setValue(value);
            return true;
        }
        return false;
    }

    public void setSaveEmpty(boolean saveEmpty) {
        isSaveEmpty = saveEmpty;
    }

    public void setEmptyListener(PreferenceEmptyListener emptyListener) {
        this.mEmptyListener = emptyListener;
    }
}
