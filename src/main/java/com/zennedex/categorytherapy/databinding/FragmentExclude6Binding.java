/*
 * Wraps the fragment_exclude_6 layout in a binding whose only field is the RelativeLayout root;
 * inflate builds the tree, and bind checks and casts its root without any child lookups.
 */
package com.zennedex.categorytherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedex.categorytherapy.R;

public final class FragmentExclude6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentExclude6Binding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExclude6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExclude6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's LayoutParams, and the root is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_exclude_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExclude6Binding bind(@NonNull View rootView) {
    // Explicit null check, because the NonNull annotation does not prevent a null argument at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout throws ClassCastException here.
    return new FragmentExclude6Binding((RelativeLayout) rootView);
  }
}
