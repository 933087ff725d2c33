/*
 * Login screen that fills its login and password fields from the launching intent or from saved
 * credentials, keeps the submit button enabled only while both fields hold text, and hands the
 * entered credentials to ActivityLogin.startLoginProc. Both fields share one text watcher that
 * re-runs validation on every edit. onViewCreated wires the toolbar, buttons and watchers, then
 * calls loadCredentials before validateCredentials so the button state matches the prefilled text.
 * The save checkbox decides, at submit time, whether credentials are stored or cleared in
 * SavedSettings.
 */
package com.gardebex.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.draravex.utils.Screens;
import com.draravex.utils.UIUtils;
import com.gardebex.ActivityLogin;
import com.gardebex.R;
import com.gardebex.SavedSettings;
import com.gardebex.app.App;
import com.gardebex.datamodel.ConnectionSettingsData;
import com.gardebex.fragments.ToolbarController;
import com.gardebex.settings.ConnectionSettingsFragment;
import com.gardebex.utils.CommonUtils;
import com.gardebex.utils.CredentialsInfo;

public class LoginFragment extends BaseLoginFragment {

    @BindView(R.id.login_login_edit) EditText mLogin;
    @BindView(R.id.login_password_edit) EditText mPassword;
    @BindView(R.id.btn_login_submit) MaterialButton mBtnApply;
    @BindView(R.id.btn_login_signup) MaterialButton mSignupButton;
    @BindView(R.id.save_credentials_cb) CheckBox mSaveCredentialsCBox;
    @BindView(R.id.version_line) TextView mVersionTextView;
    @BindView(R.id.iv_connection_settings) ImageView mConnectionSettingsButton;

    /**
     * Last credentials built, either by loadCredentials or by a submit; null until one of them
     * runs.
     */
    private CredentialsInfo mCredentials;
    private final ToolbarController toolbarController = new ToolbarController(this, R.string.fragment_map_title);

    public LoginFragment() {
        super(R.layout.fragment_login);
    }

    /**
     * Shared by both input fields; posts validation to the UI thread and skips it once the
     * fragment has no activity.
     */
    private final TextWatcher mTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            FragmentActivity activity = getActivity();
            if (activity != null)
                activity.runOnUiThread(() -> validateCredentials());
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getResources().getDimensionPixelSize(R.dimen.margin);

        toolbarController.setBackVisible(false);
        // The only toolbar action leaves this screen through Screens.back; no back arrow is shown.
        toolbarController.addAction(R.drawable.ic_exit, (View v) -> Screens.back(this));

        mLogin.addTextChangedListener(mTextChangeListener);

        mPassword.addTextChangedListener(mTextChangeListener);

        // Submit reads the fields at click time, then saves or clears stored credentials according
        // to the checkbox before login starts, so the stored state matches what was just
        // submitted. Nothing happens when the host is not ActivityLogin.
        mBtnApply.setOnClickListener((View v) -> {
            UIUtils.hideSoftInput(v);
            ActivityLogin activity = getMainActivity();
            if (activity == null)
                return;

            if ((mLogin != null) && (mPassword != null) && (mSaveCredentialsCBox != null)) {
                mCredentials = new CredentialsInfo(mLogin.getText().toString(), mPassword.getText().toString());
                if (mSaveCredentialsCBox.isChecked())
                    SavedSettings.instance().SaveCredentialsInfo(activity, mCredentials);
                else
                    SavedSettings.instance().ClearCredentialsInfo(activity);
                activity.startLoginProc(mCredentials);
            }
        });

        mVersionTextView.setText(getString(R.string.version_format, CommonUtils.getCurrentVersion(requireActivity())));

        mConnectionSettingsButton.setOnClickListener((View v) -> {
            ActivityLogin activity = getMainActivity();
            if (activity != null) {
                Screens.push(this, new ConnectionSettingsFragment());
            }
        });

        // Opens the sign-up page from a string resource in an external viewer, started for a
        // result with ActivityLogin's child request code.
        mSignupButton.setOnClickListener(v -> {
            ActivityLogin activity = getMainActivity();
            if (activity != null) {
                Intent registrationPageIntent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(getString(R.string.signup_url)));

                activity.startActivityForResult(registrationPageIntent, ActivityLogin.CHILD_ACTIVITY_REQUEST_CODE);
            }
        });

        loadCredentials();

        validateCredentials();
    }

    /**
     * Enables submit only when both fields are non-empty, e.g. login "a" with an empty password
     * leaves it disabled.
     */
    private void validateCredentials() {
        if (mLogin != null && mPassword != null) {
            mBtnApply.setEnabled(!TextUtils.isEmpty(mLogin.getText()) && !TextUtils.isEmpty(mPassword.getText()));
        }
    }

    /**
     * Intent extras Login and Password take precedence; when they form valid credentials the
     * launch is marked as coming from another app and optional Server and IMEI extras are applied,
     * otherwise saved credentials are loaded instead.
     */
    private void loadCredentials() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent locIntent = activity.getIntent();
            mCredentials = new CredentialsInfo(locIntent.getStringExtra("Login"), locIntent.getStringExtra("Password"));
            // Stored connection settings are loaded first so a Server extra is written over them
            // by the save below.
            App.instance().getData(ConnectionSettingsData.class).load();

            if (mCredentials.isValid()) {
                SavedSettings.instance().setStartedByAnotherApp(true);
                // Saved too, so the reload on the activity's resume keeps the given server.
                if (locIntent.hasExtra("Server")) {
                    App.instance().getData(ConnectionSettingsData.class).setServer(locIntent.getStringExtra("Server"));
                    App.instance().getData(ConnectionSettingsData.class).save();
                }
                if (locIntent.hasExtra("IMEI"))
                    SavedSettings.instance().setStartIMEI(locIntent.getStringExtra("IMEI"));
            } else
                mCredentials = SavedSettings.instance().LoadCredentialsInfo(activity);

            if (mLogin != null)
                mLogin.setText(mCredentials.login);
            if (mPassword != null)
                mPassword.setText(mCredentials.password);

            // The checkbox starts checked only when usable credentials were found.
            if (mSaveCredentialsCBox != null) {
                mSaveCredentialsCBox.setChecked(mCredentials.isValid());
            }
        }
    }

    /**
     * False once the views are unbound and the checkbox field is null.
     */
    public boolean isSaveCredentials() {
        return mSaveCredentialsCBox != null && mSaveCredentialsCBox.isChecked();
    }

    public CredentialsInfo getCredentials() {
        return mCredentials;
    }
}
