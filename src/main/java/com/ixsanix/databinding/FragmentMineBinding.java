/*
 * Binds the fragment_mine layout, rooted at a ScrollView, to twelve child views: LinearLayouts, a
 * GridLayout, TextViews and ImageViews. inflate creates the tree and bind looks the twelve ids up
 * in alphabetical order of field name. It passes them by position to the private constructor. Any
 * single id not found aborts the whole binding with an exception naming it, so an instance never
 * holds a partial set.
 */
package com.ixsanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout bottomList;

  @NonNull
  public final GridLayout cardItemContainer;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView realNameRa;

  @NonNull
  public final TextView realNameStatusTv;

  @NonNull
  public final ImageView realNameTag;

  @NonNull
  public final LinearLayout realNameView;

  @NonNull
  public final LinearLayout statsView;

  @NonNull
  public final TextView stayTv;

  @NonNull
  public final TextView todayPushTv;

  @NonNull
  public final TextView usernameTv;

  /**
   * Parameters are positional and several share a type (five TextViews, three ImageViews, three
   * LinearLayouts), so arguments reordered in bind would still compile yet put views in the wrong
   * fields.
   */
  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull LinearLayout bottomList,
      @NonNull GridLayout cardItemContainer, @NonNull TextView phoneTv,
      @NonNull ImageView profileImage, @NonNull ImageView realNameRa,
      @NonNull TextView realNameStatusTv, @NonNull ImageView realNameTag,
      @NonNull LinearLayout realNameView, @NonNull LinearLayout statsView, @NonNull TextView stayTv,
      @NonNull TextView todayPushTv, @NonNull TextView usernameTv) {
    this.rootView = rootView;
    this.bottomList = bottomList;
    this.cardItemContainer = cardItemContainer;
    this.phoneTv = phoneTv;
    this.profileImage = profileImage;
    this.realNameRa = realNameRa;
    this.realNameStatusTv = realNameStatusTv;
    this.realNameTag = realNameTag;
    this.realNameView = realNameView;
    this.statsView = statsView;
    this.stayTv = stayTv;
    this.todayPushTv = todayPushTv;
    this.usernameTv = usernameTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted for layout params only; with attachToParent true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // All twelve checks share one id variable; for example, if the first eleven views exist and
    // username_tv does not, those eleven are found and then discarded, and the exception names
    // username_tv.
    missingId: {
      id = R.id.bottom_list;
      LinearLayout bottomList = ViewBindings.findChildViewById(rootView, id);
      if (bottomList == null) {
        break missingId;
      }

      id = R.id.card_item_container;
      GridLayout cardItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardItemContainer == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.real_name_ra;
      ImageView realNameRa = ViewBindings.findChildViewById(rootView, id);
      if (realNameRa == null) {
        break missingId;
      }

      id = R.id.real_name_status_tv;
      TextView realNameStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (realNameStatusTv == null) {
        break missingId;
      }

      id = R.id.real_name_tag;
      ImageView realNameTag = ViewBindings.findChildViewById(rootView, id);
      if (realNameTag == null) {
        break missingId;
      }

      id = R.id.real_name_view;
      LinearLayout realNameView = ViewBindings.findChildViewById(rootView, id);
      if (realNameView == null) {
        break missingId;
      }

      id = R.id.stats_view;
      LinearLayout statsView = ViewBindings.findChildViewById(rootView, id);
      if (statsView == null) {
        break missingId;
      }

      id = R.id.stay_tv;
      TextView stayTv = ViewBindings.findChildViewById(rootView, id);
      if (stayTv == null) {
        break missingId;
      }

      id = R.id.today_push_tv;
      TextView todayPushTv = ViewBindings.findChildViewById(rootView, id);
      if (todayPushTv == null) {
        break missingId;
      }

      id = R.id.username_tv;
      TextView usernameTv = ViewBindings.findChildViewById(rootView, id);
      if (usernameTv == null) {
        break missingId;
      }

      // The ScrollView cast is unchecked; a root of another type throws ClassCastException after
      // all twelve lookups succeed.
      return new FragmentMineBinding((ScrollView) rootView, bottomList, cardItemContainer, phoneTv,
          profileImage, realNameRa, realNameStatusTv, realNameTag, realNameView, statsView, stayTv,
          todayPushTv, usernameTv);
    }
    // Reached only through a break, so id holds the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
