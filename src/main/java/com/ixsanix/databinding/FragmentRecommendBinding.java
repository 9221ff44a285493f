package com.ixsanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Holds the views of R.layout.fragment_recommend. container and the root are the same LinearLayout.
 */
public final class FragmentRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CommonTitleBar titlebar;

  private FragmentRecommendBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull CommonTitleBar titlebar) {
    this.rootView = rootView;
    this.container = container;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.titlebar;
      // Child lookups never match rootView itself, which is why container is taken by casting the
      // root rather than by id.
      CommonTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Root and container are passed as the same object. The cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new FragmentRecommendBinding((LinearLayout) rootView, container, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
