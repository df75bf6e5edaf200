/*
 * Clickable tile that either shows a ready advert or opens the store page for all apps. An
 * AdvertManager built from the advertId attribute calls onNewAdvertReady, which shows an alert
 * badge and starts a wiggle that repeats every three seconds. A click hides the badge, stops the
 * wiggle and picks the advert or the store. Disabling cancels and drops the manager, enabling
 * builds a new one, and detach or onDestroy cancel pending work.
 */
package com.zennedex.categorytherapy.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.util.AppStoreUtil;
import com.zennedex.categorytherapy.util.advert.AdvertManager;

public class OtherApps extends RelativeLayout implements View.OnClickListener, AdvertManager.OnAdvertListener {

	private static final long WIGGLE_DELAY = 3000L;

	private String mAdvertId;

	private Handler mHandler = new Handler();

	private AdvertManager mAdvertManager;

	private View mTextView;
	private ImageView mAlert;

	private Runnable mWiggleTask = new Runnable() {
		@Override
		public void run() {
			Animation wiggle = AnimationUtils.loadAnimation(getContext(), R.anim.wiggle);
			startAnimation(wiggle);

			// Reposting itself keeps the wiggle going every WIGGLE_DELAY until removeCallbacks
			// stops it.
			mHandler.postDelayed(mWiggleTask, WIGGLE_DELAY);
		}
	};

	public OtherApps(Context context) {
		super(context);
	}

	public OtherApps(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public OtherApps(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		// Inflated before the edit-mode check, so the layout preview still shows the contents.
		inflate(getContext(), R.layout.view_other_apps, this);

		// Load attributes (but not in visual editor)
		if (isInEditMode()) {
			return;
		}

		mTextView = findViewById(R.id.otherAppsText);
		mAlert = (ImageView) findViewById(R.id.otherAppsAlert);

		setOnClickListener(this);

		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OtherApps,
				defStyle, 0);
		mAdvertId = a.getString(R.styleable.OtherApps_advertId);

		mAdvertManager = new AdvertManager(getContext(), mAdvertId, this);
	}

	@Override
	public void onClick(View v) {
		mAlert.setVisibility(View.INVISIBLE);
		mHandler.removeCallbacks(mWiggleTask);

		if (!mAdvertManager.isAdvertAvailable()) {
			AppStoreUtil.openStoreAllApps(getContext());
		} else {
            // Showing an advert needs the view's context to be a FragmentActivity; the cast fails
            // otherwise.
            FragmentActivity activity = (FragmentActivity) getContext();
			mAdvertManager.showCurrentAdvert(activity);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		if (mAdvertManager != null) {
			mAdvertManager.cancel();
		}
		mHandler.removeCallbacks(mWiggleTask);
	}

	public void onDestroy() {
		if (mAdvertManager != null) {
			mAdvertManager.cancel();
		}

		mHandler.removeCallbacks(mWiggleTask);

		mAdvertManager = null;
		mTextView = null;
		mAlert = null;
		mWiggleTask = null;
	}

	@Override
	public void onNewAdvertReady() {
		mAlert.setVisibility(View.VISIBLE);

		mHandler.post(mWiggleTask);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// The badge is hidden even when the state is unchanged, before the early return.
		if (!enabled) {
			mAlert.setVisibility(View.INVISIBLE);
		}
		if (isEnabled() == enabled) {
			return;
		}

		super.setEnabled(enabled);
		mTextView.setEnabled(enabled);

		if (enabled) {
			// Enable ad request
			if (mAdvertManager != null) {
				// A manager already present is kept, so enabling twice does not create a second
				// one.
				return;
			}
			mAdvertManager = new AdvertManager(getContext(), mAdvertId, this);
		} else {
			// Cancel ad request
			mAdvertManager.cancel();
			mAdvertManager = null;
			mHandler.removeCallbacks(mWiggleTask);
			mAlert.setVisibility(View.INVISIBLE);
		}
	}
}
