/*
 * Gives typed access to the alert image and the text of the view_other_apps layout, which inflate
 * adds directly into a required parent. Because the parent itself is passed to bind, the binding's
 * root is that parent, and the two views are located among its children.
 */
package com.zennedex.categorytherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.categorytherapy.R;

public final class ViewOtherAppsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView otherAppsAlert;

  @NonNull
  public final TextView otherAppsText;

  private ViewOtherAppsBinding(@NonNull View rootView, @NonNull ImageView otherAppsAlert,
      @NonNull TextView otherAppsText) {
    this.rootView = rootView;
    this.otherAppsAlert = otherAppsAlert;
    this.otherAppsText = otherAppsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOtherAppsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", because this class inflates only
    // into an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_other_apps, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOtherAppsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.otherAppsAlert;
      ImageView otherAppsAlert = ViewBindings.findChildViewById(rootView, id);
      if (otherAppsAlert == null) {
        break missingId;
      }

      id = R.id.otherAppsText;
      TextView otherAppsText = ViewBindings.findChildViewById(rootView, id);
      if (otherAppsText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; rootView is stored as given, with no cast, so any
      // View type works as the root.
      return new ViewOtherAppsBinding(rootView, otherAppsAlert, otherAppsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
