/*
 * Holds typed references to the views of the toolbar_play layout, whose root is a Toolbar, so
 * callers can reach each child without their own lookups. Callers either call an inflate overload,
 * which builds the layout and hands its root to bind, or call bind directly on a root that is
 * already inflated. bind looks up each required child by id in a fixed order and passes them to
 * the private constructor only when all are found. The first missing id aborts the lookup and is
 * reported in a NullPointerException.
 */
package com.zennedex.categorytherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.view.ImageButton;

public final class ToolbarPlayBinding implements ViewBinding {
  /**
   * The inflated root, which is the same object as the public toolbar field because bind casts
   * rootView for both.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView actionHome;

  @NonNull
  public final ImageButton btnOverlay;

  @NonNull
  public final ImageView correctImage;

  @NonNull
  public final TextView correctText;

  @NonNull
  public final RelativeLayout hintLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView incorrectImage;

  @NonNull
  public final TextView incorrectText;

  @NonNull
  public final ImageButton playSettings;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final LinearLayout recordsLayout;

  @NonNull
  public final RelativeLayout scoringContainer;

  @NonNull
  public final RelativeLayout settingsContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarSoundLbl;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; the constructor itself does no null checks.
   */
  private ToolbarPlayBinding(@NonNull Toolbar rootView, @NonNull ImageView actionHome,
      @NonNull ImageButton btnOverlay, @NonNull ImageView correctImage,
      @NonNull TextView correctText, @NonNull RelativeLayout hintLayout,
      @NonNull TextView hintText, @NonNull ImageView incorrectImage,
      @NonNull TextView incorrectText, @NonNull ImageButton playSettings,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressLayout,
      @NonNull TextView progressText, @NonNull LinearLayout recordsLayout,
      @NonNull RelativeLayout scoringContainer, @NonNull RelativeLayout settingsContainer,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarSoundLbl) {
    this.rootView = rootView;
    this.actionHome = actionHome;
    this.btnOverlay = btnOverlay;
    this.correctImage = correctImage;
    this.correctText = correctText;
    this.hintLayout = hintLayout;
    this.hintText = hintText;
    this.incorrectImage = incorrectImage;
    this.incorrectText = incorrectText;
    this.playSettings = playSettings;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
    this.recordsLayout = recordsLayout;
    this.scoringContainer = scoringContainer;
    this.settingsContainer = settingsContainer;
    this.toolbar = toolbar;
    this.toolbarSoundLbl = toolbarSoundLbl;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's own layout attributes produce no LayoutParams and nothing is
    // attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the returned view is the
    // layout root rather than parent; parent only supplies matching LayoutParams, and attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.toolbar_play, parent, false);
    // When attachToParent is true, parent must not be null; a null parent here fails with a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPlayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so the code after the block knows which view to name. Lookups run in the order
    // written, so when several views are missing only the first is reported; for example, if both
    // hintText and progressText are absent, the message names hintText.
    missingId: {
      id = R.id.action_home;
      ImageView actionHome = ViewBindings.findChildViewById(rootView, id);
      if (actionHome == null) {
        break missingId;
      }

      id = R.id.btn_overlay;
      ImageButton btnOverlay = ViewBindings.findChildViewById(rootView, id);
      if (btnOverlay == null) {
        break missingId;
      }

      id = R.id.correctImage;
      ImageView correctImage = ViewBindings.findChildViewById(rootView, id);
      if (correctImage == null) {
        break missingId;
      }

      id = R.id.correctText;
      TextView correctText = ViewBindings.findChildViewById(rootView, id);
      if (correctText == null) {
        break missingId;
      }

      id = R.id.hintLayout;
      RelativeLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.incorrectImage;
      ImageView incorrectImage = ViewBindings.findChildViewById(rootView, id);
      if (incorrectImage == null) {
        break missingId;
      }

      id = R.id.incorrectText;
      TextView incorrectText = ViewBindings.findChildViewById(rootView, id);
      if (incorrectText == null) {
        break missingId;
      }

      id = R.id.play_settings;
      ImageButton playSettings = ViewBindings.findChildViewById(rootView, id);
      if (playSettings == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.records_layout;
      LinearLayout recordsLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordsLayout == null) {
        break missingId;
      }

      id = R.id.scoring_container;
      RelativeLayout scoringContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoringContainer == null) {
        break missingId;
      }

      id = R.id.settings_container;
      RelativeLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      // The toolbar is the root itself, so it is taken by a cast rather than by a child lookup; a
      // root that is not a Toolbar throws ClassCastException here.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_sound_lbl;
      ImageView toolbarSoundLbl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSoundLbl == null) {
        break missingId;
      }

      // rootView is cast again and passed as both the root and the toolbar argument, so getRoot()
      // and toolbar refer to one view.
      return new ToolbarPlayBinding((Toolbar) rootView, actionHome, btnOverlay, correctImage,
          correctText, hintLayout, hintText, incorrectImage, incorrectText, playSettings,
          progressBar, progressLayout, progressText, recordsLayout, scoringContainer,
          settingsContainer, toolbar, toolbarSoundLbl);
    }
    // getResourceName gives the full package:type/entry form of the failing id, so the message
    // identifies the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
