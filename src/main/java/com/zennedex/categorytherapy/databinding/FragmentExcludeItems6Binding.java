/*
 * Binds the views of the fragment_exclude_items_6 layout to typed fields: a
 * ClassifyContainerLayout root, six numbered sets of RelativeLayout container, PlayItemLayout
 * item, ImageView and TextView, plus we and the six RelativeLayouts we1 to we6. The two inflate
 * methods build the view tree and hand it to bind, while bind alone can wrap a tree that already
 * exists. bind looks up every id in a fixed order and calls the private constructor only when none
 * is missing. As a result, every field of a constructed instance is non-null and final.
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

public final class FragmentExcludeItems6Binding implements ViewBinding {
  /**
   * The layout's top view, stored after bind casts it; a layout whose root is another type fails
   * at that cast, not at inflation.
   */
  @NonNull
  private final ClassifyContainerLayout rootView;

  /**
   * container1 to container6 map to R.id.container1 through R.id.container6 and are checked first,
   * in numeric order.
   */
  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final RelativeLayout container2;

  @NonNull
  public final RelativeLayout container3;

  @NonNull
  public final RelativeLayout container4;

  @NonNull
  public final RelativeLayout container5;

  @NonNull
  public final RelativeLayout container6;

  /**
   * item1 to item6 map to R.id.item1 through R.id.item6 and are checked after all six containers;
   * bind ties no item to the container, image or text sharing its number.
   */
  @NonNull
  public final PlayItemLayout item1;

  @NonNull
  public final PlayItemLayout item2;

  @NonNull
  public final PlayItemLayout item3;

  @NonNull
  public final PlayItemLayout item4;

  @NonNull
  public final PlayItemLayout item5;

  @NonNull
  public final PlayItemLayout item6;

  /**
   * ivItem1 to ivItem6 come from R.id.iv_item_1 through R.id.iv_item_6, so the field names drop
   * the underscores the ids use.
   */
  @NonNull
  public final ImageView ivItem1;

  @NonNull
  public final ImageView ivItem2;

  @NonNull
  public final ImageView ivItem3;

  @NonNull
  public final ImageView ivItem4;

  @NonNull
  public final ImageView ivItem5;

  @NonNull
  public final ImageView ivItem6;

  /**
   * tvItem1 to tvItem6 likewise come from R.id.tv_item_1 through R.id.tv_item_6 and are checked
   * after the six images.
   */
  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvItem4;

  @NonNull
  public final TextView tvItem5;

  @NonNull
  public final TextView tvItem6;

  /**
   * Declared only as View, so callers must cast it before using any subclass method.
   */
  @NonNull
  public final View we;

  /**
   * we1 to we6 come from R.id.we1 through R.id.we6 and close the lookup order, checked only after
   * we itself is found.
   */
  @NonNull
  public final RelativeLayout we1;

  @NonNull
  public final RelativeLayout we2;

  @NonNull
  public final RelativeLayout we3;

  @NonNull
  public final RelativeLayout we4;

  @NonNull
  public final RelativeLayout we5;

  @NonNull
  public final RelativeLayout we6;

  /**
   * Private, so the only way to obtain an instance is through bind, which guarantees non-null
   * arguments; the constructor checks nothing itself.
   */
  private FragmentExcludeItems6Binding(@NonNull ClassifyContainerLayout rootView,
      @NonNull RelativeLayout container1, @NonNull RelativeLayout container2,
      @NonNull RelativeLayout container3, @NonNull RelativeLayout container4,
      @NonNull RelativeLayout container5, @NonNull RelativeLayout container6,
      @NonNull PlayItemLayout item1, @NonNull PlayItemLayout item2, @NonNull PlayItemLayout item3,
      @NonNull PlayItemLayout item4, @NonNull PlayItemLayout item5, @NonNull PlayItemLayout item6,
      @NonNull ImageView ivItem1, @NonNull ImageView ivItem2, @NonNull ImageView ivItem3,
      @NonNull ImageView ivItem4, @NonNull ImageView ivItem5, @NonNull ImageView ivItem6,
      @NonNull TextView tvItem1, @NonNull TextView tvItem2, @NonNull TextView tvItem3,
      @NonNull TextView tvItem4, @NonNull TextView tvItem5, @NonNull TextView tvItem6,
      @NonNull View we, @NonNull RelativeLayout we1, @NonNull RelativeLayout we2,
      @NonNull RelativeLayout we3, @NonNull RelativeLayout we4, @NonNull RelativeLayout we5,
      @NonNull RelativeLayout we6) {
    this.rootView = rootView;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.container4 = container4;
    this.container5 = container5;
    this.container6 = container6;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.ivItem1 = ivItem1;
    this.ivItem2 = ivItem2;
    this.ivItem3 = ivItem3;
    this.ivItem4 = ivItem4;
    this.ivItem5 = ivItem5;
    this.ivItem6 = ivItem6;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvItem4 = tvItem4;
    this.tvItem5 = tvItem5;
    this.tvItem6 = tvItem6;
    this.we = we;
    this.we1 = we1;
    this.we2 = we2;
    this.we3 = we3;
    this.we4 = we4;
    this.we5 = we5;
    this.we6 = we6;
  }

  @Override
  @NonNull
  public ClassifyContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExcludeItems6Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExcludeItems6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the layout root itself; giving it parent
    // still lets it create layout params matching that parent's type.
    View root = inflater.inflate(R.layout.fragment_exclude_items_6, parent, false);
    if (attachToParent) {
      // The manual attach has the same effect as an inflater attach, but a null parent with
      // attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // Binding happens after attaching, so if a child id is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentExcludeItems6Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // On a failed lookup, break exits this block and skips the constructor call, leaving id set to
    // the id that failed.
    missingId: {
      id = R.id.container1;
      // findChildViewById searches the views under rootView and yields null when no view has this
      // id.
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

      id = R.id.container5;
      RelativeLayout container5 = ViewBindings.findChildViewById(rootView, id);
      if (container5 == null) {
        break missingId;
      }

      id = R.id.container6;
      RelativeLayout container6 = ViewBindings.findChildViewById(rootView, id);
      if (container6 == null) {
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

      id = R.id.item5;
      PlayItemLayout item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item6;
      PlayItemLayout item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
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

      id = R.id.iv_item_4;
      ImageView ivItem4 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem4 == null) {
        break missingId;
      }

      id = R.id.iv_item_5;
      ImageView ivItem5 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem5 == null) {
        break missingId;
      }

      id = R.id.iv_item_6;
      ImageView ivItem6 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem6 == null) {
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

      id = R.id.tv_item_4;
      TextView tvItem4 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem4 == null) {
        break missingId;
      }

      id = R.id.tv_item_5;
      TextView tvItem5 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem5 == null) {
        break missingId;
      }

      id = R.id.tv_item_6;
      TextView tvItem6 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem6 == null) {
        break missingId;
      }

      id = R.id.we;
      View we = ViewBindings.findChildViewById(rootView, id);
      if (we == null) {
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

      id = R.id.we4;
      RelativeLayout we4 = ViewBindings.findChildViewById(rootView, id);
      if (we4 == null) {
        break missingId;
      }

      id = R.id.we5;
      RelativeLayout we5 = ViewBindings.findChildViewById(rootView, id);
      if (we5 == null) {
        break missingId;
      }

      id = R.id.we6;
      RelativeLayout we6 = ViewBindings.findChildViewById(rootView, id);
      if (we6 == null) {
        break missingId;
      }

      // Reached only after all thirty-one lookups succeed; the cast throws ClassCastException when
      // rootView is not a ClassifyContainerLayout.
      return new FragmentExcludeItems6Binding((ClassifyContainerLayout) rootView, container1,
          container2, container3, container4, container5, container6, item1, item2, item3, item4,
          item5, item6, ivItem1, ivItem2, ivItem3, ivItem4, ivItem5, ivItem6, tvItem1, tvItem2,
          tvItem3, tvItem4, tvItem5, tvItem6, we, we1, we2, we3, we4, we5, we6);
    }
    // getResourceName turns the numeric id back into its resource name; for example, a layout with
    // only five containers fails at the sixth lookup, so id is R.id.container6 and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException rather than a null result, matching bind's
    // @NonNull return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
