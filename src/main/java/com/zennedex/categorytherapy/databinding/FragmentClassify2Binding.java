/*
 * Wraps the fragment_classify_2 layout, whose root must be a ClassifyContainerLayout; the binding
 * holds only that root, because bind performs no child lookups.
 */
package com.zennedex.categorytherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.view.ClassifyContainerLayout;

public final class FragmentClassify2Binding implements ViewBinding {
  @NonNull
  private final ClassifyContainerLayout rootView;

  private FragmentClassify2Binding(@NonNull ClassifyContainerLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ClassifyContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassify2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassify2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the root joins the parent below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_classify_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassify2Binding bind(@NonNull View rootView) {
    // The annotation is not checked at run time, so a null view is rejected here with an exception
    // that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException from this cast.
    return new FragmentClassify2Binding((ClassifyContainerLayout) rootView);
  }
}
