/*
 * Edit-text preference that loads its text from PrefUtil, shows its dialog with the
 * preference_edit layout, and passes each new text to a TextChangeController built for
 * R.id.tv_value. On bind it notifies an optional listener. It then fills the row's tv_value with
 * PrefUtil.getEmailResultsTo for the application instance, not with the preference's own text.
 * onDestroy hands teardown to the controller.
 */
package com.zennedex.categorytherapy.ui.view.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceViewHolder;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.CategoryApplication;
import com.zennedex.categorytherapy.util.PrefUtil;
import com.zennedex.categorytherapy.util.TextChangeController;

public class ClickableEditPreference extends EditTextPreference implements ValueSetter {
    private PreferenceLifecycleListener mListener;
    private TextChangeController mTextController;

    @Override
    public void setValue() {
        // A missing key falls back to an empty string, and the overridden setText also passes that
        // value to the controller.
        setText(PrefUtil.getStringValue(getKey(), ""));
    }

    @Override
    public void setListener(PreferenceLifecycleListener listener) {
        mListener = listener;
    }

    public ClickableEditPreference(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public ClickableEditPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ClickableEditPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClickableEditPreference(Context context) {
        super(context);
        init();
    }

    /**
     * Every constructor calls this, so the controller exists before any setText call reaches it.
     */
    private void init() {
        mTextController = new TextChangeController(R.id.tv_value);
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        mTextController.checkText(text);
    }

    @Override
    public int getDialogLayoutResource() {
        return R.layout.preference_edit;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        if (mListener != null) {
            mListener.onPreferenceViewBind(holder.itemView, getKey());
        }
        TextView view = (TextView) holder.itemView.findViewById(R.id.tv_value);
        String resultTo = PrefUtil.getEmailResultsTo(CategoryApplication.getInstance());
        view.setText(resultTo);
    }

    public void onDestroy() {
        mTextController.onDestroy();
    }

}
