/*
 * Chooses between current and deprecated Android resource and HTML APIs by checking
 * Build.VERSION.SDK_INT at run time, so callers reach old and new platform levels through one
 * call. The view helpers route through getDrawable and getColor, so each resource lookup takes the
 * same version branch.
 */
package com.zennedex.categorytherapy.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

public class DeprecatedWrapper {

    @SuppressWarnings("deprecation")
	public static Drawable getDrawable(int resId, Context context) {
        Drawable drawable;
    	// From Lollipop the overload takes a theme; passing null resolves the drawable without
    	// theme attributes.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            drawable = context.getResources().getDrawable(resId, null);
        } else{
            drawable = context.getResources().getDrawable(resId);
        }
    	
    	return drawable;
    }
    
    public static void setBackgroundForView(View view, int resId, Context context) { 
    	view.setBackground(getDrawable(resId, context));
    }
    
    /**
     * resId is a color resource id, not a color value, and is resolved through getColor first.
     */
    public static void setBackgroundColorForView(View view, int resId, Context context) { 
    	view.setBackgroundColor(getColor(resId, context));
    }
    @SuppressWarnings("deprecation")
	public static Spanned fromHtml(String html){
        Spanned result;
        // FROM_HTML_MODE_LEGACY keeps the block spacing that the older single-argument call
        // produced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }
    
    public static int getColor(int resId, Context context) {
    	int color = 0;
    	// Before Marshmallow colors can only be looked up without a theme.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            color = context.getResources().getColor(resId, null);
        } else {
        	color = context.getResources().getColor(resId);
        }
    	return color;
    }

    public static void setTextColorForTextView(TextView textView, int resId, Context context) {
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            textView.setTextColor(getColor(resId, context));
        } else {
        	textView.setTextColor(getColor(resId, context));
        }
    }

    /**
     * Unlike the resource-id overload, this takes an already loaded drawable.
     */
    public static void setBackgroundForView(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

}
