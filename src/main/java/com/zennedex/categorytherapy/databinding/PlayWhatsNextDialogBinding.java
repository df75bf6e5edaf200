/*
 * Binds the play_whats_next_dialog layout: a list container, a ListView and a title area bound
 * through DialogTitleResultBinding. bind resolves the three IDs in order and nests the title
 * binding. It throws naming the first missing ID instead of returning a partial object.
 */
package com.zennedex.categorytherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.categorytherapy.R;

public final class PlayWhatsNextDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dialogListContainer;

  @NonNull
  public final ListView ntDialogList;

  /**
   * Binding of the title_container subtree, created by DialogTitleResultBinding.bind on the view
   * found under that ID.
   */
  @NonNull
  public final DialogTitleResultBinding titleContainer;

  private PlayWhatsNextDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogListContainer, @NonNull ListView ntDialogList,
      @NonNull DialogTitleResultBinding titleContainer) {
    this.rootView = rootView;
    this.dialogListContainer = dialogListContainer;
    this.ntDialogList = ntDialogList;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayWhatsNextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayWhatsNextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. If attachToParent is true, addView attaches the root and
    // parent must not be null.
    View root = inflater.inflate(R.layout.play_whats_next_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayWhatsNextDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves it naming the missing view.
    missingId: {
      id = R.id.dialog_list_container;
      RelativeLayout dialogListContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogListContainer == null) {
        break missingId;
      }

      id = R.id.nt_dialog_list;
      ListView ntDialogList = ViewBindings.findChildViewById(rootView, id);
      if (ntDialogList == null) {
        break missingId;
      }

      id = R.id.title_container;
      // Found as a plain View because its own binding class takes it from here.
      View titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }
      // Runs only after title_container was found. Any exception thrown by this nested bind is not
      // caught here and reaches the caller unchanged.
      DialogTitleResultBinding binding_titleContainer = DialogTitleResultBinding.bind(titleContainer);

      return new PlayWhatsNextDialogBinding((RelativeLayout) rootView, dialogListContainer,
          ntDialogList, binding_titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
