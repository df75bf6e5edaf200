/*
 * Binds the settings_new layout, whose root is a LinearLayout, to twenty typed child views. They
 * are grouped as add-one, classify, exclude, find and general sections, each with an expand
 * checkbox, a fragment frame and a title frame. The find section also has an image and a text, and
 * there is a ConstraintLayout, a ScrollView and a toolbar container. inflate builds the tree and
 * passes its root to bind, which looks the children up in the order written and stops at the first
 * missing one, reporting its id in a NullPointerException. Every listed child is required, and no
 * field is optional.
 */
package com.zennedex.categorytherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.categorytherapy.R;

public final class SettingsNewBinding implements ViewBinding {
  /**
   * The LinearLayout returned by getRoot. It is distinct from the public field root, which is a
   * ConstraintLayout found among the children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox addOneExpand;

  @NonNull
  public final FrameLayout addOneFragment;

  @NonNull
  public final FrameLayout addOneTitle;

  @NonNull
  public final AppCompatCheckBox classifyExpand;

  @NonNull
  public final FrameLayout classifyFragment;

  @NonNull
  public final FrameLayout classifyTitle;

  @NonNull
  public final AppCompatCheckBox excludeExpand;

  @NonNull
  public final FrameLayout excludeFragment;

  @NonNull
  public final FrameLayout excludeTitle;

  @NonNull
  public final AppCompatCheckBox findExpand;

  @NonNull
  public final FrameLayout findFragment;

  @NonNull
  public final ImageView findImage;

  @NonNull
  public final TextView findText;

  @NonNull
  public final FrameLayout findTitle;

  @NonNull
  public final AppCompatCheckBox generalExpand;

  @NonNull
  public final FrameLayout generalFragment;

  @NonNull
  public final FrameLayout generalTitle;

  /**
   * Looked up under R.id.root below the LinearLayout root, so it is a separate view from rootView
   * despite the name.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout toolbarContainer;

  /**
   * Parameters arrive in the same order that bind looks the views up, so the field list, this
   * parameter list and the call in bind have to stay aligned.
   */
  private SettingsNewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox addOneExpand, @NonNull FrameLayout addOneFragment,
      @NonNull FrameLayout addOneTitle, @NonNull AppCompatCheckBox classifyExpand,
      @NonNull FrameLayout classifyFragment, @NonNull FrameLayout classifyTitle,
      @NonNull AppCompatCheckBox excludeExpand, @NonNull FrameLayout excludeFragment,
      @NonNull FrameLayout excludeTitle, @NonNull AppCompatCheckBox findExpand,
      @NonNull FrameLayout findFragment, @NonNull ImageView findImage, @NonNull TextView findText,
      @NonNull FrameLayout findTitle, @NonNull AppCompatCheckBox generalExpand,
      @NonNull FrameLayout generalFragment, @NonNull FrameLayout generalTitle,
      @NonNull ConstraintLayout root, @NonNull ScrollView scrollView,
      @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.addOneExpand = addOneExpand;
    this.addOneFragment = addOneFragment;
    this.addOneTitle = addOneTitle;
    this.classifyExpand = classifyExpand;
    this.classifyFragment = classifyFragment;
    this.classifyTitle = classifyTitle;
    this.excludeExpand = excludeExpand;
    this.excludeFragment = excludeFragment;
    this.excludeTitle = excludeTitle;
    this.findExpand = findExpand;
    this.findFragment = findFragment;
    this.findImage = findImage;
    this.findText = findText;
    this.findTitle = findTitle;
    this.generalExpand = generalExpand;
    this.generalFragment = generalFragment;
    this.generalTitle = generalTitle;
    this.root = root;
    this.scrollView = scrollView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and its layout attributes have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local root here is the inflated layout root, not the root field. Passing the parent with
    // attach set to false gives the root the parent's layout parameters, and a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.settings_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind inflates nothing and only reads the tree it is given. It can be used on a view built
   * elsewhere as long as that view's root is a LinearLayout.
   */
  @NonNull
  public static SettingsNewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // Checked first, so if both add_one_expand and find_title are missing, the error names
      // add_one_expand and nothing after it is looked up.
      id = R.id.add_one_expand;
      AppCompatCheckBox addOneExpand = ViewBindings.findChildViewById(rootView, id);
      if (addOneExpand == null) {
        break missingId;
      }

