/*
 * Shows one of three full-screen images, picked at random, and offers two ways out. The not-now
 * button just finishes the activity. The yes button and the image itself both pass the activity to
 * AppStoreUtil.openStoreForFull and then finish. The picked index is kept in the saved state, so a
 * recreated activity shows the same image, and back presses do nothing.
 */
package com.zennedex.categorytherapy.ui.activity.upgrade;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.databinding.ActivityUpgradeBinding;
import com.zennedex.categorytherapy.ui.activity.BaseTherapyActivity;
import com.zennedex.categorytherapy.util.AppStoreUtil;

import java.util.Random;

public class UpgradeActivity extends BaseTherapyActivity {

  public static final String ARG_LEVEL = "ARG_LEVEL";

  private ActivityUpgradeBinding binding;

  private int mLevel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = ActivityUpgradeBinding.inflate(getLayoutInflater());
    View rootView = binding.getRoot();

    setContentView(rootView);

    // From API 35 apps are drawn edge to edge by default; fitting system windows pads the root so
    // the image and buttons stay clear of the status and navigation bars.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      rootView.setFitsSystemWindows(true);
    }

    mLevel = getLevel(savedInstanceState);

    binding.ivUpgrade.setScaleType(ImageView.ScaleType.FIT_CENTER);

    ImageLoader.getInstance().displayImage("drawable://" + getDrawableForLevel(mLevel), binding.ivUpgrade);

    binding.btnNotnow.setOnClickListener(v -> onNotNow());
    binding.btnYesplease.setOnClickListener(v -> onUpgradeNow());
    binding.ivUpgrade.setOnClickListener(v -> onUpgradeImageClick());
  }

  /**
   * A fresh start draws 0, 1 or 2 at random; a restore reads the saved index, and getInt yields 0
   * if the key is absent.
   */
  private int getLevel(Bundle savedInstanceState) {
    return savedInstanceState == null ? new Random().nextInt(3) : savedInstanceState.getInt(ARG_LEVEL);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putInt(ARG_LEVEL, mLevel);
  }

  /**
   * Because super is not called, the back key has no effect here, so the screen closes only
   * through its buttons or its image.
   */
  @Override
  public void onBackPressed() {
  }

  void onNotNow() {
    finish();
  }

  void onUpgradeNow() {
    AppStoreUtil.openStoreForFull(this);

    finish();
  }

  public void onUpgradeImageClick() {
    AppStoreUtil.openStoreForFull(this);

    finish();
  }

  /**
   * The default -1 is not reached from getLevel, which yields only 0 to 2.
   */
  private int getDrawableForLevel(int level) {
    switch (level) {
      case 0:
        return R.drawable.catinterstitialcasesipad;
      case 1:
        return R.drawable.catinterstitialfeaturesipad;
      case 2:
        return R.drawable.catinterstitialquoteipad;
      default:
        return -1;
    }
  }
}
