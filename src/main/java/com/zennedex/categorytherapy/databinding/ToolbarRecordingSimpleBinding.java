/*
 * Binds the delete and record buttons of toolbar_recording_simple, whose views are inflated
 * straight into a parent the caller supplies rather than under a root of their own. inflate
 * attaches the layout to parent and then binds parent itself, so getRoot() returns the parent
 * view.
 */
package com.zennedex.categorytherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.view.ImageButton;

public final class ToolbarRecordingSimpleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton deleteRecord;

  @NonNull
  public final ImageButton recordButton;

  private ToolbarRecordingSimpleBinding(@NonNull View rootView, @NonNull ImageButton deleteRecord,
      @NonNull ImageButton recordButton) {
    this.rootView = rootView;
    this.deleteRecord = deleteRecord;
    this.recordButton = recordButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRecordingSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check runs before inflating, so a null parent fails with the message "parent"
    // instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and bind then searches all of
    // parent's children, not only the ones just added.
    inflater.inflate(R.layout.toolbar_recording_simple, parent);
    return bind(parent);
  }

  @NonNull
  public static ToolbarRecordingSimpleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.delete_record;
      ImageButton deleteRecord = ViewBindings.findChildViewById(rootView, id);
      if (deleteRecord == null) {
        break missingId;
      }

      id = R.id.record_button;
      ImageButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      return new ToolbarRecordingSimpleBinding(rootView, deleteRecord, recordButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
