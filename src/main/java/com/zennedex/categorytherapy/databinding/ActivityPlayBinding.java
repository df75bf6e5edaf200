/*
 * Maps the activity_play layout onto typed fields under a root RelativeLayout: navigation, hint
 * and settings views, a title, an overlay, a view pager and a nested toolbar binding. inflate
 * builds the tree and calls bind. bind finds each child by id in turn, binds the toolbar child
 * through ToolbarPlayBinding part way through, and then calls the private constructor. The first
 * id that cannot be found ends binding with an exception naming it, so a partly filled binding is
 * never returned.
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
import com.zennedex.categorytherapy.ui.view.NonSwipeableViewPager;
import com.zennedex.categorytherapy.ui.view.overlay.OverlayLayout;

public final class ActivityPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final ImageView closePlaySettings;

  @NonNull
  public final RelativeLayout containerSettings;

  @NonNull
  public final ImageView hintButton;

  @NonNull
  public final LinearLayout hintContainer;

  @NonNull
  public final RelativeLayout navigationPanel;

  @NonNull
  public final ImageView nextBtn;

  /**
   * Typed as the app's OverlayLayout, and viewPager as NonSwipeableViewPager, so the layout must
   * use those classes for these ids or bind throws ClassCastException.
   */
  @NonNull
  public final OverlayLayout overlay;

  @NonNull
  public final ImageView prevBtn;

  @NonNull
  public final RelativeLayout settingsBackground;

  @NonNull
  public final ImageView soundTitle;

  /**
   * A ToolbarPlayBinding wrapping the toolbar child, not the View itself.
   */
  @NonNull
  public final ToolbarPlayBinding toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  /**
   * Private: only bind creates instances, after every view is found.
   */
  private ActivityPlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnHelp,
      @NonNull ImageView closePlaySettings, @NonNull RelativeLayout containerSettings,
      @NonNull ImageView hintButton, @NonNull LinearLayout hintContainer,
      @NonNull RelativeLayout navigationPanel, @NonNull ImageView nextBtn,
      @NonNull OverlayLayout overlay, @NonNull ImageView prevBtn,
      @NonNull RelativeLayout settingsBackground, @NonNull ImageView soundTitle,
      @NonNull ToolbarPlayBinding toolbar, @NonNull TextView tvTitle,
      @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.closePlaySettings = closePlaySettings;
    this.containerSettings = containerSettings;
    this.hintButton = hintButton;
    this.hintContainer = hintContainer;
    this.navigationPanel = navigationPanel;
    this.nextBtn = nextBtn;
    this.overlay = overlay;
    this.prevBtn = prevBtn;
    this.settingsBackground = settingsBackground;
    this.soundTitle = soundTitle;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root is the layout's own root for bind.
    // attachToParent true then needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the remaining lookups and falls to the code after the block, with id left at
    // the child that was missing.
    missingId: {
      id = R.id.btn_help;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.close_play_settings;
      ImageView closePlaySettings = ViewBindings.findChildViewById(rootView, id);
      if (closePlaySettings == null) {
        break missingId;
      }

      id = R.id.container_settings;
      RelativeLayout containerSettings = ViewBindings.findChildViewById(rootView, id);
      if (containerSettings == null) {
        break missingId;
      }

      id = R.id.hintButton;
      ImageView hintButton = ViewBindings.findChildViewById(rootView, id);
      if (hintButton == null) {
        break missingId;
      }

      id = R.id.hintContainer;
      LinearLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.navigationPanel;
      RelativeLayout navigationPanel = ViewBindings.findChildViewById(rootView, id);
      if (navigationPanel == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.overlay;
      OverlayLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.prevBtn;
      ImageView prevBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevBtn == null) {
        break missingId;
      }

      id = R.id.settings_background;
      RelativeLayout settingsBackground = ViewBindings.findChildViewById(rootView, id);
      if (settingsBackground == null) {
        break missingId;
      }

      id = R.id.sound_title;
      ImageView soundTitle = ViewBindings.findChildViewById(rootView, id);
      if (soundTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound before tv_title and viewPager are checked. So when one of those is
      // missing, ToolbarPlayBinding.bind has already run, but its result is discarded when the
      // exception is thrown.
      ToolbarPlayBinding binding_toolbar = ToolbarPlayBinding.bind(toolbar);

      // Example: if both tv_title and the viewPager id were missing, this lookup fails first and
      // the exception names tv_title; viewPager is never checked.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the cast requires the layout
      // root to be a RelativeLayout.
      return new ActivityPlayBinding((RelativeLayout) rootView, btnHelp, closePlaySettings,
          containerSettings, hintButton, hintContainer, navigationPanel, nextBtn, overlay, prevBtn,
          settingsBackground, soundTitle, binding_toolbar, tvTitle, viewPager);
    }
    // Converts the failing id to its resource name so the message identifies which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
