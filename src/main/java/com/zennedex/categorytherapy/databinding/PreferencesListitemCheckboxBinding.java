/*
 * Binds the preferences_listitem_checkbox layout. inflate builds the tree and passes its root to
 * bind, which finds the checkbox, reuses the root as helpFrameLayout and finds the child with id
 * we. That child is then handed to PreferencesHintBinding.bind, so the nested hint layout is
 * checked by its own lookups and can fail with its own missing id.
 */
package com.zennedex.categorytherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.categorytherapy.R;

public final class PreferencesListitemCheckboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbValue;

  @NonNull
  public final RelativeLayout helpFrameLayout;

  /**
   * Nested binding for the subtree under id we. Its getRoot returns that child, not this item's
   * root.
   */
  @NonNull
  public final PreferencesHintBinding we;

  private PreferencesListitemCheckboxBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbValue, @NonNull RelativeLayout helpFrameLayout,
      @NonNull PreferencesHintBinding we) {
    this.rootView = rootView;
    this.cbValue = cbValue;
    this.helpFrameLayout = helpFrameLayout;
    this.we = we;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesListitemCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencesListitemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and attaching happens below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.preferences_listitem_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesListitemCheckboxBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.cb_value;
      AppCompatCheckBox cbValue = ViewBindings.findChildViewById(rootView, id);
      if (cbValue == null) {
        break missingId;
      }

      RelativeLayout helpFrameLayout = (RelativeLayout) rootView;

      id = R.id.we;
      // Typed as a plain View because it is only passed on to PreferencesHintBinding.bind, which
      // casts it to RelativeLayout and searches its own children.
      View we = ViewBindings.findChildViewById(rootView, id);
      if (we == null) {
        break missingId;
      }
      // If the we child lacks, say, tv_hint_title, the exception comes from this nested call and
      // names tv_hint_title rather than we.
      PreferencesHintBinding binding_we = PreferencesHintBinding.bind(we);

      return new PreferencesListitemCheckboxBinding((RelativeLayout) rootView, cbValue,
          helpFrameLayout, binding_we);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
