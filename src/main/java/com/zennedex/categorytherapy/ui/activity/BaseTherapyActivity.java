package com.zennedex.categorytherapy.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.zennedex.categorytherapy.R;

/**
 * Base activity that hides the system bars on phones and lets a single pointer drive touches at a
 * time.
 */
public class BaseTherapyActivity extends AppCompatActivity {

	public static final int TOUCH_DELAY_LONG = 400;
	public static final int TOUCH_DELAY_SHORT = 200;

	/**
	 * -1 means no pointer is tracked, and every event is swallowed until a new single-finger
	 * ACTION_DOWN arrives outside the delay window.
	 */
	private int mCurrentPointerId = -1;
	private long mPrevReleaseTime = 0;
	private int DELAY_TOUCH;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tablet_screen resource decides this; tablets keep their system bars.
		if (!getResources().getBoolean(R.bool.tablet_screen)) {
			//Only mobiles hide the system bars
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				// Q and later draw edge to edge and hide the bars through the insets controller;
				// older versions fall back to FLAG_FULLSCREEN.
				WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
				hideSystemBars();
			} else {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
    	}
		// Read once here, so a subclass's getDelayTouch runs before the rest of that subclass's
		// onCreate and cannot rely on fields set there.
		DELAY_TOUCH = getDelayTouch();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Bars shown by a swipe or a dialog are hidden again on every resume.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !getResources().getBoolean(R.bool.tablet_screen)) {
			// If it's a mobile device, hide the system bars
			hideSystemBars();
		}
	}

	private void hideSystemBars() {
		WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
		if (controller != null) {
			// Bars brought up by a swipe show only briefly and then hide again.
			controller.setSystemBarsBehavior(
					WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
			);
			controller.hide(WindowInsetsCompat.Type.systemBars());
		}
	}

	public void restoreFullscreen() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !getResources().getBoolean(R.bool.tablet_screen)) {
			// If it's a mobile device, hide the system bars
			hideSystemBars();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		/* In playing screen you able to touch only one circle at same time.
		To do that we get first ACTION_DOWN and last ACTION_UP. All another
		touches are ignored.
		 */
		if (ev.getAction() == MotionEvent.ACTION_DOWN &&
				ev.getPointerCount() == 1 &&
				!isTouchQuick()) {
			// An ACTION_DOWN inside the delay window leaves the id at -1, so the whole gesture is
			// ignored.
			mCurrentPointerId = ev.getPointerId(0);
		}
		//check mCurrentPointerId do we process this events
		if (mCurrentPointerId == -1) {
			return true;
		}

		int index = ev.findPointerIndex(mCurrentPointerId);
		// Events whose action index is not the tracked pointer's are consumed here and never reach
		// the views.
		if (ev.getActionIndex() != index) {
			return true;
		}

		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP ||
				action == MotionEvent.ACTION_CANCEL ||
				action == MotionEvent.ACTION_POINTER_UP) {
			// The release time starts the delay window. With the 400 ms default, a touch 300 ms
			// after lift-off is ignored and one at 450 ms is accepted.
			mPrevReleaseTime = System.currentTimeMillis();
			mCurrentPointerId = -1;
		}
		return super.dispatchTouchEvent(ev);
	}

	/* If you need to bypass dispatchTouchEvent method, and directly
	call super method, call baseDispatchEvent after existing code
	 */
	protected boolean baseDispatchEvent(MotionEvent ev) {
		// Bypasses the single-pointer filter entirely.
		return super.dispatchTouchEvent(ev);
	}

	private boolean isTouchQuick() {
		long timeNow = System.currentTimeMillis();
		long timeDiff = timeNow - mPrevReleaseTime;
		//User lift up finger and then immediately touch screen
		//with same or another finger.
		//Activities can override getDelayTouch to change the delay
		return timeDiff < DELAY_TOUCH;
	}

	/**
	 * Default window is 400 ms; subclasses may return TOUCH_DELAY_SHORT (200 ms) instead.
	 */
	protected int getDelayTouch() { return TOUCH_DELAY_LONG; }
}
