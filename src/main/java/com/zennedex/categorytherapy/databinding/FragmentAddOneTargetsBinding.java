/*
 * Binds the views of the fragment_add_one_targets layout to typed fields so callers can reach them
 * without doing their own lookups. A binding comes either from inflate, which builds the view tree
 * and hands its root to bind, or from bind called on a tree that already exists. bind looks up
 * seventeen child views by id, stops at the first one that is absent, and throws with that id's
 * resource name. The private constructor is called only after every lookup has found a view. The
 * root must be a LinearLayout, and it is exposed both through getRoot and through the row1 field.
 */
package com.zennedex.categorytherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.view.PlayItemLayout;

public final class FragmentAddOneTargetsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, while the child views are public final fields
   * that never change after construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container5;

  @NonNull
  public final RelativeLayout container6;

  @NonNull
  public final RelativeLayout container7;

  @NonNull
  public final RelativeLayout container8;

  @NonNull
  public final PlayItemLayout item5;

  @NonNull
  public final PlayItemLayout item6;

  @NonNull
  public final PlayItemLayout item7;

  @NonNull
  public final PlayItemLayout item8;

  @NonNull
  public final ImageView ivItem5;

  @NonNull
  public final ImageView ivItem6;

  @NonNull
  public final ImageView ivItem7;

  @NonNull
  public final ImageView ivItem8;

  /**
   * Not found by id: bind assigns the root view itself here, so row1 and getRoot() return one and
   * the same object.
   */
  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final ImageView target;

  @NonNull
  public final TextView tvItem5;

  @NonNull
  public final TextView tvItem6;

  @NonNull
  public final TextView tvItem7;

  @NonNull
  public final TextView tvItem8;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null; the
   * constructor just stores the references.
   */
  private FragmentAddOneTargetsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container5, @NonNull RelativeLayout container6,
      @NonNull RelativeLayout container7, @NonNull RelativeLayout container8,
      @NonNull PlayItemLayout item5, @NonNull PlayItemLayout item6, @NonNull PlayItemLayout item7,
      @NonNull PlayItemLayout item8, @NonNull ImageView ivItem5, @NonNull ImageView ivItem6,
      @NonNull ImageView ivItem7, @NonNull ImageView ivItem8, @NonNull LinearLayout row1,
      @NonNull ImageView target, @NonNull TextView tvItem5, @NonNull TextView tvItem6,
      @NonNull TextView tvItem7, @NonNull TextView tvItem8) {
    this.rootView = rootView;
    this.container5 = container5;
    this.container6 = container6;
    this.container7 = container7;
    this.container8 = container8;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
    this.ivItem5 = ivItem5;
    this.ivItem6 = ivItem6;
    this.ivItem7 = ivItem7;
    this.ivItem8 = ivItem8;
    this.row1 = row1;
    this.target = target;
    this.tvItem5 = tvItem5;
    this.tvItem6 = tvItem6;
    this.tvItem7 = tvItem7;
    this.tvItem8 = tvItem8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddOneTargetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and the root element's layout_ attributes
    // have no parent to turn them into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddOneTargetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent build the root's
    // LayoutParams without adding the root yet; adding happens below only when asked.
    View root = inflater.inflate(R.layout.fragment_add_one_targets, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it and a
    // null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same id lookups as for a caller-supplied view, so an inflated tree that lacks a
    // required child fails here.
    return bind(root);
  }

  @NonNull
  public static FragmentAddOneTargetsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any break leaves this block, skipping the return and landing on the throw below, with id
    // still set to the lookup that failed.
    missingId: {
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

      id = R.id.container7;
      RelativeLayout container7 = ViewBindings.findChildViewById(rootView, id);
      if (container7 == null) {
        break missingId;
      }

      id = R.id.container8;
      RelativeLayout container8 = ViewBindings.findChildViewById(rootView, id);
      if (container8 == null) {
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

      id = R.id.item7;
      PlayItemLayout item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }

      id = R.id.item8;
      PlayItemLayout item8 = ViewBindings.findChildViewById(rootView, id);
      if (item8 == null) {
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

      id = R.id.iv_item_7;
      ImageView ivItem7 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem7 == null) {
        break missingId;
      }

      id = R.id.iv_item_8;
      ImageView ivItem8 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem8 == null) {
        break missingId;
      }

      // row1 is the root cast to LinearLayout rather than a lookup, so id is not updated here; a
      // root of another type throws ClassCastException instead of the missing-view error.
      LinearLayout row1 = (LinearLayout) rootView;

      id = R.id.target;
      ImageView target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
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

      id = R.id.tv_item_7;
      TextView tvItem7 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem7 == null) {
        break missingId;
      }

      id = R.id.tv_item_8;
      TextView tvItem8 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem8 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view, so every field of the result is
      // non-null.
      return new FragmentAddOneTargetsBinding((LinearLayout) rootView, container5, container6,
          container7, container8, item5, item6, item7, item8, ivItem5, ivItem6, ivItem7, ivItem8,
          row1, target, tvItem5, tvItem6, tvItem7, tvItem8);
    }
    // getResourceName turns the id into its full package:type/entry name; for example, if
    // container5 is found but container6 is not, id still holds R.id.container6 and the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
