/*
 * Binds LoginFragment's annotated view fields to views in the given layout and clears them again.
 * The constructor looks up each id with ButterKnife's findRequiredViewAsType, which fails when a
 * view is missing or of another type, naming the field in its message. unbind must run at most
 * once; it forgets the target before nulling the fields, so LoginFragment's null checks see the
 * unbound state.
 */
package com.gardebex.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.gardebex.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.mLogin = Utils.findRequiredViewAsType(source, R.id.login_login_edit, "field 'mLogin'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.login_password_edit, "field 'mPassword'", EditText.class);
    target.mBtnApply = Utils.findRequiredViewAsType(source, R.id.btn_login_submit, "field 'mBtnApply'", MaterialButton.class);
    target.mSignupButton = Utils.findRequiredViewAsType(source, R.id.btn_login_signup, "field 'mSignupButton'", MaterialButton.class);
    target.mSaveCredentialsCBox = Utils.findRequiredViewAsType(source, R.id.save_credentials_cb, "field 'mSaveCredentialsCBox'", CheckBox.class);
    target.mVersionTextView = Utils.findRequiredViewAsType(source, R.id.version_line, "field 'mVersionTextView'", TextView.class);
    target.mConnectionSettingsButton = Utils.findRequiredViewAsType(source, R.id.iv_connection_settings, "field 'mConnectionSettingsButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws instead of silently nulling fields of an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogin = null;
    target.mPassword = null;
    target.mBtnApply = null;
    target.mSignupButton = null;
    target.mSaveCredentialsCBox = null;
    target.mVersionTextView = null;
    target.mConnectionSettingsButton = null;
  }
}
