/*
 * Binds the preferences_hint layout to typed fields. inflate creates the view tree and hands its
 * root to bind, which looks up each required child by id and builds a holder around them. bind can
 * also be called on its own for a tree that already exists, as the checkbox list-item binding does
 * for its nested hint. Lookups run in a fixed order and stop at the first missing child, which
 * becomes a NullPointerException naming that id.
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

public final class PreferencesHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView helpImageView;

  @NonNull
  public final ImageView helpImageViewSmall;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by
   * looking up a child.
   */
  @NonNull
  public final RelativeLayout helpLinearLayout;

  @NonNull
  public final TextView tvHintTitle;

  private PreferencesHintBinding(@NonNull RelativeLayout rootView, @NonNull ImageView helpImageView,
      @NonNull ImageView helpImageViewSmall, @NonNull RelativeLayout helpLinearLayout,
      @NonNull TextView tvHintTitle) {
    this.rootView = rootView;
    this.helpImageView = helpImageView;
    this.helpImageViewSmall = helpImageViewSmall;
    this.helpLinearLayout = helpLinearLayout;
    this.tvHintTitle = tvHintTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and its own layout attributes have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencesHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the parent supply layout
    // parameters, while the addView below does the attaching. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.preferences_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesHintBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.help_image_view;
      ImageView helpImageView = ViewBindings.findChildViewById(rootView, id);
      if (helpImageView == null) {
        break missingId;
      }

      // Reached only when help_image_view was found. If this child is missing, the error names
      // help_image_view_small and tv_hint_title is never looked up.
      id = R.id.help_image_view_small;
      ImageView helpImageViewSmall = ViewBindings.findChildViewById(rootView, id);
      if (helpImageViewSmall == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, when the root is not a
      // RelativeLayout.
      RelativeLayout helpLinearLayout = (RelativeLayout) rootView;

      id = R.id.tv_hint_title;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      return new PreferencesHintBinding((RelativeLayout) rootView, helpImageView, helpImageViewSmall,
          helpLinearLayout, tvHintTitle);
    }
    // getResourceName gives the qualified entry name for the message, e.g.
    // "com.zennedex.categorytherapy:id/tv_hint_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
