/*
 * Runs the sign-in screen: it shows the login fragment, keeps the connection module pointed at the
 * server from the saved connection settings, and sends the login request asynchronously.
 * startLoginProc shows a progress dialog; on success it stores the credentials and replaces the
 * task with the monitoring activity, and on failure it shows a message picked by exception type
 * and reapplies the settings. Dialog work is posted to the main looper because login callbacks may
 * arrive off the main thread.
 */
package com.gardebex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.draravex.dialogs.MessageBoxEx;
import com.draravex.utils.Screens;
import com.draravex.widget.NActivity;
import com.gardebex.app.App;
import com.gardebex.app.TData;
import com.gardebex.datamodel.ConnectionSettingsData;
import com.gardebex.login.LoginFragment;
import com.gardebex.modules.ConnectionModule;
import com.gardebex.utils.CredentialsInfo;

import dispatch.server.thrift.backend.AccessDenied;
import dispatch.server.thrift.backend.LoginFailed;
import dispatch.server.thrift.backend.Session;
import dispatch.server.thrift.backend.UserLicenseExpired;

import org.apache.thrift.async.AsyncMethodCallback;

public class ActivityLogin extends NActivity {

    private static final int SHOW_ERROR_MESSAGE_BOX = 938759237;
    private static final int YES_RESULT_CODE = 123127890;
    public static final int CHILD_ACTIVITY_REQUEST_CODE = 8;
    /**
     * Allows one automatic login in onFragmentChanged; cleared after the first LoginFragment is
     * seen or when a child activity started with CHILD_ACTIVITY_REQUEST_CODE returns.
     */
    private boolean mFirstLaunch = true;
    /**
     * Created lazily and reused across attempts; setWaitingResponseState(false) only hides it,
     * while cleanup dismisses and drops it.
     */
    private ProgressDialog mDlgWaitingForResponse;
    private Handler uiHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uiHandler = new Handler(Looper.getMainLooper());
        // The listener is registered before the brought-to-front check, so onDestroy's unregister
        // has a matching register even when this instance finishes at once.
        initClient();
        App.instance().getData(ConnectionSettingsData.class).register(mSettingsListener);
        // When the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, this instance finishes
        // before any layout is set.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.root_container);
        View root = findViewById(R.id.root_container);
        if (root == null) {
            return;
        }
        // On recreation the fragment manager restores the fragment stack, so pushing only on a
        // fresh start avoids a second login fragment.
        if (savedInstanceState == null) {
            Screens.push(getSupportFragmentManager(), new LoginFragment());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.instance().getData(ConnectionSettingsData.class).unregister(mSettingsListener);
        cleanup();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the saved settings each time the screen returns, so changes made elsewhere apply
        // to the next login.
        initClient();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen dismisses the progress dialog so it isn't left on a window that is
        // going away.
        cleanup();
    }

