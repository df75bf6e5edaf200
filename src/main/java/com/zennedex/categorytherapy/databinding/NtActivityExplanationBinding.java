/*
 * Binds the nt_activity_explanation layout: four ImageViews under a RelativeLayout root. The
 * inflate overloads load the layout and pass its root to bind. bind looks up btn_prev, dont_show,
 * iv_target and nextBtn in that order and builds the binding only if all four exist.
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

public final class NtActivityExplanationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final ImageView dontShow;

  @NonNull
  public final ImageView ivTarget;

  @NonNull
  public final ImageView nextBtn;

  private NtActivityExplanationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnPrev,
      @NonNull ImageView dontShow, @NonNull ImageView ivTarget, @NonNull ImageView nextBtn) {
    this.rootView = rootView;
    this.btnPrev = btnPrev;
    this.dontShow = dontShow;
    this.ivTarget = ivTarget;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NtActivityExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NtActivityExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only determines layout params. Attaching is done by addView, which
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.nt_activity_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NtActivityExplanationBinding bind(@NonNull View rootView) {
    int id;
    // Storing each ID in id before its lookup lets the code after this labeled block report which
    // view was missing.
    missingId: {
      id = R.id.btn_prev;
      ImageView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.dont_show;
      ImageView dontShow = ViewBindings.findChildViewById(rootView, id);
      if (dontShow == null) {
        break missingId;
      }

      id = R.id.iv_target;
      ImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new NtActivityExplanationBinding((RelativeLayout) rootView, btnPrev, dontShow,
          ivTarget, nextBtn);
    }
    // Example: a layout with btn_prev and dont_show but no iv_target breaks at the third check, so
    // the message names R.id.iv_target.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
