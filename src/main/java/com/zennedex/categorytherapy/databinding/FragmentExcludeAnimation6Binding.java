/*
 * Binds the views of the fragment_exclude_animation_6 layout to typed fields, so callers can reach
 * them without looking each one up again. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up each child by ID, stops at the first required one that is absent
 * and throws an exception naming that ID; otherwise it builds the instance through the private
 * constructor. Six numbered slots share the indices 1 to 6 across the play-item, image, text and
 * RelativeLayout fields. The container and hint fields of each slot may be null, and every other
 * field is guaranteed to be present.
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

public final class FragmentExcludeAnimation6Binding implements ViewBinding {
  /**
   * This is the root of the inflated layout, returned by getRoot. bind casts the view it receives
   * to LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the first ID that bind checks. If it is missing, the exception names black_line even
   * when other required views are missing too.
   */
  @NonNull
  public final View blackLine;

  /**
   * Null when the searched tree has no view with ID container1, so callers must check it before
   * use, unlike the play-item, image and text fields.
   */
  @Nullable
  public final RelativeLayout container1;

  @Nullable
  public final RelativeLayout container2;

  @Nullable
  public final RelativeLayout container3;

  @Nullable
  public final RelativeLayout container4;

  @Nullable
  public final RelativeLayout container5;

  @Nullable
  public final RelativeLayout container6;

  /**
   * Play item for slot 1. All six slots are required, so a layout with fewer than six play items
   * makes bind throw.
   */
  @NonNull
  public final PlayItemLayout excludeAnimation1;

  @NonNull
  public final PlayItemLayout excludeAnimation2;

  @NonNull
  public final PlayItemLayout excludeAnimation3;

  @NonNull
  public final PlayItemLayout excludeAnimation4;

  @NonNull
  public final PlayItemLayout excludeAnimation5;

  @NonNull
  public final PlayItemLayout excludeAnimation6;

  /**
   * Same nullable contract as the container fields: bind stores whatever the lookup returned
   * without checking it.
   */
  @Nullable
  public final RelativeLayout hint1;

  @Nullable
  public final RelativeLayout hint2;

  @Nullable
  public final RelativeLayout hint3;

  @Nullable
  public final RelativeLayout hint4;

  @Nullable
  public final RelativeLayout hint5;

  @Nullable
  public final RelativeLayout hint6;

  /**
   * Required image for slot 1. bind resolves the image views only after all six play items and all
   * six hints have been looked up.
   */
  @NonNull
  public final ImageView ivItemAnimated1;

  @NonNull
  public final ImageView ivItemAnimated2;

  @NonNull
  public final ImageView ivItemAnimated3;

  @NonNull
  public final ImageView ivItemAnimated4;

  @NonNull
  public final ImageView ivItemAnimated5;

  @NonNull
  public final ImageView ivItemAnimated6;

  /**
   * Required text view for slot 1, checked after all six image views.
   */
  @NonNull
  public final TextView tvItemAnimated1;

  @NonNull
  public final TextView tvItemAnimated2;

  @NonNull
  public final TextView tvItemAnimated3;

  @NonNull
  public final TextView tvItemAnimated4;

  @NonNull
  public final TextView tvItemAnimated5;

  @NonNull
  public final TextView tvItemAnimated6;

  /**
   * Required RelativeLayout for slot 1. This group is resolved last, so we6 is the final check
   * before construction.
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
   * Private so that only bind, after its null checks, can create a binding. The constructor does
   * no checks of its own and only assigns the arguments to fields.
   */
  private FragmentExcludeAnimation6Binding(@NonNull LinearLayout rootView, @NonNull View blackLine,
      @Nullable RelativeLayout container1, @Nullable RelativeLayout container2,
      @Nullable RelativeLayout container3, @Nullable RelativeLayout container4,
      @Nullable RelativeLayout container5, @Nullable RelativeLayout container6,
      @NonNull PlayItemLayout excludeAnimation1, @NonNull PlayItemLayout excludeAnimation2,
      @NonNull PlayItemLayout excludeAnimation3, @NonNull PlayItemLayout excludeAnimation4,
      @NonNull PlayItemLayout excludeAnimation5, @NonNull PlayItemLayout excludeAnimation6,
      @Nullable RelativeLayout hint1, @Nullable RelativeLayout hint2, @Nullable RelativeLayout hint3,
      @Nullable RelativeLayout hint4, @Nullable RelativeLayout hint5, @Nullable RelativeLayout hint6,
      @NonNull ImageView ivItemAnimated1, @NonNull ImageView ivItemAnimated2,
      @NonNull ImageView ivItemAnimated3, @NonNull ImageView ivItemAnimated4,
      @NonNull ImageView ivItemAnimated5, @NonNull ImageView ivItemAnimated6,
      @NonNull TextView tvItemAnimated1, @NonNull TextView tvItemAnimated2,
      @NonNull TextView tvItemAnimated3, @NonNull TextView tvItemAnimated4,
      @NonNull TextView tvItemAnimated5, @NonNull TextView tvItemAnimated6,
      @NonNull RelativeLayout we1, @NonNull RelativeLayout we2, @NonNull RelativeLayout we3,
      @NonNull RelativeLayout we4, @NonNull RelativeLayout we5, @NonNull RelativeLayout we6) {
    this.rootView = rootView;
    this.blackLine = blackLine;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.container4 = container4;
    this.container5 = container5;
    this.container6 = container6;
    this.excludeAnimation1 = excludeAnimation1;
    this.excludeAnimation2 = excludeAnimation2;
    this.excludeAnimation3 = excludeAnimation3;
    this.excludeAnimation4 = excludeAnimation4;
    this.excludeAnimation5 = excludeAnimation5;
    this.excludeAnimation6 = excludeAnimation6;
    this.hint1 = hint1;
    this.hint2 = hint2;
    this.hint3 = hint3;
    this.hint4 = hint4;
    this.hint5 = hint5;
    this.hint6 = hint6;
    this.ivItemAnimated1 = ivItemAnimated1;
    this.ivItemAnimated2 = ivItemAnimated2;
    this.ivItemAnimated3 = ivItemAnimated3;
    this.ivItemAnimated4 = ivItemAnimated4;
    this.ivItemAnimated5 = ivItemAnimated5;
    this.ivItemAnimated6 = ivItemAnimated6;
    this.tvItemAnimated1 = tvItemAnimated1;
    this.tvItemAnimated2 = tvItemAnimated2;
    this.tvItemAnimated3 = tvItemAnimated3;
    this.tvItemAnimated4 = tvItemAnimated4;
    this.tvItemAnimated5 = tvItemAnimated5;
    this.tvItemAnimated6 = tvItemAnimated6;
    this.we1 = we1;
    this.we2 = we2;
    this.we3 = we3;
    this.we4 = we4;
    this.we5 = we5;
    this.we6 = we6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached. The caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static FragmentExcludeAnimation6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentExcludeAnimation6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that the inflater returns the layout's own root rather
    // than parent, while still giving the root layout params generated from parent. Attaching is
    // then done separately below.
    View root = inflater.inflate(R.layout.fragment_exclude_animation_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExcludeAnimation6Binding bind(@NonNull View rootView) {
    // Holds the ID last attempted, so after a break it identifies the required view that was
    // missing. It is declared outside the block so the code after the block can still read it.
    int id;
    // Every break skips the return and falls through to the single exception at the end. Normal
    // completion leaves only through the return inside the block.
    missingId: {
      id = R.id.black_line;
      // findChildViewById searches the views under rootView and returns null, rather than
      // throwing, when none of them has the ID.
      View blackLine = ViewBindings.findChildViewById(rootView, id);
      if (blackLine == null) {
        break missingId;
      }

      // Containers and hints are optional in this layout
      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.container2;
      RelativeLayout container2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.container3;
      RelativeLayout container3 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.container4;
      RelativeLayout container4 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.container5;
      RelativeLayout container5 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.container6;
      RelativeLayout container6 = ViewBindings.findChildViewById(rootView, id);

      // Required lookups resume here. For example, a layout lacking exclude_animation3 throws
      // after slots 1 and 2 were found, even though all containers were already resolved.
      id = R.id.exclude_animation1;
      PlayItemLayout excludeAnimation1 = ViewBindings.findChildViewById(rootView, id);
      if (excludeAnimation1 == null) {
        break missingId;
      }

      id = R.id.exclude_animation2;
      PlayItemLayout excludeAnimation2 = ViewBindings.findChildViewById(rootView, id);
      if (excludeAnimation2 == null) {
        break missingId;
      }

      id = R.id.exclude_animation3;
      PlayItemLayout excludeAnimation3 = ViewBindings.findChildViewById(rootView, id);
      if (excludeAnimation3 == null) {
        break missingId;
      }

      id = R.id.exclude_animation4;
      PlayItemLayout excludeAnimation4 = ViewBindings.findChildViewById(rootView, id);
      if (excludeAnimation4 == null) {
        break missingId;
      }

      id = R.id.exclude_animation5;
      PlayItemLayout excludeAnimation5 = ViewBindings.findChildViewById(rootView, id);
      if (excludeAnimation5 == null) {
        break missingId;
      }

      id = R.id.exclude_animation6;
      PlayItemLayout excludeAnimation6 = ViewBindings.findChildViewById(rootView, id);
      if (excludeAnimation6 == null) {
        break missingId;
      }

      // Like the containers, the six hint lookups never break out, so a missing hint never decides
      // whether bind succeeds.
      id = R.id.hint1;
      RelativeLayout hint1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.hint2;
      RelativeLayout hint2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.hint3;
      RelativeLayout hint3 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.hint4;
      RelativeLayout hint4 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.hint5;
      RelativeLayout hint5 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.hint6;
      RelativeLayout hint6 = ViewBindings.findChildViewById(rootView, id);

      // The image views are checked in slot order, so a layout missing both iv_item_animated_2 and
      // iv_item_animated_5 reports iv_item_animated_2.
      id = R.id.iv_item_animated_1;
      ImageView ivItemAnimated1 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAnimated1 == null) {
        break missingId;
      }

      id = R.id.iv_item_animated_2;
      ImageView ivItemAnimated2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAnimated2 == null) {
        break missingId;
      }

      id = R.id.iv_item_animated_3;
      ImageView ivItemAnimated3 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAnimated3 == null) {
        break missingId;
      }

      id = R.id.iv_item_animated_4;
      ImageView ivItemAnimated4 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAnimated4 == null) {
        break missingId;
      }

      id = R.id.iv_item_animated_5;
      ImageView ivItemAnimated5 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAnimated5 == null) {
        break missingId;
      }

      id = R.id.iv_item_animated_6;
      ImageView ivItemAnimated6 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAnimated6 == null) {
        break missingId;
      }

      // Text views follow the image views. A missing text view is reported only if every image
      // view was found.
      id = R.id.tv_item_animated_1;
      TextView tvItemAnimated1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAnimated1 == null) {
        break missingId;
      }

      id = R.id.tv_item_animated_2;
      TextView tvItemAnimated2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAnimated2 == null) {
        break missingId;
      }

      id = R.id.tv_item_animated_3;
      TextView tvItemAnimated3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAnimated3 == null) {
        break missingId;
      }

      id = R.id.tv_item_animated_4;
      TextView tvItemAnimated4 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAnimated4 == null) {
        break missingId;
      }

      id = R.id.tv_item_animated_5;
      TextView tvItemAnimated5 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAnimated5 == null) {
        break missingId;
      }

      id = R.id.tv_item_animated_6;
      TextView tvItemAnimated6 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAnimated6 == null) {
        break missingId;
      }

      // The last required group. Reaching the return below means every required lookup returned a
      // non-null view.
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

      // The unchecked cast throws ClassCastException if rootView is not a LinearLayout, even after
      // every child lookup has succeeded.
      return new FragmentExcludeAnimation6Binding((LinearLayout) rootView, blackLine, container1,
          container2, container3, container4, container5, container6, excludeAnimation1,
          excludeAnimation2, excludeAnimation3, excludeAnimation4, excludeAnimation5,
          excludeAnimation6, hint1, hint2, hint3, hint4, hint5, hint6, ivItemAnimated1,
          ivItemAnimated2, ivItemAnimated3, ivItemAnimated4, ivItemAnimated5, ivItemAnimated6,
          tvItemAnimated1, tvItemAnimated2, tvItemAnimated3, tvItemAnimated4, tvItemAnimated5,
          tvItemAnimated6, we1, we2, we3, we4, we5, we6);
    }
    // Reached only through a break, so id is a required view that was absent. getResourceName
    // turns the numeric ID into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The result is a NullPointerException whose message names the view; for example, a layout
    // without we4 yields a message ending in id/we4.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
