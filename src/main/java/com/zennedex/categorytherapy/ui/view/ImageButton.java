/*
 * Image view that dims its picture to half opacity while pressed and restores full opacity on lift
 * or cancel. It then hands every event to the normal image view handling, so clicks and listeners
 * still work.
 */
package com.zennedex.categorytherapy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageButton extends AppCompatImageView {
	private static final int ALPHA_PRESSED = 128; // 50%
	private static final int ALPHA_NORMAL = 255; // 100%

	public ImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				applyAlpha(ALPHA_PRESSED);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				applyAlpha(ALPHA_NORMAL);
				break;
		}
		return super.onTouchEvent(event);
	}

	private void applyAlpha(int alpha) {
        setImageAlpha(alpha);
	}
}
