/*
 * Static builders for overlay content: image views, white text labels with pixel sizes read from
 * dimension resources and optional line spacing, and layout params from dimension resources or raw
 * pixels. It also provides a centering formula and returns half the visible width or height of a
 * view or of the activity's content area.
 */
package com.zennedex.categorytherapy.ui.view.overlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennedex.categorytherapy.util.DeprecatedWrapper;

/**
 * Helper functions used by activities' overlay.
 */
public class OverlayUtil {

    public static ImageView getOverlayImage(int resId, Context context) {
        ImageView overlayImage = new ImageView(context);
        overlayImage.setImageResource(resId);
        return overlayImage;
    }

    public static TextView getTextView(int textResId, Context context, int textSizeResId) {
        TextView textView = new TextView(context);
        textView.setText(textResId);
        textView.setTextColor(DeprecatedWrapper.getColor(android.R.color.white, context));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // getDimensionPixelOffset already yields pixels, so the size is set in px; the default sp
        // unit would scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimensionPixelOffset(textSizeResId));
        return textView;
    }

    public static TextView getTextViewWithLineSpacing(int resId, Context context, int textSizeResId) {
        TextView textView = getTextView(resId, context, textSizeResId);
        // Extra spacing 0 and multiplier 1.0, the spacing a TextView uses unless told otherwise.
        textView.setLineSpacing(0.0f, 1.0f);
        return textView;
    }

    public static TextView getTextViewWithLineSpacing(int resId, Context context,
                                                      int textSizeResId, float lineSpacing) {
        TextView textView = getTextView(resId, context, textSizeResId);
        // Only the multiplier changes: 1.5 gives lines one and a half times their normal height.
        textView.setLineSpacing(0.0f, lineSpacing);
        return textView;
    }

    /**
     * Same formula as OverlayHelper.getCenter: edges 40 and 240 with size 100 give 90.
     */
    public static int getCenter(int gravityFirst, int gravitySecond, int size) {
        return (gravityFirst + gravitySecond - size) / 2;
    }

    public static RelativeLayout.LayoutParams createParams(Context context, int sizeWidth, int sizeHeight) {
        return new RelativeLayout.LayoutParams(
                context.getResources().getDimensionPixelOffset(sizeWidth),
                context.getResources().getDimensionPixelOffset(sizeHeight));
    }

    public static RelativeLayout.LayoutParams createParamsRaw(Context context, int sizeWidth, int sizeHeight) {
        // Sizes are used as pixels as given, with no resource lookup.
        return new RelativeLayout.LayoutParams(sizeWidth, sizeHeight);
    }

    public static int getCenterScreenX(Activity activity) {
        return getCenterViewX(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    public static int getCenterScreenY(Activity activity) {
        return getCenterViewY(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    public static int getCenterViewX(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // Half the width of the view's visible rect in window coordinates, without the rect's left
        // edge, so it is a center x only when that area starts at 0.
        return rect.width() / 2;
    }

    public static int getCenterViewY(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.height() / 2;
    }
}
