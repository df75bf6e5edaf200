/*
 * Wraps the list_item_play_text layout, whose root is itself a TextView. bind needs no ID lookups
 * and only casts the root.
 */
package com.zennedex.categorytherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedex.categorytherapy.R;

public final class ListItemPlayTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListItemPlayTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPlayTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPlayTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only. addView below attaches the root and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_play_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPlayTextBinding bind(@NonNull View rootView) {
    // Checked despite @NonNull, so a null root throws NullPointerException with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view type throws ClassCastException here.
    return new ListItemPlayTextBinding((TextView) rootView);
  }
}
