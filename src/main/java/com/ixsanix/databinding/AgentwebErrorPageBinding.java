/*
 * Binds the web error page layout, which exposes no child views, so the binding holds only its
 * LinearLayout root. inflate creates the tree, and bind checks the root for null and casts it.
 */
package com.ixsanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixsanix.R;

public final class AgentwebErrorPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AgentwebErrorPageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentwebErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentwebErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.agentweb_error_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentwebErrorPageBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here rather than yielding a
    // binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout fails this cast with ClassCastException.
    return new AgentwebErrorPageBinding((LinearLayout) rootView);
  }
}