      id = R.id.add_one_fragment;
      FrameLayout addOneFragment = ViewBindings.findChildViewById(rootView, id);
      if (addOneFragment == null) {
        break missingId;
      }

      id = R.id.add_one_title;
      FrameLayout addOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (addOneTitle == null) {
        break missingId;
      }

      id = R.id.classify_expand;
      AppCompatCheckBox classifyExpand = ViewBindings.findChildViewById(rootView, id);
      if (classifyExpand == null) {
        break missingId;
      }

      id = R.id.classify_fragment;
      FrameLayout classifyFragment = ViewBindings.findChildViewById(rootView, id);
      if (classifyFragment == null) {
        break missingId;
      }

      id = R.id.classify_title;
      FrameLayout classifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (classifyTitle == null) {
        break missingId;
      }

      id = R.id.exclude_expand;
      AppCompatCheckBox excludeExpand = ViewBindings.findChildViewById(rootView, id);
      if (excludeExpand == null) {
        break missingId;
      }

      id = R.id.exclude_fragment;
      FrameLayout excludeFragment = ViewBindings.findChildViewById(rootView, id);
      if (excludeFragment == null) {
        break missingId;
      }

      id = R.id.exclude_title;
      FrameLayout excludeTitle = ViewBindings.findChildViewById(rootView, id);
      if (excludeTitle == null) {
        break missingId;
      }

      // The find section adds two children, find_image and find_text, which are checked between
      // find_fragment and find_title.
      id = R.id.find_expand;
      AppCompatCheckBox findExpand = ViewBindings.findChildViewById(rootView, id);
      if (findExpand == null) {
        break missingId;
      }

      id = R.id.find_fragment;
      FrameLayout findFragment = ViewBindings.findChildViewById(rootView, id);
      if (findFragment == null) {
        break missingId;
      }

      id = R.id.find_image;
      ImageView findImage = ViewBindings.findChildViewById(rootView, id);
      if (findImage == null) {
        break missingId;
      }

      id = R.id.find_text;
      TextView findText = ViewBindings.findChildViewById(rootView, id);
      if (findText == null) {
        break missingId;
      }

      id = R.id.find_title;
      FrameLayout findTitle = ViewBindings.findChildViewById(rootView, id);
      if (findTitle == null) {
        break missingId;
      }

      id = R.id.general_expand;
      AppCompatCheckBox generalExpand = ViewBindings.findChildViewById(rootView, id);
      if (generalExpand == null) {
        break missingId;
      }

      id = R.id.general_fragment;
      FrameLayout generalFragment = ViewBindings.findChildViewById(rootView, id);
      if (generalFragment == null) {
        break missingId;
      }

      id = R.id.general_title;
      FrameLayout generalTitle = ViewBindings.findChildViewById(rootView, id);
      if (generalTitle == null) {
        break missingId;
      }

      // findChildViewById skips the view it is given and searches only beneath it, so this finds a
      // descendant with the id root and never rootView itself.
      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The last lookup. The constructor is reached only when every one of the twenty lookups
      // above returned a view.
      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after the lookups, so a root of another type
      // fails with ClassCastException rather than with a missing-id error.
      return new SettingsNewBinding((LinearLayout) rootView, addOneExpand, addOneFragment,
          addOneTitle, classifyExpand, classifyFragment, classifyTitle, excludeExpand,
          excludeFragment, excludeTitle, findExpand, findFragment, findImage, findText, findTitle,
          generalExpand, generalFragment, generalTitle, root, scrollView, toolbarContainer);
    }
    // getResourceName gives the qualified entry name for the message, e.g.
    // "com.zennedex.categorytherapy:id/find_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
