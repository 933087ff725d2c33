/*
 * Settings screen where the user edits the server host, the Thrift and RPC ports and whether RPC
 * uses HTTP or HTTPS. Fields are filled from ConnectionSettingsData when the view is created, and
 * every text change re-runs validation, which enables submit only when both ports are non-empty
 * and the server is a valid domain name or IP address. Submit writes all four values between
 * lockUpdate and unlockUpdate, saves and goes back; restore defaults only refills the fields and
 * leaves saving to submit.
 */
package com.gardebex.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.draravex.utils.Screens;
import com.draravex.utils.UIUtils;
import com.gardebex.R;
import com.gardebex.app.App;
import com.gardebex.datamodel.ConnectionSettingsData;
import com.gardebex.fragments.ToolbarController;
import com.gardebex.login.BaseLoginFragment;
import com.gardebex.utils.CommonUtils;

public class ConnectionSettingsFragment extends BaseLoginFragment {

    @BindView(R.id.et_connection_server)
    EditText mServer;

    @BindView(R.id.et_thrift_port)
    EditText mThriftPort;

    @BindView(R.id.et_rpc_port)
    EditText mRPCPort;

    @BindView(R.id.btn_connection_submit)
    Button mSubmit;

    @BindView(R.id.btn_restore_defaults)
    Button mRestoreDefaults;

    @BindView(R.id.rg_connection_type)
    RadioGroup mConnectionType;

    @BindView(R.id.rb_https)
    RadioButton mHttps;

    @BindView(R.id.rb_http)
    RadioButton mHttp;

    private final ToolbarController toolbarController =
            new ToolbarController(this, R.string.lbl_activity_connection_settings);

    /**
     * Shared by all three text fields; validation runs on the UI thread and is skipped once the
     * fragment has no activity.
     */
    private final TextWatcher mTextChangeListener =
            new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    FragmentActivity activity = getActivity();
                    if (activity != null)
                        activity.runOnUiThread(() -> validateConnectionSettings());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            };

    /**
     * Read when filling the fields and written on submit, so both use the same data object.
     */
    private final ConnectionSettingsData mConnectionSettings;

    public ConnectionSettingsFragment() {
        super(R.layout.fragment_conenction_settings);
        mConnectionSettings = App.instance().getData(ConnectionSettingsData.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set before the base view setup and undone in onDestroyView, so the resize mode lasts
        // only while this screen's view exists.
        UIUtils.setSoftInputAdjustResize(requireActivity().getWindow());
        super.onViewCreated(view, savedInstanceState);


        toolbarController.setOnBackAction(R.drawable.ic_back, v -> {
            UIUtils.hideSoftInput(v);
            Screens.back(this);
        });

        // Any type other than HTTPS checks the HTTP button.
        if (mConnectionSettings.getRPCConnectionType() == ConnectionSettingsData.RPC_CONNECTION_TYPE.rctHTTPS)
            mConnectionType.check(R.id.rb_https);
        else
            mConnectionType.check(R.id.rb_http);

        mServer.setText(mConnectionSettings.getServer());
        mServer.addTextChangedListener(mTextChangeListener);
        mThriftPort.setText(Integer.toString(mConnectionSettings.getThriftPort()));
        mThriftPort.addTextChangedListener(mTextChangeListener);
        mRPCPort.setText(Integer.toString(mConnectionSettings.getRPCPort()));
        mRPCPort.addTextChangedListener(mTextChangeListener);

        mSubmit.setOnClickListener(v -> {
            // With neither button checked the type falls back to HTTPS.
            ConnectionSettingsData.RPC_CONNECTION_TYPE conType =
                    mHttp.isChecked() ? ConnectionSettingsData.RPC_CONNECTION_TYPE.rctHTTP :
                            ConnectionSettingsData.RPC_CONNECTION_TYPE.rctHTTPS;
            // Parsing relies on validateConnectionSettings having enabled the button only when
            // both port fields are non-empty.
            int thriftPort = Integer.parseInt(mThriftPort.getText().toString());
            int RPCPort = Integer.parseInt(mRPCPort.getText().toString());
            // The four setters are grouped between lockUpdate and unlockUpdate, and save runs only
            // after unlocking.
            mConnectionSettings.lockUpdate();
            mConnectionSettings.setRPCConnectionType(conType);
            mConnectionSettings.setServer(mServer.getText().toString());
            mConnectionSettings.setThriftPort(thriftPort);
            mConnectionSettings.setRPCPort(RPCPort);
            mConnectionSettings.unlockUpdate();
            mConnectionSettings.save();
            Screens.back(this);
        });

        // Refills the fields with defaults without saving; the radio buttons keep the currently
        // stored type, and the text changes re-run validation.
        mRestoreDefaults.setOnClickListener(v -> {
            mServer.setText(mConnectionSettings.getDefaultServer());
            mThriftPort.setText(Integer.toString(mConnectionSettings.getDefaultThriftPort()));
            boolean isHTTPS =
                    mConnectionSettings.getRPCConnectionType() == ConnectionSettingsData.RPC_CONNECTION_TYPE.rctHTTPS;
            mRPCPort.setText(Integer.toString(mConnectionSettings.getDefaultRPCPort()));
            mHttps.setChecked(isHTTPS);
            mHttp.setChecked(!isHTTPS);
        });

        // Needed because each field is filled before its own listener is attached, so the initial
        // values would otherwise go unchecked.
        validateConnectionSettings();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UIUtils.clearSoftInputAdjustResize(requireActivity().getWindow());
    }

    /**
     * The null checks cover calls after unbinding, when the view fields have been set back to
     * null.
     */
    private void validateConnectionSettings() {
        if (mRPCPort == null || mThriftPort == null || mSubmit == null)
            return;
        if (mRPCPort.getText().toString().isEmpty() || mThriftPort.getText().toString().isEmpty()) {
            mSubmit.setEnabled(false);
            return;
        }
        final String server = mServer.getText().toString();
        // The host is accepted if either CommonUtils check passes.
        if (TextUtils.isEmpty(server)
            || !(CommonUtils.ValidateDomainName(server) || CommonUtils.ValidateIP(server))) {
            mSubmit.setEnabled(false);
            return;
        }
        mSubmit.setEnabled(true);
    }
}
