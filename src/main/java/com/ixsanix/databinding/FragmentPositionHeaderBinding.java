/*
 * Binds the fragment_position_header layout, a LinearLayout root with one GridLayout under
 * quick_list. inflate builds the tree and bind either returns the binding or throws a
 * NullPointerException naming quick_list when that view is absent.
 */
package com.ixsanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.R;

public final class FragmentPositionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridLayout quickList;

  private FragmentPositionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull GridLayout quickList) {
    this.rootView = rootView;
    this.quickList = quickList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPositionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so it stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPositionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_position_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPositionHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.quick_list;
      GridLayout quickList = ViewBindings.findChildViewById(rootView, id);
      if (quickList == null) {
        break missingId;
      }

      // The root is cast unchecked; a root of another type throws ClassCastException.
      return new FragmentPositionHeaderBinding((LinearLayout) rootView, quickList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
