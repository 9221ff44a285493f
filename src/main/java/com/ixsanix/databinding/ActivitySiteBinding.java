/*
 * Binds the site screen layout to its LinearLayout root, a city-list RecyclerView, a city TextView
 * and a TitleBar. inflate builds the tree, and bind resolves the three children by id. If any
 * lookup fails, bind throws with the missing view's resource name.
 */
package com.ixsanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.ixsanix.R;

public final class ActivitySiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cityList;

  @NonNull
  public final TextView siteCityTv;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySiteBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView cityList,
      @NonNull TextView siteCityTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.cityList = cityList;
    this.siteCityTv = siteCityTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached. The addView below attaches the view only on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySiteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order city_list, site_city_tv, title_bar, and id is set before each one,
    // so the thrown message names the first one missing.
    missingId: {
      id = R.id.city_list;
      RecyclerView cityList = ViewBindings.findChildViewById(rootView, id);
      if (cityList == null) {
        break missingId;
      }

      id = R.id.site_city_tv;
      TextView siteCityTv = ViewBindings.findChildViewById(rootView, id);
      if (siteCityTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a wrong root type fails only when every
      // child was found.
      return new ActivitySiteBinding((LinearLayout) rootView, cityList, siteCityTv, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
