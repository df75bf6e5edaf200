/*
 * Gives typed access to the four child views and the RelativeLayout root of the
 * fragment_item_target layout. Either inflate overload ends in bind, which resolves the IDs in
 * order and throws instead of returning a partly filled object.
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

public final class FragmentItemTargetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTarget;

  @NonNull
  public final ImageView ivTargetHint;

  @NonNull
  public final TextView textTarget;

  @NonNull
  public final TextView tvTarget;

  private FragmentItemTargetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTarget,
      @NonNull ImageView ivTargetHint, @NonNull TextView textTarget, @NonNull TextView tvTarget) {
    this.rootView = rootView;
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
  public static FragmentItemTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root stands alone until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and parent, when given, only shapes the root's
    // layout params. addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_item_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemTargetBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, after any break, it names the view that could not
    // be found.
    missingId: {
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

      return new FragmentItemTargetBinding((RelativeLayout) rootView, ivTarget, ivTargetHint,
          textTarget, tvTarget);
    }
    // For example, a layout lacking tv_target passes the first three checks and breaks with id
    // equal to R.id.tv_target. It then throws NullPointerException naming that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
