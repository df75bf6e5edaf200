/*
 * Writes text into one TextView, found by id under a root view that can be swapped or cleared, and
 * skips text equal to the last text it wrote.
 */
package com.zennedex.categorytherapy.util;

import android.view.View;
import android.widget.TextView;

public class TextChangeController {
    private int viewId;
    private View mViewHolder;
    private CharSequence mOldVal;

    public TextChangeController(int id) {
        viewId = id;
    }

    public void setRootView(View viewHolder) {
        mViewHolder = viewHolder;
    }

    public void checkText(CharSequence cs) {
        // Does nothing before setRootView or after onDestroy; mOldVal changes only when text is
        // actually written.
        if (cs != null && !cs.equals(mOldVal) && mViewHolder != null) {
            TextView textView = mViewHolder.findViewById(viewId);
            mOldVal = cs;
            textView.setText(mOldVal);
        }
    }

    public View getView() {
        return mViewHolder;
    }

    public void onDestroy() {
        mViewHolder = null;
    }
}
