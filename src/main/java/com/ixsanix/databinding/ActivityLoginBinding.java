/*
 * Binds the login screen layout, rooted at a ScrollView, to eleven typed child views: text inputs,
 * buttons, a checkbox and text links. inflate creates the tree and passes it to bind. bind looks
 * each view up by id in a fixed order and either returns the filled binding or throws, naming the
 * first id it did not find. All fields are final and set once, so a binding describes one inflated
 * tree.
 */
package com.ixsanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * This is the view that getRoot returns. bind casts the given root to ScrollView only after
   * every id has been found, so a layout with another root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView agreement3Btn;

  @NonNull
  public final TextView agreement4Btn;

  @NonNull
  public final TextView cantRevicesBtn;

  @NonNull
  public final TextView getVcodeBtn;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final AppCompatCheckBox readCheckbox;

  @NonNull
  public final TextView roleTv;

  @NonNull
  public final TextView signinBtn;

  @NonNull
  public final TextView switchRoleBtn;

  @NonNull
  public final EditText vcodeInput;

  /**
   * The constructor is private, so instances come only from bind, after every view has been
   * checked non-null.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull TextView agreement3Btn,
      @NonNull TextView agreement4Btn, @NonNull TextView cantRevicesBtn,
      @NonNull TextView getVcodeBtn, @NonNull Button loginBtn, @NonNull EditText phoneInput,
      @NonNull AppCompatCheckBox readCheckbox, @NonNull TextView roleTv,
      @NonNull TextView signinBtn, @NonNull TextView switchRoleBtn, @NonNull EditText vcodeInput) {
    this.rootView = rootView;
    this.agreement3Btn = agreement3Btn;
    this.agreement4Btn = agreement4Btn;
    this.cantRevicesBtn = cantRevicesBtn;
    this.getVcodeBtn = getVcodeBtn;
    this.loginBtn = loginBtn;
    this.phoneInput = phoneInput;
    this.readCheckbox = readCheckbox;
    this.roleTv = roleTv;
    this.signinBtn = signinBtn;
    this.switchRoleBtn = switchRoleBtn;
    this.vcodeInput = vcodeInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut passes no parent, so no parent layout params apply and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to inflate as false and is honoured by the addView below. A true
    // flag with a null parent therefore throws at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break as soon as a lookup returns null. Because id was
    // assigned just before that lookup, it names the missing view.
    missingId: {
      id = R.id.agreement3_btn;
      TextView agreement3Btn = ViewBindings.findChildViewById(rootView, id);
      if (agreement3Btn == null) {
        break missingId;
      }

      id = R.id.agreement4_btn;
      TextView agreement4Btn = ViewBindings.findChildViewById(rootView, id);
      if (agreement4Btn == null) {
        break missingId;
      }

      id = R.id.cant_revices_btn;
      TextView cantRevicesBtn = ViewBindings.findChildViewById(rootView, id);
      if (cantRevicesBtn == null) {
        break missingId;
      }

      id = R.id.get_vcode_btn;
      TextView getVcodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (getVcodeBtn == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.read_checkbox;
      AppCompatCheckBox readCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (readCheckbox == null) {
        break missingId;
      }

      id = R.id.role_tv;
      TextView roleTv = ViewBindings.findChildViewById(rootView, id);
      if (roleTv == null) {
        break missingId;
      }

      id = R.id.signin_btn;
      TextView signinBtn = ViewBindings.findChildViewById(rootView, id);
      if (signinBtn == null) {
        break missingId;
      }

      id = R.id.switch_role_btn;
      TextView switchRoleBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchRoleBtn == null) {
        break missingId;
      }

      id = R.id.vcode_input;
      EditText vcodeInput = ViewBindings.findChildViewById(rootView, id);
      if (vcodeInput == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ScrollView) rootView, agreement3Btn, agreement4Btn,
          cantRevicesBtn, getVcodeBtn, loginBtn, phoneInput, readCheckbox, roleTv, signinBtn,
          switchRoleBtn, vcodeInput);
    }
    // getResourceName returns the full name, in the form package:id/vcode_input, so the message
    // shows which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
