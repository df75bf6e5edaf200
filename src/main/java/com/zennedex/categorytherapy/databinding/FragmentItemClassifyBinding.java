/*
 * Gives typed access to the views of the fragment_item_classify layout. The inflate overloads
 * inflate that layout and hand its root to bind, which can also be called on an existing tree.
 * bind looks up six child IDs in a fixed order and builds the object only when all are found;
 * otherwise it throws.
 */
package com.zennedex.categorytherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.categorytherapy.R;

public final class FragmentItemClassifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final View hintContainer;

  @NonNull
  public final ImageView ivTarget;

  @NonNull
  public final ImageView ivTargetHint;

  @NonNull
  public final TextView textTarget;

  @NonNull
  public final TextView tvTarget;

  private FragmentItemClassifyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container1, @NonNull View hintContainer, @NonNull ImageView ivTarget,
      @NonNull ImageView ivTargetHint, @NonNull TextView textTarget, @NonNull TextView tvTarget) {
    this.rootView = rootView;
    this.container1 = container1;
    this.hintContainer = hintContainer;
    this.ivTarget = ivTarget;
    this.ivTargetHint = ivTargetHint;
    this.textTarget = textTarget;
    this.tvTarget = tvTarget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and addView below does the attaching. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_item_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemClassifyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before looking it up, so breaking out of this labeled block
    // leaves id naming the first missing view.
    missingId: {
      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.hintContainer;
      View hintContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.iv_target;
      ImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }

      id = R.id.iv_target_hint;
      ImageView ivTargetHint = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetHint == null) {
        break missingId;
      }

      id = R.id.text_target;
      TextView textTarget = ViewBindings.findChildViewById(rootView, id);
      if (textTarget == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups succeed.
      return new FragmentItemClassifyBinding((RelativeLayout) rootView, container1, hintContainer,
          ivTarget, ivTargetHint, textTarget, tvTarget);
    }
    // Reached only through a break: if hintContainer is missing, id still holds R.id.hintContainer
    // and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
