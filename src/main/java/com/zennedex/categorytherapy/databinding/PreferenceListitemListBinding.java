/*
 * Binds the preference_listitem_list layout: the RelativeLayout root, a value TextView and a
 * nested hint area bound through PreferencesHintBinding. bind checks tv_value and then we in order
 * and throws naming the first missing ID.
 */
package com.zennedex.categorytherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.categorytherapy.R;

public final class PreferenceListitemListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child: it is the root itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout helpFrameLayout;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final PreferencesHintBinding we;

  private PreferenceListitemListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout helpFrameLayout, @NonNull TextView tvValue,
      @NonNull PreferencesHintBinding we) {
    this.rootView = rootView;
    this.helpFrameLayout = helpFrameLayout;
    this.tvValue = tvValue;
    this.we = we;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceListitemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceListitemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. addView attaches when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.preference_listitem_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceListitemListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by casting the root, so it has no missing-ID check. A root that is not a
      // RelativeLayout throws ClassCastException before any lookup.
      RelativeLayout helpFrameLayout = (RelativeLayout) rootView;

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.we;
      // Found as a plain View and handed to PreferencesHintBinding.bind. An exception from that
      // nested call is not caught here and reaches the caller.
      View we = ViewBindings.findChildViewById(rootView, id);
      if (we == null) {
        break missingId;
      }
      PreferencesHintBinding binding_we = PreferencesHintBinding.bind(we);

      return new PreferenceListitemListBinding((RelativeLayout) rootView, helpFrameLayout, tvValue,
          binding_we);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
