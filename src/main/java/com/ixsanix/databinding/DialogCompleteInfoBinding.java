/*
 * Binds the dialog_complete_info layout, whose root must be a RelativeLayout, to three TextView
 * fields found under agree_btn, disagree_btn and policies_content_textview. Inflating always ends
 * in bind. bind resolves the three ids in order and either returns an instance with every field
 * set or throws, so no field is ever null.
 */
package com.ixsanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.R;

public final class DialogCompleteInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreeBtn;

  @NonNull
  public final TextView disagreeBtn;

  @NonNull
  public final TextView policiesContentTextview;

  private DialogCompleteInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView agreeBtn,
      @NonNull TextView disagreeBtn, @NonNull TextView policiesContentTextview) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.disagreeBtn = disagreeBtn;
    this.policiesContentTextview = policiesContentTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompleteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the explicit addView below does any attaching, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_complete_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompleteInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failed check jumps past the block with id still holding the id just tried; for example, a
    // missing disagree_btn is reported by that name even though agree_btn was found.
    missingId: {
      id = R.id.agree_btn;
      TextView agreeBtn = ViewBindings.findChildViewById(rootView, id);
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

      // rootView is cast unchecked, so a root of any other type throws ClassCastException.
      return new DialogCompleteInfoBinding((RelativeLayout) rootView, agreeBtn, disagreeBtn,
          policiesContentTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