    private void cleanup() {
        if (mDlgWaitingForResponse != null) {
            mDlgWaitingForResponse.dismiss();
            mDlgWaitingForResponse = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CHILD_ACTIVITY_REQUEST_CODE) {
            // Returning from the child activity turns off automatic login, so saved credentials
            // aren't sent again when the login fragment reappears.
            mFirstLaunch = false;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initClient() { // point the connection module at the configured server
        applySettings(App.instance().getData(ConnectionSettingsData.class).load());
    }

    private void applySettings(ConnectionSettingsData p) {
        App.instance().getModule(ConnectionModule.class).setServer(p.getServer(), p.getThriftPort());
    }

    // Changed settings reach the connection module at once, so the next login uses them.
    private final TData.IListener mSettingsListener = updatedFields ->
            applySettings(App.instance().getData(ConnectionSettingsData.class));

    public void onLoginOK(CredentialsInfo credentialsInfo) {
        SavedSettings.instance().setCurrentCredentials(credentialsInfo);
        final Intent intent = new Intent(this, ActivityMonitoring.class);
        // NEW_TASK with CLEAR_TASK starts monitoring in a fresh task with nothing beneath it, so
        // Back there doesn't return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void showLoginFailedDialog(String msg) {
        uiHandler.post(() -> new MessageBoxEx.Builder(this, SHOW_ERROR_MESSAGE_BOX)
                .setDefaultErrorIcon()
                .setTitle(getString(R.string.login_faled))
                .setDescription(msg)
                .setPositiveButton(R.string.OK, YES_RESULT_CODE)
                .setVerticalButtonsOrientation(true)
                .show());

    }

    public void showLoginFailedLicenseExpiredDialog() {
        // Posted to the main thread like the other dialog, since the login callback calls it.
        uiHandler.post(() -> new MessageBoxEx.Builder(this, 0)
                .setDefaultErrorIcon()
                .setTitle(R.string.market_expired_header)
                .setPositiveButton(R.string.OK)
                .setVerticalButtonsOrientation(true)
                .show());

    }

    private String _getAccessDeniedMessage() {
        String msg = getString(R.string.login_error_access_denied);
        // Adds the launcher app name only when one is saved; e.g. with launcher "X" the message is
        // the access-denied text, a blank line, the profile label, a space and "X".
        if (!SavedSettings.instance().getLauncherApp().equals("")) {
            msg += "\n\n" + getString(R.string.profile_from_application) + " " + SavedSettings.instance().getLauncherApp();
        }
        return msg;
    }

    public void startLoginProc(CredentialsInfo credentialsInfo) {
        setWaitingResponseState(true);
        App.instance().getModule(ConnectionModule.class).loginRequest(credentialsInfo.login, credentialsInfo.password, new AsyncMethodCallback<Session>() {
            @Override
            public void onComplete(Session result) {
                setWaitingResponseState(false);
                onLoginOK(credentialsInfo);
            }

            @Override
            public void onError(Exception exception) {
                MonitoringLogger.instance().logError(exception);
                setWaitingResponseState(false);
                // Each known server exception picks its own text; any other exception, network
                // failures included, is shown as a communication error.
                if (exception instanceof UserLicenseExpired) {
                    showLoginFailedLicenseExpiredDialog();
                } else if (exception instanceof LoginFailed) {
                    showLoginFailedDialog(getString(R.string.login_error_invalid_credentials));
                } else if (exception instanceof AccessDenied) {
                    showLoginFailedDialog(_getAccessDeniedMessage());
                } else {
                    showLoginFailedDialog(getString(R.string.communication_error));
                }
                // Reapplies the stored server settings after a failure so the next attempt starts
                // from the configured server.
                initClient();
            }
        });
    }

    public void setWaitingResponseState(boolean waiting) {
        uiHandler.post(() -> {
            if (waiting) {
                if (mDlgWaitingForResponse == null) {
                    mDlgWaitingForResponse = new ProgressDialog(ActivityLogin.this);
                    mDlgWaitingForResponse.setTitle(R.string.login_waiting);
                    mDlgWaitingForResponse.setMessage(getResources().getText(R.string.waiting_for_server_response));
                }
                mDlgWaitingForResponse.show();
            } else {
                if (mDlgWaitingForResponse != null) {
                    mDlgWaitingForResponse.dismiss();
                }
            }
        });
    }

    @Override
    protected void onFragmentChanged(Fragment fragment) {
        // Runs at most once per instance, when a LoginFragment first becomes current; the flag is
        // cleared whether or not a login starts.
        if (mFirstLaunch && fragment instanceof LoginFragment) {
            LoginFragment loginFragment = (LoginFragment) fragment;
            if (loginFragment.isSaveCredentials()) {
                CredentialsInfo credentials = loginFragment.getCredentials();
                if (credentials != null) {
                    startLoginProc(credentials);
                }
            }
            mFirstLaunch = false;
        }
    }


    @Override
    public void onExit() {
        finish();
        // Finishing and then ending the process stops the whole app, including other activities
        // and background work.
        System.exit(0);
    }
}
