/*
 * LinearLayout that draws its children in reverse order, so where children overlap, an earlier
 * child is painted over later ones. Each constructor turns on custom drawing order, which makes
 * the framework call getChildDrawingOrder.
 */
package com.zennedex.categorytherapy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SwapOrderLinearLayout extends LinearLayout {

	public SwapOrderLinearLayout(Context context) {
		super(context);
		setChildrenDrawingOrderEnabled(true);
	}

	public SwapOrderLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setChildrenDrawingOrderEnabled(true);
	}

	public SwapOrderLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setChildrenDrawingOrderEnabled(true);
	}

    public SwapOrderLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
	protected int getChildDrawingOrder(int childCount, int drawingPosition) {
		// With 3 children, drawing positions 0, 1 and 2 map to children 2, 1 and 0.
		return childCount - drawingPosition - 1;
	}
}
