/*
 * Full-size layout that paints a translucent color over what lies beneath it and cuts transparent
 * holes where tagged rectangles lie, while its child views draw on top. Rectangles are kept in a
 * map by tag. Views added through addCustomView are tracked so they can be removed on fragment
 * detach without touching other children. Each draw clears an offscreen bitmap, fills it with the
 * overlay color, cuts out every rectangle and copies the result onto the view's canvas.
 */
package com.zennedex.categorytherapy.ui.view.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.util.DeprecatedWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public class OverlayLayout extends RelativeLayout {

    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Context mContext;
    /**
     * One rectangle per tag; adding a tag again replaces its rectangle. The getRect methods expect
     * the tag to exist, since a missing tag yields null and then a NullPointerException.
     */
    private HashMap<String, RectangleShape> mRectangles = new HashMap<>();
    private ArrayList<View> mCustomViews = new ArrayList<>();

    public OverlayLayout(Context context) {
        super(context);
        init(context);
    }

    public OverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OverlayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public OverlayLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Drops all holes and only the views added via addCustomView, then invalidates so the next
     * draw shows the overlay without holes.
     */
    public void onFragmentDetached(){
        mRectangles.clear();

        for (View view : mCustomViews) {
            removeView(view);
        }
        mCustomViews.clear();

        invalidate();
    }

    private void init(Context context) {
        mContext = context;

        // ViewGroups skip onDraw by default; without this the overlay would never paint.
        setWillNotDraw(false);
    }

    public void addRectangle(RectangleShape rect, String tag) {
        mRectangles.put(tag, rect);
    }

    public void addRectangle(Rect rect, String tag) {
        mRectangles.put(tag, new RectangleShape(rect.left, rect.right, rect.top, rect.bottom));
    }

    public int getRectRight(String tag) {
        return mRectangles.get(tag).getRight();
    }

    public int getRectTop(String tag) {
        return mRectangles.get(tag).getTop();
    }

    public int getRectBottom(String tag) {
        return mRectangles.get(tag).getBottom();
    }

    public int getRectLeft(String tag) {
        return mRectangles.get(tag).getLeft();
    }

    public void addCustomView(View view, ViewGroup.LayoutParams params) {
        super.addView(view, params);
        mCustomViews.add(view);
    }

    @Override
    public void removeAllViews() {
        mRectangles.clear();
        super.removeAllViews();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width  = this.getMeasuredWidth();
        int height =  this.getMeasuredHeight();

        // The bitmap is created on the first draw at the measured size and reused until that size
        // changes. Bitmap.createBitmap throws if either size is 0.
        if(mCanvas == null || mBitmap == null || mBitmap.getWidth() != width || mBitmap.getHeight() != height){

            if(mBitmap != null){
                mBitmap.recycle();
            }

            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            mCanvas = new Canvas(mBitmap);

        }

        // Clearing first keeps the previous frame's color and holes from lingering in the reused
        // bitmap.
        mCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);

        mCanvas.drawColor(DeprecatedWrapper.getColor(R.color.colorHelpOverlay, mContext));

        Paint transparentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        transparentPaint.setColor(Color.TRANSPARENT);
        // With SRC_OUT and a fully transparent source, every pixel this paint covers becomes
        // transparent, so whatever each shape draws with it cuts a hole through the overlay color.
        transparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        if(!mRectangles.isEmpty()) {

            for (RectangleShape rect : mRectangles.values() ) {
                rect.draw(mCanvas, transparentPaint);
            }

        }

        // Runs in onDraw, before children are dispatched, so instruction views appear above the
        // overlay.
        canvas.drawBitmap(mBitmap,0,0, null);

    }

}
