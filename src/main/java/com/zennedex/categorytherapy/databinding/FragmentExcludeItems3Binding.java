/*
 * Binds the fragment_exclude_items_3 layout, whose root is a ClassifyContainerLayout, to fields
 * for three numbered slots. Each slot has a container, a play item, an image, a text view and a
 * RelativeLayout. The inflate overloads build the view tree and hand its root to bind, which looks
 * up all fifteen children by ID. None of them is optional, so every field is non-null, unlike the
 * six-slot binding above. A missing child makes bind throw a NullPointerException naming the first
 * absent ID in lookup order, and a root of any other type fails the cast.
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
import com.zennedex.categorytherapy.ui.view.ClassifyContainerLayout;
import com.zennedex.categorytherapy.ui.view.PlayItemLayout;

public final class FragmentExcludeItems3Binding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts to ClassifyContainerLayout, so the layout's root element
   * must be that type or a subclass.
   */
  @NonNull
  private final ClassifyContainerLayout rootView;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final RelativeLayout container2;

  @NonNull
  public final RelativeLayout container3;

  @NonNull
  public final PlayItemLayout item1;

  @NonNull
  public final PlayItemLayout item2;

  @NonNull
  public final PlayItemLayout item3;

  @NonNull
  public final ImageView ivItem1;

  @NonNull
  public final ImageView ivItem2;

  @NonNull
  public final ImageView ivItem3;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final RelativeLayout we1;

  @NonNull
  public final RelativeLayout we2;

  @NonNull
  public final RelativeLayout we3;

  private FragmentExcludeItems3Binding(@NonNull ClassifyContainerLayout rootView,
      @NonNull RelativeLayout container1, @NonNull RelativeLayout container2,
      @NonNull RelativeLayout container3, @NonNull PlayItemLayout item1,
      @NonNull PlayItemLayout item2, @NonNull PlayItemLayout item3, @NonNull ImageView ivItem1,
      @NonNull ImageView ivItem2, @NonNull ImageView ivItem3, @NonNull TextView tvItem1,
      @NonNull TextView tvItem2, @NonNull TextView tvItem3, @NonNull RelativeLayout we1,
      @NonNull RelativeLayout we2, @NonNull RelativeLayout we3) {
    this.rootView = rootView;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.ivItem1 = ivItem1;
    this.ivItem2 = ivItem2;
    this.ivItem3 = ivItem3;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.we1 = we1;
    this.we2 = we2;
    this.we3 = we3;
  }

  @Override
  @NonNull
  public ClassifyContainerLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root is inflated without parent layout params and is not attached to
   * anything.
   */
  @NonNull
  public static FragmentExcludeItems3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExcludeItems3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself. Attaching is left to
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_exclude_items_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExcludeItems3Binding bind(@NonNull View rootView) {
    // Records the ID of the lookup in progress, so after a break it names the missing view.
    int id;
    // Every lookup is checked and the containers come first in the failure order. For example, a
    // layout missing both container2 and tv_item_1 reports container2.
    missingId: {
      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      RelativeLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.container3;
      RelativeLayout container3 = ViewBindings.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }

      id = R.id.item1;
      PlayItemLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      PlayItemLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      PlayItemLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.iv_item_1;
      ImageView ivItem1 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem1 == null) {
        break missingId;
      }

      id = R.id.iv_item_2;
      ImageView ivItem2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem2 == null) {
        break missingId;
      }

      id = R.id.iv_item_3;
      ImageView ivItem3 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem3 == null) {
        break missingId;
      }

      id = R.id.tv_item_1;
      TextView tvItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tv_item_2;
      TextView tvItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tv_item_3;
      TextView tvItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3 == null) {
        break missingId;
      }

      id = R.id.we1;
      RelativeLayout we1 = ViewBindings.findChildViewById(rootView, id);
      if (we1 == null) {
        break missingId;
      }

      id = R.id.we2;
      RelativeLayout we2 = ViewBindings.findChildViewById(rootView, id);
      if (we2 == null) {
        break missingId;
      }

      id = R.id.we3;
      RelativeLayout we3 = ViewBindings.findChildViewById(rootView, id);
      if (we3 == null) {
        break missingId;
      }

      // The cast happens after all lookups, so a root that is not a ClassifyContainerLayout throws
      // ClassCastException instead of the missing-view exception.
      return new FragmentExcludeItems3Binding((ClassifyContainerLayout) rootView, container1,
          container2, container3, item1, item2, item3, ivItem1, ivItem2, ivItem3, tvItem1, tvItem2,
          tvItem3, we1, we2, we3);
    }
    // Reached only through a break. getResourceName formats id as package:type/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
