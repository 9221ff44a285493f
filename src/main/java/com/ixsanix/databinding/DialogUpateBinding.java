/*
 * Binds the dialog_upate layout, rooted at a RelativeLayout, to five child views: a FrameLayout,
 * two TextViews and two Buttons with versionchecklib ids. inflate creates the tree and bind
 * resolves the children one at a time. The binding is built only when all five are present.
 * getRoot returns the same RelativeLayout that bind received.
 */
package com.ixsanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.R;

public final class DialogUpateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout updateBody;

  @NonNull
  public final TextView updateDesc;

  @NonNull
  public final TextView versionName;

  @NonNull
  public final Button versionchecklibVersionDialogCancel;

  @NonNull
  public final Button versionchecklibVersionDialogCommit;

  private DialogUpateBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout updateBody,
      @NonNull TextView updateDesc, @NonNull TextView versionName,
      @NonNull Button versionchecklibVersionDialogCancel,
      @NonNull Button versionchecklibVersionDialogCommit) {
    this.rootView = rootView;
    this.updateBody = updateBody;
    this.updateDesc = updateDesc;
    this.versionName = versionName;
    this.versionchecklibVersionDialogCancel = versionchecklibVersionDialogCancel;
    this.versionchecklibVersionDialogCommit = versionchecklibVersionDialogCommit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent layout params are applied and the root stays
   * detached.
   */
  @NonNull
  public static DialogUpateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens only in the addView below;
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_upate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow update_body, update_desc, version_name, then the cancel and commit buttons;
    // if, say, only the commit button is missing, id ends as versionchecklib_version_dialog_commit
    // and its resource name goes into the message.
    missingId: {
      id = R.id.update_body;
      FrameLayout updateBody = ViewBindings.findChildViewById(rootView, id);
      if (updateBody == null) {
        break missingId;
      }

      id = R.id.update_desc;
      TextView updateDesc = ViewBindings.findChildViewById(rootView, id);
      if (updateDesc == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      id = R.id.versionchecklib_version_dialog_cancel;
      Button versionchecklibVersionDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (versionchecklibVersionDialogCancel == null) {
        break missingId;
      }

      id = R.id.versionchecklib_version_dialog_commit;
      Button versionchecklibVersionDialogCommit = ViewBindings.findChildViewById(rootView, id);
      if (versionchecklibVersionDialogCommit == null) {
        break missingId;
      }

      // The cast of rootView is unchecked; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new DialogUpateBinding((RelativeLayout) rootView, updateBody, updateDesc, versionName,
          versionchecklibVersionDialogCancel, versionchecklibVersionDialogCommit);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
