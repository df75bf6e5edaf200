/*
 * Maps the activity_info layout onto typed fields so callers can use its views without their own
 * lookups. inflate builds the view tree and hands its root to bind. bind finds each required child
 * by id, wraps the toolbar child in a ToolbarBinding, and passes everything to the private
 * constructor. If any child is missing, bind stops at it and throws an exception naming its
 * resource, so a layout edit that drops or renames one of these ids fails at binding time.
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
import com.zennedex.categorytherapy.ui.view.LollipopWebView;

public final class ActivityInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LollipopWebView contentWebview;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ImageView logoName;

  @NonNull
  public final TextView textUrl;

  /**
   * A nested binding rather than a View; the toolbar's own views are reached through its fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LollipopWebView contentWebview, @NonNull ImageView imageView1,
      @NonNull LinearLayout linearLayout1, @NonNull ImageView logoName,
      @NonNull TextView textUrl, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.contentWebview = contentWebview;
    this.imageView1 = imageView1;
    this.linearLayout1 = linearLayout1;
    this.logoName = logoName;
    this.textUrl = textUrl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the root by hand keeps the returned view
    // the layout's own root, which is what bind expects. When attachToParent is true, a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_webview;
      // The generic lookup is cast to the declared type, so a view with this id but of another
      // class throws ClassCastException here rather than giving null.
      LollipopWebView contentWebview = ViewBindings.findChildViewById(rootView, id);
      if (contentWebview == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.logo_name;
      ImageView logoName = ViewBindings.findChildViewById(rootView, id);
      if (logoName == null) {
        break missingId;
      }

      id = R.id.text_url;
      TextView textUrl = ViewBindings.findChildViewById(rootView, id);
      if (textUrl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when all six lookups succeed; the cast requires the layout's root to be a
      // RelativeLayout.
      return new ActivityInfoBinding((RelativeLayout) rootView, contentWebview, imageView1,
          linearLayout1, logoName, textUrl, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
