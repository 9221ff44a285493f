/*
 * Binds the fragment_home_header layout, rooted at a LinearLayout, to a Banner, a GridLayout under
 * quick_list, a LinearLayout under show_all and a Button under show_all_btn. inflate creates the
 * tree and bind looks up the four ids in that order. It builds the binding only when all four are
 * present and otherwise throws with the first id that failed.
 */
package com.ixsanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.R;
import com.to.aboomy.pager2banner.Banner;

public final class FragmentHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * quick_list is also the id bound in FragmentPositionHeaderBinding, where it must likewise be a
   * GridLayout.
   */
  @NonNull
  public final GridLayout quickList;

  @NonNull
  public final LinearLayout showAll;

  @NonNull
  public final Button showAllBtn;

  private FragmentHomeHeaderBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull GridLayout quickList, @NonNull LinearLayout showAll, @NonNull Button showAllBtn) {
    this.rootView = rootView;
    this.banner = banner;
    this.quickList = quickList;
    this.showAll = showAll;
    this.showAllBtn = showAllBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and must be
    // attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: with banner and quick_list present but show_all absent, the third check breaks out
    // with id set to show_all, and show_all_btn is never looked up.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.quick_list;
      GridLayout quickList = ViewBindings.findChildViewById(rootView, id);
      if (quickList == null) {
        break missingId;
      }

      id = R.id.show_all;
      LinearLayout showAll = ViewBindings.findChildViewById(rootView, id);
      if (showAll == null) {
        break missingId;
      }

      id = R.id.show_all_btn;
      Button showAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (showAllBtn == null) {
        break missingId;
      }

      return new FragmentHomeHeaderBinding((LinearLayout) rootView, banner, quickList, showAll,
          showAllBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
