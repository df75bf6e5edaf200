/*
 * Binds the choose-category screen: a RelativeLayout root holding categories and settings tabs,
 * each with an image, text and line view. It also holds navigation ImageViews, a
 * choose_radio_group LinearLayout, a setup_fragment FrameLayout and an included toolbar. inflate
 * creates the tree from R.layout.choose_category_screen and passes it to bind. bind finds eighteen
 * ids in order, wraps the toolbar view in its own ToolbarBinding, and only then builds the
 * binding. Any missing id stops the chain and raises a NullPointerException carrying that id's
 * resource name, so callers never receive a partly filled binding.
 */
package com.zennedex.categorytherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.categorytherapy.R;

public final class ChooseCategoryScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView advSettingsBtn;

  @NonNull
  public final RelativeLayout bottomButtons;

  /**
   * Declared as plain View, so only View methods are available on it; the same holds for
   * centerView and settingsLine.
   */
  @NonNull
  public final View categoriesLine;

  @NonNull
  public final FrameLayout categoriesTab;

  @NonNull
  public final View centerView;

  @NonNull
  public final LinearLayout chooseRadioGroup;

  @NonNull
  public final ImageView imageCategories;

  @NonNull
  public final ImageView imageSettings;

  @NonNull
  public final TextView lblChoose;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final ImageView nextFragmentBtn;

  @NonNull
  public final ImageView prevBtn;

  @NonNull
  public final View settingsLine;

  @NonNull
  public final FrameLayout settingsTab;

  @NonNull
  public final FrameLayout setupFragment;

  @NonNull
  public final TextView textCategories;

  @NonNull
  public final TextView textSettings;

  /**
   * Holds a nested binding rather than a raw view, so the toolbar's own children are reached
   * through ToolbarBinding's fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Takes nineteen views in the same order as the fields, and only bind calls it.
   */
  private ChooseCategoryScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView advSettingsBtn, @NonNull RelativeLayout bottomButtons,
      @NonNull View categoriesLine, @NonNull FrameLayout categoriesTab, @NonNull View centerView,
      @NonNull LinearLayout chooseRadioGroup, @NonNull ImageView imageCategories,
      @NonNull ImageView imageSettings, @NonNull TextView lblChoose, @NonNull ImageView nextBtn,
      @NonNull ImageView nextFragmentBtn, @NonNull ImageView prevBtn, @NonNull View settingsLine,
      @NonNull FrameLayout settingsTab, @NonNull FrameLayout setupFragment,
      @NonNull TextView textCategories, @NonNull TextView textSettings,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.advSettingsBtn = advSettingsBtn;
    this.bottomButtons = bottomButtons;
    this.categoriesLine = categoriesLine;
    this.categoriesTab = categoriesTab;
    this.centerView = centerView;
    this.chooseRadioGroup = chooseRadioGroup;
    this.imageCategories = imageCategories;
    this.imageSettings = imageSettings;
    this.lblChoose = lblChoose;
    this.nextBtn = nextBtn;
    this.nextFragmentBtn = nextFragmentBtn;
    this.prevBtn = prevBtn;
    this.settingsLine = settingsLine;
    this.settingsTab = settingsTab;
    this.setupFragment = setupFragment;
    this.textCategories = textCategories;
    this.textSettings = textSettings;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCategoryScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCategoryScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that inflate works with the new root instead of parent. The root is
    // added to parent afterwards, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.choose_category_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCategoryScreenBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; its id is reported below.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the field names, so the reported id is the first
      // missing one in that order.
      id = R.id.advSettingsBtn;
      ImageView advSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (advSettingsBtn == null) {
        break missingId;
      }

      id = R.id.bottomButtons;
      RelativeLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.categories_line;
      View categoriesLine = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLine == null) {
        break missingId;
      }

      id = R.id.categories_tab;
      FrameLayout categoriesTab = ViewBindings.findChildViewById(rootView, id);
      if (categoriesTab == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.choose_radio_group;
      LinearLayout chooseRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (chooseRadioGroup == null) {
        break missingId;
      }

      id = R.id.image_categories;
      ImageView imageCategories = ViewBindings.findChildViewById(rootView, id);
      if (imageCategories == null) {
        break missingId;
      }

      id = R.id.image_settings;
      ImageView imageSettings = ViewBindings.findChildViewById(rootView, id);
      if (imageSettings == null) {
        break missingId;
      }

      id = R.id.lbl_choose;
      TextView lblChoose = ViewBindings.findChildViewById(rootView, id);
      if (lblChoose == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.nextFragmentBtn;
      ImageView nextFragmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextFragmentBtn == null) {
        break missingId;
      }

      id = R.id.prevBtn;
      ImageView prevBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevBtn == null) {
        break missingId;
      }

      id = R.id.settings_line;
      View settingsLine = ViewBindings.findChildViewById(rootView, id);
      if (settingsLine == null) {
        break missingId;
      }

      id = R.id.settings_tab;
      FrameLayout settingsTab = ViewBindings.findChildViewById(rootView, id);
      if (settingsTab == null) {
        break missingId;
      }

      id = R.id.setup_fragment;
      FrameLayout setupFragment = ViewBindings.findChildViewById(rootView, id);
      if (setupFragment == null) {
        break missingId;
      }

      id = R.id.text_categories;
      TextView textCategories = ViewBindings.findChildViewById(rootView, id);
      if (textCategories == null) {
        break missingId;
      }

      id = R.id.text_settings;
      TextView textSettings = ViewBindings.findChildViewById(rootView, id);
      if (textSettings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is first found as a plain View, so a missing toolbar is reported through this
      // method's message like any other id. Only after that is it handed to ToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This call sits inside the labelled block, but an exception it raises passes straight out.
      // The report below covers only this method's own lookups.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Many arguments share a type (ImageView, FrameLayout or View), so a swapped pair would
      // still compile. The order must match the constructor exactly.
      return new ChooseCategoryScreenBinding((RelativeLayout) rootView, advSettingsBtn,
          bottomButtons, categoriesLine, categoriesTab, centerView, chooseRadioGroup,
          imageCategories, imageSettings, lblChoose, nextBtn, nextFragmentBtn, prevBtn,
          settingsLine, settingsTab, setupFragment, textCategories, textSettings, binding_toolbar);
    }
    // Example: with every view present except text_settings, sixteen lookups succeed and id holds
    // R.id.text_settings. getResourceName then yields its full name in package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
