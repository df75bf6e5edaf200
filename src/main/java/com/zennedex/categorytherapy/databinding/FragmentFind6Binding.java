/*
 * Holds only the RelativeLayout root of fragment_find_6 and binds no children; inflate builds the
 * tree, attaches it to parent on request, and passes it to bind.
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

public final class FragmentFind6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentFind6Binding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFind6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFind6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself because attach is false, while parent supplies its layout
    // params; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_find_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFind6Binding bind(@NonNull View rootView) {
    // Rejects a null root with a named NullPointerException; the cast that follows throws
    // ClassCastException for any root that is not a RelativeLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentFind6Binding((RelativeLayout) rootView);
  }
}
