/*
 * WebView whose constructors ignore the supplied context and build the view on the application
 * instance from CategoryApplication.getInstance(). Inflation from layouts works as usual, but the
 * WebView itself is tied to the application context rather than to the calling screen.
 */
package com.zennedex.categorytherapy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.zennedex.categorytherapy.ui.CategoryApplication;

public class LollipopWebView extends WebView {

    public LollipopWebView(Context context) {
        super(CategoryApplication.getInstance());
    }

    public LollipopWebView(Context context, AttributeSet attrs) {
        super(CategoryApplication.getInstance(), attrs);
    }

    public LollipopWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(CategoryApplication.getInstance(), attrs, defStyleAttr);
    }

    public LollipopWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(CategoryApplication.getInstance(), attrs, defStyleAttr, defStyleRes);
    }
}
