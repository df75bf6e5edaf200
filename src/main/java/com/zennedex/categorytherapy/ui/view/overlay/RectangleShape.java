package com.zennedex.categorytherapy.ui.view.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A rectangular hole of the help overlay, in the overlay's coordinates. The constructor takes
 * left, right, top, bottom in that order.
 */
public class RectangleShape {

    private int mLeft;
    private int mRight;
    private int mTop;
    private int mBottom;

    public RectangleShape(int left, int right, int top, int bottom) {
        mLeft = left;
        mRight = right;
        mTop = top;
        mBottom = bottom;
    }

    public int getLeft() {
        return mLeft;
    }

    public int getRight() {
        return mRight;
    }

    public int getTop() {
        return mTop;
    }

    public int getBottom() {
        return mBottom;
    }

    public void draw(Canvas canvas, Paint paint) {
        canvas.drawRect(mLeft, mTop, mRight, mBottom, paint);
    }
}
