/*
 * Connects ConnectionSettingsFragment's ButterKnife view fields to its layout: the constructor
 * looks up each of the eight views by id in the source view and assigns it to the matching field,
 * and unbind sets all of them back to null. Each lookup fails with an error naming the field if
 * the id is missing or has another type.
 */
package com.gardebex.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardebex.R;

public class ConnectionSettingsFragment_ViewBinding implements Unbinder {
  private ConnectionSettingsFragment target;

  public ConnectionSettingsFragment_ViewBinding(ConnectionSettingsFragment target, View source) {
    this.target = target;

    target.mServer = Utils.findRequiredViewAsType(source, R.id.et_connection_server, "field 'mServer'", EditText.class);
    target.mThriftPort = Utils.findRequiredViewAsType(source, R.id.et_thrift_port, "field 'mThriftPort'", EditText.class);
    target.mRPCPort = Utils.findRequiredViewAsType(source, R.id.et_rpc_port, "field 'mRPCPort'", EditText.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.btn_connection_submit, "field 'mSubmit'", Button.class);
    target.mRestoreDefaults = Utils.findRequiredViewAsType(source, R.id.btn_restore_defaults, "field 'mRestoreDefaults'", Button.class);
    target.mConnectionType = Utils.findRequiredViewAsType(source, R.id.rg_connection_type, "field 'mConnectionType'", RadioGroup.class);
    target.mHttps = Utils.findRequiredViewAsType(source, R.id.rb_https, "field 'mHttps'", RadioButton.class);
    target.mHttp = Utils.findRequiredViewAsType(source, R.id.rb_http, "field 'mHttp'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ConnectionSettingsFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled fields are what let the fragment's validateConnectionSettings return early after
    // unbinding.
    target.mServer = null;
    target.mThriftPort = null;
    target.mRPCPort = null;
    target.mSubmit = null;
    target.mRestoreDefaults = null;
    target.mConnectionType = null;
    target.mHttps = null;
    target.mHttp = null;
  }
}
