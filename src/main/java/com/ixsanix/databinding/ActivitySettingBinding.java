/*
 * Binds the settings screen layout to its LinearLayout root and seven child views, one of them a
 * SwitchButton from a third-party switch library. inflate creates the tree, and bind finds each
 * child by id in a fixed order. A binding is returned only when all seven are present; otherwise
 * bind throws, naming the first missing id.
 */
package com.ixsanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.ixsanix.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Fields are final and set once by the private constructor, so each binding reflects one inflated
 * tree and never changes.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cacheTv;

  @NonNull
  public final Button loginBtn;

  /**
   * The logoff and modify-phone entries are bound as RelativeLayout rows, not as buttons.
   */
  @NonNull
  public final RelativeLayout logoffView;

  @NonNull
  public final RelativeLayout modifyPhoneView;

  @NonNull
  public final SwitchButton notifySwitch;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView cacheTv,
      @NonNull Button loginBtn, @NonNull RelativeLayout logoffView,
      @NonNull RelativeLayout modifyPhoneView, @NonNull SwitchButton notifySwitch,
      @NonNull TextView phoneTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.cacheTv = cacheTv;
    this.loginBtn = loginBtn;
    this.logoffView = logoffView;
    this.modifyPhoneView = modifyPhoneView;
    this.notifySwitch = notifySwitch;
    this.phoneTv = phoneTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached by addView only when attachToParent is true. The
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing view. The
    // lookup order is cache_tv, login_btn, logoff_view, modify_phone_view, notify_switch,
    // phone_tv, title_bar.
    missingId: {
      id = R.id.cache_tv;
      TextView cacheTv = ViewBindings.findChildViewById(rootView, id);
      if (cacheTv == null) {
        break missingId;
      }

      // login_btn is also an id in the login layout. findChildViewById searches only under
      // rootView, so the two never mix.
      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.logoff_view;
      RelativeLayout logoffView = ViewBindings.findChildViewById(rootView, id);
      if (logoffView == null) {
        break missingId;
      }

      id = R.id.modify_phone_view;
      RelativeLayout modifyPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (modifyPhoneView == null) {
        break missingId;
      }

      id = R.id.notify_switch;
      SwitchButton notifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all seven lookups
      // have succeeded.
      return new ActivitySettingBinding((LinearLayout) rootView, cacheTv, loginBtn, logoffView,
          modifyPhoneView, notifySwitch, phoneTv, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
