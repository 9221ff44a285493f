/*
 * Wraps the dialog_policies layout, rooted at a CardView, exposing a Button, two TextViews and a
 * plain View under versionchecklib_version_dialog_commit. inflate builds the tree and bind
 * collects the four children in declaration order, throwing on the first one absent. Callers
 * therefore get either every reference or an exception. The agree_btn and disagree_btn ids are
 * also bound in DialogCompleteInfoBinding, but here agree_btn must resolve to a Button.
 */
package com.ixsanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.R;

public final class DialogPoliciesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button agreeBtn;

  @NonNull
  public final TextView disagreeBtn;

  @NonNull
  public final TextView policiesContentTextview;

  /**
   * Typed only as View, so callers must cast it themselves to use anything beyond View methods.
   */
  @NonNull
  public final View versionchecklibVersionDialogCommit;

  private DialogPoliciesBinding(@NonNull CardView rootView, @NonNull Button agreeBtn,
      @NonNull TextView disagreeBtn, @NonNull TextView policiesContentTextview,
      @NonNull View versionchecklibVersionDialogCommit) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.disagreeBtn = disagreeBtn;
    this.policiesContentTextview = policiesContentTextview;
    this.versionchecklibVersionDialogCommit = versionchecklibVersionDialogCommit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPoliciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPoliciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies its layout params; attaching with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_policies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPoliciesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The four lookups run in order; if only versionchecklib_version_dialog_commit is missing, the
    // three views already found are dropped and the exception names that last id.
    missingId: {
      id = R.id.agree_btn;
      // findChildViewById returns a generic type, so a view of another class under agree_btn fails
      // with ClassCastException on this assignment rather than with the missing-view error.
      Button agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.disagree_btn;
      TextView disagreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (disagreeBtn == null) {
        break missingId;
      }

      id = R.id.policies_content_textview;
      TextView policiesContentTextview = ViewBindings.findChildViewById(rootView, id);
      if (policiesContentTextview == null) {
        break missingId;
      }

      id = R.id.versionchecklib_version_dialog_commit;
      View versionchecklibVersionDialogCommit = ViewBindings.findChildViewById(rootView, id);
      if (versionchecklibVersionDialogCommit == null) {
        break missingId;
      }

      return new DialogPoliciesBinding((CardView) rootView, agreeBtn, disagreeBtn,
          policiesContentTextview, versionchecklibVersionDialogCommit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
