/*
 * Binds the category settings fragment layout: a RelativeLayout root with a choose label, next and
 * previous TextViews, a FrameLayout named settings_container and a bottom control bar. Callers
 * either inflate R.layout.categories_setting_fragment or bind an existing view. Either way, bind
 * checks five ids in a fixed order and throws, naming the first one it cannot find.
 */
package com.zennedex.categorytherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.categorytherapy.R;

public final class CategoriesSettingFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomControls;

  @NonNull
  public final TextView lblChoose;

  /**
   * Here both navigation controls are TextViews, whereas ChooseCategoryScreenBinding binds the
   * same nextBtn and prevBtn ids as ImageViews. The field types therefore follow each layout and
   * not the id.
   */
  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TextView prevBtn;

  @NonNull
  public final FrameLayout settingsContainer;

  private CategoriesSettingFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomControls, @NonNull TextView lblChoose,
      @NonNull TextView nextBtn, @NonNull TextView prevBtn,
      @NonNull FrameLayout settingsContainer) {
    this.rootView = rootView;
    this.bottomControls = bottomControls;
    this.lblChoose = lblChoose;
    this.nextBtn = nextBtn;
    this.prevBtn = prevBtn;
    this.settingsContainer = settingsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriesSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate overloads, the root is added to parent only after inflation, so bind
    // receives the new root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.categories_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesSettingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.bottom_controls;
      RelativeLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.lbl_choose;
      TextView lblChoose = ViewBindings.findChildViewById(rootView, id);
      if (lblChoose == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.prevBtn;
      TextView prevBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevBtn == null) {
        break missingId;
      }

      // Example: if only settings_container is missing, the four earlier lookups succeed, id ends
      // as R.id.settings_container, and the exception names it.
      id = R.id.settings_container;
      FrameLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      return new CategoriesSettingFragmentBinding((RelativeLayout) rootView, bottomControls,
          lblChoose, nextBtn, prevBtn, settingsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
