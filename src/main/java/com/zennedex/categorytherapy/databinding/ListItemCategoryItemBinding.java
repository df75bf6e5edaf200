/*
 * Binds the list_item_category_item layout: a check box, a name text and a word count text under a
 * RelativeLayout root. bind finds the three children in order and throws NullPointerException
 * naming the first one it cannot find.
 */
package com.zennedex.categorytherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.categorytherapy.R;

public final class ListItemCategoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox categoryCheckBox;

  @NonNull
  public final TextView categoryName;

  /**
   * Same object as rootView, since it is the layout's root itself, exposed as a public field as
   * well as through getRoot.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView wordCount;

  private ListItemCategoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox categoryCheckBox, @NonNull TextView categoryName,
      @NonNull RelativeLayout root, @NonNull TextView wordCount) {
    this.rootView = rootView;
    this.categoryCheckBox = categoryCheckBox;
    this.categoryName = categoryName;
    this.root = root;
    this.wordCount = wordCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. With attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.list_item_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the missing view's ID.
    missingId: {
      id = R.id.categoryCheckBox;
      AppCompatCheckBox categoryCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (categoryCheckBox == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // Not looked up: the root is cast directly, so it needs no missing-ID check. A root that is
      // not a RelativeLayout throws ClassCastException here, before wordCount is checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.wordCount;
      TextView wordCount = ViewBindings.findChildViewById(rootView, id);
      if (wordCount == null) {
        break missingId;
      }

      return new ListItemCategoryItemBinding((RelativeLayout) rootView, categoryCheckBox,
          categoryName, root, wordCount);
    }
    // Example: if categoryName is missing, the break leaves id at R.id.categoryName and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
