/*
 * Sets up process-wide state once at startup, before any activity runs: it forces the light theme,
 * configures the shared ImageLoader singleton, records this instance for static lookup, and starts
 * or stops TestFairy session capture depending on the logging flag. Activities can then call
 * ImageLoader.getInstance() and getInstance() without any setup of their own.
 */
package com.zennedex.categorytherapy.ui;

import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.util.GlobalConfig;
import com.zennedex.categorytherapy.util.NutraBaseImageDecoder;
import com.zennedex.categorytherapy.util.source.AssetSource;
import com.testfairy.TestFairy;

public class CategoryApplication extends MultiDexApplication {

	private boolean mIsLite = true;

	private static CategoryApplication sInstance;

	@Override
	public void onCreate() {
		super.onCreate();
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		final DisplayMetrics displayMetrics =
				getResources().getDisplayMetrics();
		final int displayMetricsWidth = displayMetrics.widthPixels;
		final int displayMetricsHeight = displayMetrics.heightPixels;

		DisplayImageOptions displayOptions =
				new DisplayImageOptions.Builder().considerExifParams(true)
												 .build();
		// Cached bitmaps are capped at the screen's pixel size, and images are decoded by
		// NutraBaseImageDecoder reading through an AssetSource.
		ImageLoaderConfiguration imageLoaderConfig =
				new ImageLoaderConfiguration.Builder(getApplicationContext())
						.defaultDisplayImageOptions(displayOptions)
						.memoryCacheExtraOptions(displayMetricsWidth,
												 displayMetricsHeight)
						.imageDecoder(new NutraBaseImageDecoder(this,
																false,
																new AssetSource()))
						.build();
		ImageLoader.getInstance()
				   .init(imageLoaderConfig);
		// This is assigned only after the image loader is ready, so getInstance returns null until
		// onCreate has run.
		sInstance = this;
		checkTestFairyLaunch();
	}

	public String getAuthorities() {
		return getString(R.string.provider_authority);
	}

	public void checkTestFairyLaunch() {
		if (GlobalConfig.isLogEnabled()) {
			TestFairy.begin(this, getString(R.string.testfairy_app_token));
		} else {
			TestFairy.stop();
		}
	}

	public static CategoryApplication getInstance() {
		return sInstance;
	}
}
