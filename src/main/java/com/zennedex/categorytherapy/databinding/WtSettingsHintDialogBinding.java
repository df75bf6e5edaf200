/*
 * Binds the title and the main text of the wt_settings_hint_dialog layout, whose root is a
 * RelativeLayout. Either inflate overload creates the layout and delegates to bind, which checks
 * both text views and throws an exception naming the first one that is missing.
 */
package com.zennedex.categorytherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.categorytherapy.R;

public final class WtSettingsHintDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView tvTitle;

  private WtSettingsHintDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView mainText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mainText = mainText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtSettingsHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes produce no LayoutParams, and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtSettingsHintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wt_settings_hint_dialog, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtSettingsHintDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.main_text;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the bound root is a RelativeLayout; calling bind on any other view type
      // throws ClassCastException here, after both lookups have passed.
      return new WtSettingsHintDialogBinding((RelativeLayout) rootView, mainText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
