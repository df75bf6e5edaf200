/*
 * Binds the toolbar layout, whose root is an appcompat Toolbar, to a home ImageView and a title
 * TextView. inflate builds the tree and passes its root to bind. bind finds both children in
 * order, reuses the root as the toolbar field and throws a NullPointerException naming the first
 * missing id.
 */
package com.zennedex.categorytherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.categorytherapy.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView actionHome;

  @NonNull
  public final TextView title;

  /**
   * Same object as rootView, because bind takes it by casting the root rather than by a child
   * lookup.
   */
  @NonNull
  public final Toolbar toolbar;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView actionHome,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionHome = actionHome;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the toolbar is neither attached nor given layout parameters by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only and attaching is done below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.action_home;
      ImageView actionHome = ViewBindings.findChildViewById(rootView, id);
      if (actionHome == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated or supplied root is not an androidx Toolbar.
      // This cast runs only after both children were found.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarBinding((Toolbar) rootView, actionHome, title, toolbar);
    }
    // id holds action_home or title, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
