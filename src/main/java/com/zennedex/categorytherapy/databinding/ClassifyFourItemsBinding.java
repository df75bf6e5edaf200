/*
 * Binds the four-slot classify_four_items layout, whose root is a SwapOrderLinearLayout and whose
 * slots are each built from a RelativeLayout container, a PlayItemLayout, an ImageView and a
 * TextView. inflate creates the view tree and hands it to bind; bind can also be called on its own
 * for a tree inflated elsewhere, as FragmentAddOne4Binding does with its targets view. bind checks
 * sixteen children in a fixed order, containers first, then items, images and texts, and builds an
 * instance only when all are present, so no field is ever null. The root is cast rather than
 * searched and serves as both getRoot() and rowItems.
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
import com.zennedex.categorytherapy.ui.view.PlayItemLayout;
import com.zennedex.categorytherapy.ui.view.SwapOrderLinearLayout;

public final class ClassifyFourItemsBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot() and also stored in rowItems.
   */
  @NonNull
  private final SwapOrderLinearLayout rootView;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final RelativeLayout container2;

  @NonNull
  public final RelativeLayout container3;

  @NonNull
  public final RelativeLayout container4;

  @NonNull
  public final PlayItemLayout item1;

  @NonNull
  public final PlayItemLayout item2;

  @NonNull
  public final PlayItemLayout item3;

  @NonNull
  public final PlayItemLayout item4;

  @NonNull
  public final ImageView ivItem1;

  @NonNull
  public final ImageView ivItem2;

  @NonNull
  public final ImageView ivItem3;

  @NonNull
  public final ImageView ivItem4;

  /**
   * Holds the root view itself; bind never looks this one up by id.
   */
  @NonNull
  public final SwapOrderLinearLayout rowItems;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvItem4;

  private ClassifyFourItemsBinding(@NonNull SwapOrderLinearLayout rootView,
      @NonNull RelativeLayout container1, @NonNull RelativeLayout container2,
      @NonNull RelativeLayout container3, @NonNull RelativeLayout container4,
      @NonNull PlayItemLayout item1, @NonNull PlayItemLayout item2, @NonNull PlayItemLayout item3,
      @NonNull PlayItemLayout item4, @NonNull ImageView ivItem1, @NonNull ImageView ivItem2,
      @NonNull ImageView ivItem3, @NonNull ImageView ivItem4, @NonNull SwapOrderLinearLayout rowItems,
      @NonNull TextView tvItem1, @NonNull TextView tvItem2, @NonNull TextView tvItem3,
      @NonNull TextView tvItem4) {
    this.rootView = rootView;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.container4 = container4;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.ivItem1 = ivItem1;
    this.ivItem2 = ivItem2;
    this.ivItem3 = ivItem3;
    this.ivItem4 = ivItem4;
    this.rowItems = rowItems;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvItem4 = tvItem4;
  }

  @Override
  @NonNull
  public SwapOrderLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassifyFourItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated with default layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifyFourItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is this layout's root, not the parent, which bind
    // relies on when it casts it.
    View root = inflater.inflate(R.layout.classify_four_items, parent, false);
    // Attachment is done by hand after inflation, so attachToParent true needs parent to be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassifyFourItemsBinding bind(@NonNull View rootView) {
    // Always the id being looked up or, after a break, the first one that was missing.
    int id;
    // The labelled block lets each failed lookup jump straight to the error below without nested
    // ifs.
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

      id = R.id.container4;
      RelativeLayout container4 = ViewBindings.findChildViewById(rootView, id);
      if (container4 == null) {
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

      id = R.id.item4;
      PlayItemLayout item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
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

      // Worked case: without iv_item_3, containers 1 to 4, items 1 to 4 and images 1 and 2 have
      // been found, id holds R.id.iv_item_3 and the block is left; the message then ends with that
      // id's resource name.
      id = R.id.iv_item_3;
      ImageView ivItem3 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem3 == null) {
        break missingId;
      }

      id = R.id.iv_item_4;
      ImageView ivItem4 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem4 == null) {
        break missingId;
      }

      // Cast, not searched, between the image and text lookups; a root that is not a
      // SwapOrderLinearLayout throws ClassCastException here.
      SwapOrderLinearLayout rowItems = (SwapOrderLinearLayout) rootView;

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

      id = R.id.tv_item_4;
      TextView tvItem4 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem4 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root is passed twice, as rootView and
      // as rowItems.
      return new ClassifyFourItemsBinding((SwapOrderLinearLayout) rootView, container1, container2,
          container3, container4, item1, item2, item3, item4, ivItem1, ivItem2, ivItem3, ivItem4,
          rowItems, tvItem1, tvItem2, tvItem3, tvItem4);
    }
    // getResourceName turns the int id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
