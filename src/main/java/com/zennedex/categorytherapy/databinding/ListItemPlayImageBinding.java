/*
 * Wraps the list_item_play_image layout, whose root is itself an ImageView, so there are no
 * children to look up and the binding holds only the root.
 */
package com.zennedex.categorytherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedex.categorytherapy.R;

public final class ListItemPlayImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ListItemPlayImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPlayImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPlayImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_play_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPlayImageBinding bind(@NonNull View rootView) {
    // Explicit check despite @NonNull, so a null root fails here with the message rootView rather
    // than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Inflating a layout whose root is not an ImageView makes this cast throw ClassCastException.
    return new ListItemPlayImageBinding((ImageView) rootView);
  }
}
