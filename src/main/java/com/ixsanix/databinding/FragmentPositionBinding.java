/*
 * Binds the fragment_position layout: a SwipeRefreshLayout root exposed both by getRoot() and as
 * refreshLayout, and a RecyclerView found under cardList. bind resolves only cardList by id and
 * throws if it is absent. The refresh layout comes from casting the root, not from a lookup.
 */
package com.ixsanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.R;

public final class FragmentPositionBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView cardList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Private, so instances come only from bind, which passes only non-null views.
   */
  private FragmentPositionBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView cardList, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.cardList = cardList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPositionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardList;
      RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      // The cast runs after the cardList lookup, so a missing cardList is reported before a wrong
      // root type would throw ClassCastException.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentPositionBinding((SwipeRefreshLayout) rootView, cardList, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
