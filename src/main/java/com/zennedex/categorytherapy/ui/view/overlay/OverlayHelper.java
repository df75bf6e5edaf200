/*
 * Static helpers for building overlay content and measuring the screen: white text labels sized
 * from dimension resources, layout params from dimension resources, a centering formula, and the
 * half or full size of the activity's content area with a padding taken off for placing things at
 * an edge. The gravity constants are the codes OverlayPresenter compares against when it places
 * instruction views. An instance only keeps a context for its private image helpers until destroy
 * drops it.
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

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.CategoryApplication;
import com.zennedex.categorytherapy.util.DeprecatedWrapper;

public class OverlayHelper {
    public static int GRAVITY_NONE = -1;
    public static int GRAVITY_LEFT = 1; // aligned with the left edge of the target rect
    public static int GRAVITY_RIGHT = 2; // aligned with the right edge of the target rect
    public static int GRAVITY_TOP = 3; // aligned with the top edge of the target rect
    public static int GRAVITY_BOTTOM = 5;
    /**
     * Has no initializer, so it holds 0, the value OverlayPresenter.getMarginTop tests for
     * vertical centering.
     */
    public static int GRAVITY_CENTER; // center of the target rect
    public static int GRAVITY_ABOVE = 6; // above of the target rect
    public static int GRAVITY_BELOW = 7; // below of the target rect
    public static int GRAVITY_TO_LEFT_OF = 8; // to left of the target rect
    public static int GRAVITY_TO_RIGHT_OF = 9; // to right of the target rect

    private Context mContext;

    public OverlayHelper(Context context) {
        mContext = context;
    }

    public static TextView getTextView(int resId, Context context, int textSizeResId) {
        TextView textView = new TextView(context);
        textView.setText(resId);
        textView.setTextColor(DeprecatedWrapper.getColor(android.R.color.white, context));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // The dimension is already converted to pixels, so the size is set in px to avoid scaling
        // it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimensionPixelOffset(textSizeResId));
        return textView;
    }

    public static RelativeLayout.LayoutParams createParams(Context context, int sizeWidth, int sizeHeight) {
        return new RelativeLayout.LayoutParams(
                context.getResources().getDimensionPixelOffset(sizeWidth),
                context.getResources().getDimensionPixelOffset(sizeHeight));
    }

    /**
     * Start of a span of length size centered between two edges: edges 100 and 300 with size 120
     * give (100 + 300 - 120) / 2 = 140, so the span runs from 140 to 260.
     */
    public static int getCenter(int gravityFirst, int gravitySecond, int size) {
        return (gravityFirst + gravitySecond - size) / 2;
    }

    private RelativeLayout.LayoutParams getImageParams(int sizeWidth, int sizeHeight, int marginLeft, int marginTop) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                mContext.getResources().getDimensionPixelOffset(sizeWidth),
                mContext.getResources().getDimensionPixelOffset(sizeHeight));
        params.leftMargin = marginLeft;
        params.topMargin = marginTop;
        return params;
    }

    private ImageView getOverlayImage(int resId) {
        ImageView imageView = new ImageView(CategoryApplication.getInstance());
        imageView.setImageResource(resId);
        return imageView;
    }

    public void destroy() {
        mContext = null;
    }

    /**
     * Half the width of the content view's visible rect in window coordinates; the rect's left
     * edge is not added.
     */
    public static int getCenterScreenX(Activity activity) {
        final View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        Rect rect = new Rect();
        contentView.getGlobalVisibleRect(rect);
        return rect.width() / 2;
    }

    public static int getCenterScreenY(Activity activity) {
        final View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        Rect rect = new Rect();
        contentView.getGlobalVisibleRect(rect);
        return rect.height() / 2;
    }

    /**
     * Full content height is rebuilt as twice the halved height, so an odd height loses a pixel:
     * 1081 gives 540 * 2 = 1080, and the padding is then subtracted to leave room at the bottom
     * edge.
     */
    public static int getBottomGravity(Activity activity){
        return getCenterScreenY(activity) * 2 -
                activity.getResources().getDimensionPixelOffset(R.dimen.main_button_padding);
    }

    public static int getRightGravity(Activity activity){
        return getCenterScreenX(activity) * 2 -
                activity.getResources().getDimensionPixelOffset(R.dimen.main_button_padding);
    }

}
