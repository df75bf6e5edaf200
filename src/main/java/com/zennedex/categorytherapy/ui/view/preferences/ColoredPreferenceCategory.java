/*
 * Preference category that colors its title black, resolved through DeprecatedWrapper, on each
 * bind and keeps the bound row view so that its visibility can be set directly.
 */
package com.zennedex.categorytherapy.ui.view.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import com.zennedex.categorytherapy.util.DeprecatedWrapper;

public class ColoredPreferenceCategory extends PreferenceCategory {

    /**
     * Holds the row view from the latest bind and stays null until the first bind.
     */
    private View mRoot;

    public ColoredPreferenceCategory(Context context) {
        super(context);
    }

    public ColoredPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColoredPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        mRoot = holder.itemView;
        TextView title = (TextView) holder.itemView.findViewById(android.R.id.title);
        title.setTextColor(DeprecatedWrapper.getColor(android.R.color.black, getContext()));
    }

    /**
     * Takes a View visibility constant such as View.GONE and applies it to the stored row; before
     * the first bind mRoot is still null.
     */
    public void setVisible(int visibility){
        mRoot.setVisibility(visibility);
    }
}
