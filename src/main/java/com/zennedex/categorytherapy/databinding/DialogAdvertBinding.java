/*
 * Holds the three ImageViews of the dialog_advert layout, doneButton, image and otherAppsButton,
 * under a RelativeLayout root. inflate builds the tree and delegates to bind, which checks the
 * three ids in that order. It returns a binding only when all three are present, and otherwise
 * throws with the first missing id's name.
 */
package com.zennedex.categorytherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.categorytherapy.R;

public final class DialogAdvertBinding implements ViewBinding {
  /**
   * Returned by getRoot(); set only from the cast root in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView doneButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView otherAppsButton;

  private DialogAdvertBinding(@NonNull RelativeLayout rootView, @NonNull ImageView doneButton,
      @NonNull ImageView image, @NonNull ImageView otherAppsButton) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.image = image;
    this.otherAppsButton = otherAppsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the RelativeLayout root itself; attaching follows
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.doneButton;
      ImageView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.otherAppsButton;
      ImageView otherAppsButton = ViewBindings.findChildViewById(rootView, id);
      if (otherAppsButton == null) {
        break missingId;
      }

      // The root is cast only after all three children were found, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new DialogAdvertBinding((RelativeLayout) rootView, doneButton, image, otherAppsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
