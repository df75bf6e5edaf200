/*
 * Wraps the upgrade screen layout: a RelativeLayout root with an image and two ImageButtons from
 * the app's own ui.view package, each exposed as a final field. inflate builds the tree from
 * R.layout.activity_upgrade and hands it to bind. bind looks up the three children in a fixed
 * order and either returns a binding with all of them or throws, naming the first one missing.
 */
package com.zennedex.categorytherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.view.ImageButton;

public final class ActivityUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnNotnow;

  @NonNull
  public final ImageButton btnYesplease;

  @NonNull
  public final ImageView ivUpgrade;

  private ActivityUpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnNotnow, @NonNull ImageButton btnYesplease,
      @NonNull ImageView ivUpgrade) {
    this.rootView = rootView;
    this.btnNotnow = btnNotnow;
    this.btnYesplease = btnYesplease;
    this.ivUpgrade = ivUpgrade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The root is added to it afterwards if asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.btn_notnow;
      ImageButton btnNotnow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotnow == null) {
        break missingId;
      }

      // Example: if btn_notnow is found but btn_yesplease is not, id still equals
      // R.id.btn_yesplease when the block is left, and that name goes into the exception message.
      id = R.id.btn_yesplease;
      ImageButton btnYesplease = ViewBindings.findChildViewById(rootView, id);
      if (btnYesplease == null) {
        break missingId;
      }

      id = R.id.iv_upgrade;
      ImageView ivUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgrade == null) {
        break missingId;
      }

      return new ActivityUpgradeBinding((RelativeLayout) rootView, btnNotnow, btnYesplease,
          ivUpgrade);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
