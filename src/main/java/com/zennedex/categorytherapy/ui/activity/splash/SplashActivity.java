package com.zennedex.categorytherapy.ui.activity.splash;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.ViewModelProvider;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.activity.BaseTherapyActivity;
import com.zennedex.categorytherapy.ui.activity.MainActivity;
import com.zennedex.categorytherapy.util.PrefUtil;

/**
 * Shows the splash until the database import reports completion, then waits DELAY_SPLASH before
 * opening MainActivity.
 */
public class SplashActivity extends BaseTherapyActivity {

	private static final long DELAY_SPLASH = 2000;

	private boolean mIsLite = true;

	private boolean isDelayPassed = false;

	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// On API 31+ this holds the first frame, keeping the system splash visible, until
		// isDelayPassed is set.
		checkSplashRun();
		PrefUtil.addDefault(this, mIsLite);
		SplashViewModel splashViewModel = new ViewModelProvider(this).get(SplashViewModel.class);
		splashViewModel.getImportCompleted().observe(this, isCompleted -> {
			if (isCompleted) {
				onDatabaseImportComplete(); // Define navigation in a separate function
			}
		});
		// The import runs once per ViewModel; after a configuration change the ViewModel and its
		// LiveData survive, so the observer still gets the result.
		if (!splashViewModel.isImportStarted()) {
			splashViewModel.importDatabase(getApplicationContext());
		}
		PrefUtil.setWhatsNewVersion(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a pending navigation runnable so a destroyed splash never starts MainActivity.
		mHandler.removeCallbacksAndMessages(null);
	}

	private void onDatabaseImportComplete() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				isDelayPassed = true;
				Intent intent = new Intent(SplashActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
		}, DELAY_SPLASH);
	}

	protected void checkSplashRun() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			getSplashScreen().setOnExitAnimationListener(animView -> {
				// disable the slide
			});

			final View content = findViewById(android.R.id.content);
			content.getViewTreeObserver().addOnPreDrawListener(
					new ViewTreeObserver.OnPreDrawListener() {
						@Override
						public boolean onPreDraw() {
							// Check if the initial data is ready.
							if (isDelayPassed) {
								// The content is ready; start drawing.
								content.getViewTreeObserver().removeOnPreDrawListener(this);
								return true;
							} else {
								// The content is not ready; suspend.
								return false;
							}
						}
					}
			);
		}
	}

}
