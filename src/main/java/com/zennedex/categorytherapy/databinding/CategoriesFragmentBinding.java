/*
 * Exposes the categories list screen's views: a ListView, a select-all AppCompatCheckBox with a
 * separate label TextView, and a bottom control bar, all inside a RelativeLayout root. Both
 * inflate overloads funnel into bind. bind resolves the four ids in order and throws with the name
 * of the first missing one, so a returned binding never holds null.
 */
package com.zennedex.categorytherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.categorytherapy.R;

public final class CategoriesFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomControls;

  @NonNull
  public final ListView listview;

  @NonNull
  public final AppCompatCheckBox selectAllCheckBox;

  /**
   * The label is a separate view from the checkbox, so its text and the check state are reached
   * through two different fields.
   */
  @NonNull
  public final TextView selectAllCheckBoxText;

  private CategoriesFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomControls, @NonNull ListView listview,
      @NonNull AppCompatCheckBox selectAllCheckBox, @NonNull TextView selectAllCheckBoxText) {
    this.rootView = rootView;
    this.bottomControls = bottomControls;
    this.listview = listview;
    this.selectAllCheckBox = selectAllCheckBox;
    this.selectAllCheckBoxText = selectAllCheckBoxText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand, because inflating with attach set to true
    // would hand back parent instead of the new root. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.categories_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesFragmentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; its id is reported below.
    int id;
    missingId: {
      // The same bottom_controls id also appears in CategoriesSettingFragmentBinding. The search
      // is made only under this rootView, so the two layouts do not interfere.
      id = R.id.bottom_controls;
      RelativeLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.selectAllCheckBox;
      AppCompatCheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      id = R.id.selectAllCheckBoxText;
      TextView selectAllCheckBoxText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBoxText == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be this layout's RelativeLayout root; any
      // other type throws ClassCastException.
      return new CategoriesFragmentBinding((RelativeLayout) rootView, bottomControls, listview,
          selectAllCheckBox, selectAllCheckBoxText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
