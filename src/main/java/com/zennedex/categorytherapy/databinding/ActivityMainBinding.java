/*
 * Maps the activity_main layout onto typed fields: a root FrameLayout, nineteen child views and a
 * nested binding for the main toolbar. inflate creates the tree and calls bind. bind looks up each
 * child by id in a fixed order, binds the toolbar_main child through ToolbarMainBinding, and only
 * then calls the private constructor. When a lookup returns null, the labeled block is left with
 * id still set to that child's resource, and the exception names it; nothing is built or returned
 * in that case.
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
import com.zennedex.categorytherapy.ui.view.OtherApps;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final ImageView btnAddOne;

  @NonNull
  public final ImageView btnAddOneHint;

  @NonNull
  public final ImageView btnClassify;

  @NonNull
  public final ImageView btnClassifyHint;

  @NonNull
  public final ImageView btnExlude;

  @NonNull
  public final ImageView btnExludeHint;

  @NonNull
  public final ImageView btnFind;

  @NonNull
  public final ImageView btnFindHint;

  @NonNull
  public final TextView buyNowButton;

  @NonNull
  public final TextView connectButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout logoContainer;

  @NonNull
  public final ImageView logoText;

  /**
   * Typed as the app's OtherApps view, so bind's lookup casts to that class and fails with
   * ClassCastException if the layout uses a different view for this id.
   */
  @NonNull
  public final OtherApps otherAppsButton;

  @NonNull
  public final RelativeLayout phraseCompletionContainer;

  @NonNull
  public final RelativeLayout phraseMatchingContainer;

  @NonNull
  public final RelativeLayout sentenceMatchingContainer;

  /**
   * A nested binding, not a View: it is built from the toolbar_main child during bind, and callers
   * reach the toolbar's views through it.
   */
  @NonNull
  public final ToolbarMainBinding toolbarMain;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout actionButtons,
      @NonNull LinearLayout bottomButtons, @NonNull ImageView btnAddOne,
      @NonNull ImageView btnAddOneHint, @NonNull ImageView btnClassify,
      @NonNull ImageView btnClassifyHint, @NonNull ImageView btnExlude,
      @NonNull ImageView btnExludeHint, @NonNull ImageView btnFind, @NonNull ImageView btnFindHint,
      @NonNull TextView buyNowButton, @NonNull TextView connectButton, @NonNull ImageView logo,
      @NonNull RelativeLayout logoContainer, @NonNull ImageView logoText,
      @NonNull OtherApps otherAppsButton, @NonNull RelativeLayout phraseCompletionContainer,
      @NonNull RelativeLayout phraseMatchingContainer,
      @NonNull RelativeLayout sentenceMatchingContainer, @NonNull ToolbarMainBinding toolbarMain) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.bottomButtons = bottomButtons;
    this.btnAddOne = btnAddOne;
    this.btnAddOneHint = btnAddOneHint;
    this.btnClassify = btnClassify;
    this.btnClassifyHint = btnClassifyHint;
    this.btnExlude = btnExlude;
    this.btnExludeHint = btnExludeHint;
    this.btnFind = btnFind;
    this.btnFindHint = btnFindHint;
    this.buyNowButton = buyNowButton;
    this.connectButton = connectButton;
    this.logo = logo;
    this.logoContainer = logoContainer;
    this.logoText = logoText;
    this.otherAppsButton = otherAppsButton;
    this.phraseCompletionContainer = phraseCompletionContainer;
    this.phraseMatchingContainer = phraseMatchingContainer;
    this.sentenceMatchingContainer = sentenceMatchingContainer;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching; the caller must place
    // getRoot() in a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root, which bind
    // expects. Attaching is done separately below, and passing attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, on failure, it holds the id of the child that was not
    // found.
    int id;
    // Each break leaves this block and skips every later lookup. Example: if btn_classify were
    // absent, the first four lookups succeed and the fifth breaks with id equal to
    // R.id.btn_classify. The exception then names that resource even if later ids are missing too.
    missingId: {
      id = R.id.actionButtons;
      LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.bottomButtons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.btn_add_one;
      ImageView btnAddOne = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOne == null) {
        break missingId;
      }

      id = R.id.btn_add_one_hint;
      ImageView btnAddOneHint = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOneHint == null) {
        break missingId;
      }

      id = R.id.btn_classify;
      ImageView btnClassify = ViewBindings.findChildViewById(rootView, id);
      if (btnClassify == null) {
        break missingId;
      }

      id = R.id.btn_classify_hint;
      ImageView btnClassifyHint = ViewBindings.findChildViewById(rootView, id);
      if (btnClassifyHint == null) {
        break missingId;
      }

      id = R.id.btn_exlude;
      ImageView btnExlude = ViewBindings.findChildViewById(rootView, id);
      if (btnExlude == null) {
        break missingId;
      }

      id = R.id.btn_exlude_hint;
      ImageView btnExludeHint = ViewBindings.findChildViewById(rootView, id);
      if (btnExludeHint == null) {
        break missingId;
      }

      id = R.id.btn_find;
      ImageView btnFind = ViewBindings.findChildViewById(rootView, id);
      if (btnFind == null) {
        break missingId;
      }

      id = R.id.btn_find_hint;
      ImageView btnFindHint = ViewBindings.findChildViewById(rootView, id);
      if (btnFindHint == null) {
        break missingId;
      }

      id = R.id.buyNowButton;
      TextView buyNowButton = ViewBindings.findChildViewById(rootView, id);
      if (buyNowButton == null) {
        break missingId;
      }

      id = R.id.connectButton;
      TextView connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_container;
      RelativeLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.logoText;
      ImageView logoText = ViewBindings.findChildViewById(rootView, id);
      if (logoText == null) {
        break missingId;
      }

      id = R.id.otherAppsButton;
      OtherApps otherAppsButton = ViewBindings.findChildViewById(rootView, id);
      if (otherAppsButton == null) {
        break missingId;
      }

      id = R.id.phraseCompletionContainer;
      RelativeLayout phraseCompletionContainer = ViewBindings.findChildViewById(rootView, id);
      if (phraseCompletionContainer == null) {
        break missingId;
      }

      id = R.id.phraseMatchingContainer;
      RelativeLayout phraseMatchingContainer = ViewBindings.findChildViewById(rootView, id);
      if (phraseMatchingContainer == null) {
        break missingId;
      }

      id = R.id.sentenceMatchingContainer;
      RelativeLayout sentenceMatchingContainer = ViewBindings.findChildViewById(rootView, id);
      if (sentenceMatchingContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      // Looked up as a plain View and handed to ToolbarMainBinding.bind, whose result is stored in
      // place of the View.
      View toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }
      ToolbarMainBinding binding_toolbarMain = ToolbarMainBinding.bind(toolbarMain);

      // The cast assumes the layout's root element is a FrameLayout; binding any other root throws
      // ClassCastException after all lookups have passed.
      return new ActivityMainBinding((FrameLayout) rootView, actionButtons, bottomButtons,
          btnAddOne, btnAddOneHint, btnClassify, btnClassifyHint, btnExlude, btnExludeHint, btnFind,
          btnFindHint, buyNowButton, connectButton, logo, logoContainer, logoText, otherAppsButton,
          phraseCompletionContainer, phraseMatchingContainer, sentenceMatchingContainer,
          binding_toolbarMain);
    }
    // getResourceName gives the full package:type/entry name for the message. This line is reached
    // only through a break, so id is always the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
