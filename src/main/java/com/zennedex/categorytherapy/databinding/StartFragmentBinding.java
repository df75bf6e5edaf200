/*
 * Binds the start_fragment layout, whose root is a RelativeLayout, to six children: a LinearLayout
 * of bottom buttons, two buttons of the app's own ImageButton class, two TextViews and a
 * ScrollView. inflate builds the tree and passes its root to bind. bind looks the children up in
 * order and throws a NullPointerException naming the first id it cannot find. The root is cast to
 * RelativeLayout only when the holder is built.
 */
package com.zennedex.categorytherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.view.ImageButton;

public final class StartFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final ImageButton btnDone;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  private StartFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomButtons, @NonNull ImageButton btnDone,
      @NonNull ImageButton btnShare, @NonNull TextView emailText, @NonNull ScrollView scrollView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.btnDone = btnDone;
    this.btnShare = btnShare;
    this.emailText = emailText;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters and the root is attached below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.start_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind only reads an existing tree. The first lookup that fails leaves its id for the exception
   * below and skips the rest.
   */
  @NonNull
  public static StartFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.bottomButtons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      // ImageButton is com.zennedex.categorytherapy.ui.view.ImageButton, not
      // android.widget.ImageButton. The assignment casts the result, so another class under this
      // id throws ClassCastException instead of taking the missing-view path.
      id = R.id.btn_done;
      ImageButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      // Same id constant as the scrollView in SettingsNewBinding. Each bind searches only beneath
      // its own root, so the shared id does not clash.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The last required child. With bottomButtons through scrollView present but title absent,
      // the message names title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens after all six lookups, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      return new StartFragmentBinding((RelativeLayout) rootView, bottomButtons, btnDone, btnShare,
          emailText, scrollView, title);
    }
    // Only the first missing id is named, e.g. "com.zennedex.categorytherapy:id/btn_share".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
