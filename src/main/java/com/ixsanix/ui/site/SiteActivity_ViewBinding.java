/*
 * Finds the city label and city RecyclerView in a SiteActivity's views and assigns them to its
 * public fields; unbind sets both back to null and lets go of the activity. The one-argument
 * constructor searches from the window's decor view.
 */
package com.ixsanix.ui.site;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsanix.R;

public class SiteActivity_ViewBinding implements Unbinder {
  private SiteActivity target;

  public SiteActivity_ViewBinding(SiteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SiteActivity_ViewBinding(SiteActivity target, View source) {
    this.target = target;

    target.mSiteCityTv = Utils.findRequiredViewAsType(source, R.id.site_city_tv, "field 'mSiteCityTv'", TextView.class);
    target.mCityList = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'mCityList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SiteActivity target = this.target;
    // Unbinding twice throws IllegalStateException instead of quietly repeating the nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSiteCityTv = null;
    target.mCityList = null;
  }
}
