/*
 * Binds fragment_add_one_2, whose root is a ClassifyContainerLayout containing an overlay view and
 * a targets row. The targets view is wrapped in a Classify2ItemsBinding, so binding this layout
 * also checks the row's eight children and exposes them as a nested binding. A missing overlay or
 * targets view is reported here; a gap inside the row is reported by the nested bind, naming that
 * child.
 */
package com.zennedex.categorytherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.view.ClassifyContainerLayout;

public final class FragmentAddOne2Binding implements ViewBinding {
  @NonNull
  private final ClassifyContainerLayout rootView;

  /**
   * Kept as a plain View; bind checks only that it exists.
   */
  @NonNull
  public final View overlayTargets;

  @NonNull
  public final Classify2ItemsBinding targets;

  private FragmentAddOne2Binding(@NonNull ClassifyContainerLayout rootView,
      @NonNull View overlayTargets, @NonNull Classify2ItemsBinding targets) {
    this.rootView = rootView;
    this.overlayTargets = overlayTargets;
    this.targets = targets;
  }

  @Override
  @NonNull
  public ClassifyContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddOne2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddOne2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only sets layout params; attachment happens below.
    View root = inflater.inflate(R.layout.fragment_add_one_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddOne2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.overlay_targets;
      View overlayTargets = ViewBindings.findChildViewById(rootView, id);
      if (overlayTargets == null) {
        break missingId;
      }

      id = R.id.targets;
      View targets = ViewBindings.findChildViewById(rootView, id);
      if (targets == null) {
        break missingId;
      }
      // Throws from inside Classify2ItemsBinding.bind if targets is not a SwapOrderLinearLayout or
      // lacks one of its children.
      Classify2ItemsBinding binding_targets = Classify2ItemsBinding.bind(targets);

      return new FragmentAddOne2Binding((ClassifyContainerLayout) rootView, overlayTargets,
          binding_targets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
