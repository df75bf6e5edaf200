/*
 * Binds the list_item_result_dialog layout: a RelativeLayout root with a center view, an image and
 * two text views. bind resolves those four IDs in order, mixing the app's R.id values with the
 * platform's android.R.id.text1. It throws naming the first missing one.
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

public final class ListItemResultDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View centerView;

  @NonNull
  public final ImageView ivDialog;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textSecondary;

  private ListItemResultDialogBinding(@NonNull RelativeLayout rootView, @NonNull View centerView,
      @NonNull ImageView ivDialog, @NonNull TextView text1, @NonNull TextView textSecondary) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.ivDialog = ivDialog;
    this.text1 = text1;
    this.textSecondary = textSecondary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, and parent only shapes layout params. addView below
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_result_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemResultDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup so that a break leaves it equal to the ID that failed.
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

      // Looked up under the platform ID rather than an app ID, so the layout must declare this
      // view with the android text1 ID.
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

      return new ListItemResultDialogBinding((RelativeLayout) rootView, centerView, ivDialog,
          text1, textSecondary);
    }
    // For example, if only textSecondary is absent, the first three lookups pass and the message
    // names the resource of R.id.textSecondary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
