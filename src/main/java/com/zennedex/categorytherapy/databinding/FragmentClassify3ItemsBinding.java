/*
 * Binds the views of the fragment_classify_3_items layout, whose root is a SwapOrderLinearLayout,
 * to typed fields. inflate builds the tree and passes its root to bind, and bind can also be given
 * a tree built elsewhere. bind looks up twelve child views by id in a fixed order and throws,
 * naming the first missing id, before any binding is made. A returned binding therefore has every
 * field set. The root is exposed twice, through getRoot and through the rowItems field.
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

public final class FragmentClassify3ItemsBinding implements ViewBinding {
  @NonNull
  private final SwapOrderLinearLayout rootView;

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

  /**
   * Same object as the root: bind casts the root view into this field instead of searching for an
   * id.
   */
  @NonNull
  public final SwapOrderLinearLayout rowItems;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  /**
   * Called only from bind once all lookups succeed; it stores each reference unchanged and
   * performs no checks of its own.
   */
  private FragmentClassify3ItemsBinding(@NonNull SwapOrderLinearLayout rootView,
      @NonNull RelativeLayout container1, @NonNull RelativeLayout container2,
      @NonNull RelativeLayout container3, @NonNull PlayItemLayout item1,
      @NonNull PlayItemLayout item2, @NonNull PlayItemLayout item3, @NonNull ImageView ivItem1,
      @NonNull ImageView ivItem2, @NonNull ImageView ivItem3,
      @NonNull SwapOrderLinearLayout rowItems, @NonNull TextView tvItem1, @NonNull TextView tvItem2,
      @NonNull TextView tvItem3) {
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
    this.rowItems = rowItems;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
  }

  @Override
  @NonNull
  public SwapOrderLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassify3ItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, which leaves the root detached and without
    // LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassify3ItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root matching LayoutParams, while the
    // attach decision stays with the flag below.
    View root = inflater.inflate(R.layout.fragment_classify_3_items, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so the flag needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassify3ItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from any failed lookup exits this labeled block past the return, so control reaches
    // the throw with id naming the view that was absent.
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

      // No lookup happens for rowItems, so id keeps iv_item_3's value; if the root is not a
      // SwapOrderLinearLayout, this cast throws ClassCastException rather than the missing-view
      // error.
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

      return new FragmentClassify3ItemsBinding((SwapOrderLinearLayout) rootView, container1,
          container2, container3, item1, item2, item3, ivItem1, ivItem2, ivItem3, rowItems, tvItem1,
          tvItem2, tvItem3);
    }
    // For example, with container1 to container3 and item1 present but item2 absent, id is
    // R.id.item2, and getResourceName supplies its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
