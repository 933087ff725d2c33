/*
 * Exercises the login screen: a successful login, failure dialogs, when Log in is enabled,
 * remembered credentials across restarts, a launch by another app through intent extras, the
 * sign-up link and the exit action. Most tests work through ActivityLogin's views against the test
 * server, while one calls DispatchClient directly to see how a refused login leaves the
 * connection. assertFailure is shared by the failure tests. It submits credentials, waits for a
 * new dialog that is not a progress dialog and checks its title and text. It then checks that no
 * progress dialog is still showing and that monitoring did not start, and dismisses the dialog so
 * the next call starts clean.
 */
package com.gardebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.draravex.widget.NImageButton;
import com.gardebex.app.App;
import com.gardebex.datamodel.ConnectionSettingsData;
import com.gardebex.dispatch.DispatchClient;
import com.gardebex.modules.VehiclesModule;

import java.net.ServerSocket;
import java.nio.channels.ClosedChannelException;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.concurrent.CopyOnWriteArrayList;

import dispatch.server.thrift.backend.LoginFailed;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class LoginJobTest extends AppTestBase {

    @Test
    public void rightLoginOpensMonitoringWithLoginName() {
        ActivityMonitoring monitoring = loginAs("demo", "demo123");
        assertNotNull(monitoring.findViewById(R.id.fragment_host));
        TextView name = monitoring.findViewById(R.id.nav_drawer_login_name);
        // The drawer header shows the login name used to sign in.
        assertEquals("demo", name.getText().toString());
    }

    @Test
    public void eachFailedLoginShowsItsOwnDialogAndNoWaitingDialogStays() throws Exception {
        ActivityLogin activity = launch(null).get();
        pointSettingsAtServer();
        assertFailure(activity, "demo", "wrong", "Login failed", "Invalid login or password");
        assertFailure(activity, "blocked", "blocked123", "Login failed", "Access denied");
        // A licence failure has a title only; its description view stays hidden.
        assertFailure(activity, "expired", "expired123", "License expired", null);

        int closedPort;
        // Binding port 0 gets a free port from the system; closing the socket straight away leaves
        // that port with nothing listening, so connecting to it fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ConnectionSettingsData settings = App.instance().getData(ConnectionSettingsData.class);
        settings.setThriftPort(closedPort);
        settings.save();
        // Right credentials against an unreachable port must give the communication error.
        assertFailure(activity, "demo", "demo123", "Login failed", "Communication error");
    }

    private static void assertFailure(ActivityLogin activity, String login, String password, String title, String text) {
        // The dialog shown before the click, so the wait below can tell a new dialog from it.
        Dialog previous = ShadowDialog.getLatestDialog();
        typeCredentials(activity, login, password);
        activity.findViewById(R.id.btn_login_submit).performClick();
        assertTrue(login + ": no dialog", waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            // Only a dialog other than the previous one, not a progress dialog and actually
            // showing counts as the answer.
            return latest != previous && !(latest instanceof ProgressDialog) && latest.isShowing();
        }));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(butterknife.R.id.title)).getText().toString());
        TextView description = dialog.findViewById(R.id.description);
        if (text != null) {
            assertEquals(text, description.getText().toString());
        } else {
            assertFalse(description.isShown());
        }
        // Every shown dialog is checked, so a progress dialog left open by an earlier attempt also
        // fails the test.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(login + ": waiting dialog left", shown instanceof ProgressDialog && shown.isShowing());
        }
        assertNull(login + ": monitoring started", shadowOf(activity).peekNextStartedActivity());
        // Dismissing and idling clears the dialog, so the next assertFailure waits for a fresh
        // one.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRefusedCallLeavesNoLaterCallUnansweredOnTheSameClient() throws Exception {
        DispatchClient client = DispatchClient.instance();
        client.setServer("127.0.0.1", server.getThriftPort());
        // A thread-safe list, since the client's callbacks need not run on the test's thread.
        List<Object> replies = new CopyOnWriteArrayList<>();
        client.init(new DispatchClient.InitializeListener() {
            @Override
            public void onInitialized() {
                replies.add("ready");
            }

            @Override
            public void onInitFailed(Exception e) {
                replies.add(e);
            }
        });
        assertTrue(waitFor(() -> replies.size() == 1));
        // The first reply must be the success of init, before any login is sent.
        assertEquals("ready", replies.get(0));
        client.get().login("demo", "wrong", false, replyInto(replies));
        assertTrue(waitFor(() -> replies.size() == 2));
        // Wrong credentials are answered with a LoginFailed error rather than left without reply.
        assertTrue(replies.get(1) instanceof LoginFailed);
        // The refusal closed the connection (the app logs in anew): a later call gets that error.
        client.get().login("demo", "demo123", false, replyInto(replies));
        assertTrue(waitFor(() -> replies.size() == 3));
        assertTrue(replies.get(2) instanceof ClosedChannelException);
    }

    @Test
    public void emptyLoginOrPasswordKeepsLogInDisabled() {
        ActivityLogin activity = launch(null).get();
        View submit = activity.findViewById(R.id.btn_login_submit);
        // Log in is disabled at launch with both fields empty and enables only once both are
        // filled.
        assertFalse(submit.isEnabled());
        typeCredentials(activity, "demo", "");
        assertFalse(submit.isEnabled());
        typeCredentials(activity, "", "demo123");
        assertFalse(submit.isEnabled());
        typeCredentials(activity, "demo", "demo123");
        assertTrue(submit.isEnabled());
    }

    @Test
    public void rememberedCredentialsFillTheNextLaunchAndLogInByThemselves() throws Exception {
        ActivityLogin activity = launch(null).get();
        pointSettingsAtServer();
        typeCredentials(activity, "demo", "demo123");
        ((CheckBox) activity.findViewById(R.id.save_credentials_cb)).setChecked(true);
        activity.findViewById(R.id.btn_login_submit).performClick();
        // With remember me ticked, the successful login is what stores the credentials.
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));

        restartApp();
        ActivityLogin next = launch(null).get();
        assertEquals("demo", ((TextView) next.findViewById(R.id.login_login_edit)).getText().toString());
        assertTrue(((CheckBox) next.findViewById(R.id.save_credentials_cb)).isChecked());
        // No click here: the restored credentials must log in on their own, and the activity
        // started must be monitoring.
        assertTrue(waitFor(() -> shadowOf(next).peekNextStartedActivity() != null));
        assertEquals(ActivityMonitoring.class.getName(),
                shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uncheckedRememberMeClearsTheSavedCredentials() throws Exception {
        ActivityLogin activity = launch(null).get();
        pointSettingsAtServer();
        CheckBox remember = activity.findViewById(R.id.save_credentials_cb);
        remember.setChecked(true);
        // Whatever this failed attempt with remember ticked may store, the later success with the
        // box unticked must leave nothing to restore.
        assertFailure(activity, "demo", "wrong", "Login failed", "Invalid login or password");
        remember.setChecked(false);
        typeCredentials(activity, "demo", "demo123");
        activity.findViewById(R.id.btn_login_submit).performClick();
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));

        restartApp();
        ActivityLogin next = launch(null).get();
        assertEquals("", ((TextView) next.findViewById(R.id.login_login_edit)).getText().toString());
        assertEquals("", ((TextView) next.findViewById(R.id.login_password_edit)).getText().toString());
        assertFalse(((CheckBox) next.findViewById(R.id.save_credentials_cb)).isChecked());
    }

    @Test
    public void startedByAnotherAppLogsInToTheGivenServerAndActivatesTheImeiVehicle() {
        pointSettingsAtServer();
        ConnectionSettingsData settings = App.instance().getData(ConnectionSettingsData.class);
        // Resets the saved server to the default, so reaching the test server depends on the
        // Server extra alone.
        settings.setServer(settings.getDefaultServer());
        settings.save();

        Intent extras = new Intent()
                .putExtra("Login", "demo")
                .putExtra("Password", "demo123")
                .putExtra("Server", "127.0.0.1")
                .putExtra("IMEI", "356938035643810");
        // Login, password, server and IMEI come in as extras, as another app would send them.
        ActivityLogin activity = launch(extras).get();
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        // The started intent builds the monitoring activity with the same extras, which is where
        // the vehicle matching the IMEI gets activated.
        Robolectric.buildActivity(ActivityMonitoring.class, shadowOf(activity).getNextStartedActivity()).setup();

        VehiclesModule vehicles = App.instance().getModule(VehiclesModule.class);
        assertTrue(waitFor(() -> vehicles.isActive("v2")));
        // v2 must become active and must be the only active vehicle.
        assertEquals(1, vehicles.getActiveVehicleStates().size());
    }

    @Test
    public void signUpOpensTheSignupPage() {
        ActivityLogin activity = launch(null).get();
        activity.findViewById(R.id.btn_login_signup).performClick();
        // Sign-up opens the sign-up URL as an ACTION_VIEW intent started for a result with the
        // activity's request code.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.signup_url)), started.intent.getData());
        assertEquals(ActivityLogin.CHILD_ACTIVITY_REQUEST_CODE, started.requestCode);
    }

    @Test
    public void exitActionEndsTheApp() {
        ActivityLogin activity = launch(null).get();
        ViewGroup appbar = activity.findViewById(R.id.appbar_content);
        View exit = null;
        for (int i = 0; i < appbar.getChildCount(); i++) {
            View child = appbar.getChildAt(i);
            // The exit action is the toolbar's image button that is not the menu button; if there
            // are several, the last one wins.
            if (child instanceof NImageButton && child.getId() != R.id.appbar_btn_menu) {
                exit = child;
            }
        }
        assertNotNull(exit);
        // The toolbar drops clicks within 400 ms of the clock's start, and the test clock starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        List<Integer> exits = new ArrayList<>();
        final View exitAction = exit;
        whileExitIsCaught(exits, exitAction::performClick);
        // Exactly one exit must be caught, with status 0.
        assertEquals(List.of(0), exits);
        // The activity must also be finishing.
        assertTrue(activity.isFinishing());
    }

    private static void typeCredentials(ActivityLogin activity, String login, String password) {
        ((TextView) activity.findViewById(R.id.login_login_edit)).setText(login);
        ((TextView) activity.findViewById(R.id.login_password_edit)).setText(password);
    }
}
