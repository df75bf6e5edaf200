/*
 * Binds an image, two text views and a plain View of the wt_result_dialog_list layout, whose root
 * is a RelativeLayout. inflate builds the layout and passes its root to bind, which looks up each
 * child in order and throws on the first missing id. The root is exposed both through getRoot()
 * and through the root field.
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

public final class WtResultDialogListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View centerView;

  @NonNull
  public final ImageView ivDialog;

  /**
   * The same object as rootView, since bind fills both from one cast.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textSecondary;

  private WtResultDialogListBinding(@NonNull RelativeLayout rootView, @NonNull View centerView,
      @NonNull ImageView ivDialog, @NonNull RelativeLayout root, @NonNull TextView text1,
      @NonNull TextView textSecondary) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.ivDialog = ivDialog;
    this.root = root;
    this.text1 = text1;
    this.textSecondary = textSecondary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtResultDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtResultDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root, not parent; parent only supplies
    // LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.wt_result_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtResultDialogListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.iv_dialog;
      ImageView ivDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivDialog == null) {
        break missingId;
      }

      // The root is taken by a cast rather than looked up because it is rootView itself; a root
      // that is not a RelativeLayout throws ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      // This id comes from the platform's android.R rather than the app's R, so the layout must
      // use @android:id/text1 for the lookup to succeed; on failure the message names the android
      // package.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.textSecondary;
      TextView textSecondary = ViewBindings.findChildViewById(rootView, id);
      if (textSecondary == null) {
        break missingId;
      }

      return new WtResultDialogListBinding((RelativeLayout) rootView, centerView, ivDialog, root,
          text1, textSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
