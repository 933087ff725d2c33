/*
 * Drives the login screen's connection-settings form the way a user would. It checks what the form
 * shows, what it saves and when its Save button is enabled. Each test launches ActivityLogin,
 * opens the form with openSettings, edits fields with type and reads them back with text. The
 * first test also logs in against the in-process test server, restarts the app and checks that the
 * saved fields and the RPC URL built from them come back. adjustMode isolates the keyboard-adjust
 * bits of the window's soft input mode, so the form's resize behaviour can be compared before and
 * after it closes.
 */
package com.gardebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gardebex.app.App;
import com.gardebex.datamodel.ConnectionSettingsData;

import org.junit.Test;

public class ConnectionSettingsJobTest extends AppTestBase {

    @Test
    public void savedSettingsServeTheFirstLoginAndSurviveARestart() throws Exception {
        ActivityLogin activity = launch(null).get();
        openSettings(activity);
        // Before any edit the form must show the stock server, both stock ports and HTTPS, so a
        // change to the defaults fails here first.
        assertEquals("server.tracking.example", text(activity, R.id.et_connection_server));
        assertEquals("19990", text(activity, R.id.et_thrift_port));
        assertEquals("443", text(activity, R.id.et_rpc_port));
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_https)).isChecked());

        // Points both ports at the test server and switches to plain HTTP, so the login below can
        // only succeed if the newly typed values are used.
        type(activity, R.id.et_connection_server, "127.0.0.1");
        type(activity, R.id.et_thrift_port, Integer.toString(server.getThriftPort()));
        type(activity, R.id.et_rpc_port, Integer.toString(server.getRpcPort()));
        activity.findViewById(R.id.rb_http).performClick();
        // The keyboard resizes the window only while the settings show.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, adjustMode(activity));
        // Submitting closes the form; idling the main looper runs the pending UI work, after which
        // the server field is gone and the adjust bits fall back to 0, the unspecified mode.
        activity.findViewById(R.id.btn_connection_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(R.id.et_connection_server));
        assertEquals(0, adjustMode(activity));

        type(activity, R.id.login_login_edit, "demo");
        type(activity, R.id.login_password_edit, "demo123");
        activity.findViewById(R.id.btn_login_submit).performClick();
        // Monitoring starting proves the very first login already used the settings just saved.
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));

        // After the restart the fields must be read back from storage rather than filled with the
        // defaults.
        restartApp();
        ActivityLogin next = launch(null).get();
        openSettings(next);
        assertEquals("127.0.0.1", text(next, R.id.et_connection_server));
        assertEquals(Integer.toString(server.getThriftPort()), text(next, R.id.et_thrift_port));
        assertEquals(Integer.toString(server.getRpcPort()), text(next, R.id.et_rpc_port));
        assertTrue(((RadioButton) next.findViewById(R.id.rb_http)).isChecked());
        ConnectionSettingsData settings = App.instance().getData(ConnectionSettingsData.class);
        assertEquals("http://127.0.0.1:" + server.getRpcPort() + "/rpc", settings.getRPCServiceURL());

        type(next, R.id.et_rpc_port, "8443");
        next.findViewById(R.id.rb_https).performClick();
        next.findViewById(R.id.btn_connection_submit).performClick();
        assertEquals("https://127.0.0.1:8443/rpc", settings.getRPCServiceURL());
    }

    @Test
    public void emptyPortOrInvalidServerKeepsSaveDisabled() {
        ActivityLogin activity = launch(null).get();
        openSettings(activity);
        type(activity, R.id.et_connection_server, "127.0.0.1");
        // A valid address with the stock ports is enough to enable Save. Each case below breaks
        // one field and restores it before the next, so only that field can be the cause.
        assertTrue(activity.findViewById(R.id.btn_connection_submit).isEnabled());

        type(activity, R.id.et_thrift_port, "");
        assertFalse(activity.findViewById(R.id.btn_connection_submit).isEnabled());
        type(activity, R.id.et_thrift_port, "19990");
        type(activity, R.id.et_rpc_port, "");
        assertFalse(activity.findViewById(R.id.btn_connection_submit).isEnabled());
        type(activity, R.id.et_rpc_port, "443");
        // A value containing a space does not count as a server, and neither does an empty one.
        type(activity, R.id.et_connection_server, "no server");
        assertFalse(activity.findViewById(R.id.btn_connection_submit).isEnabled());
        type(activity, R.id.et_connection_server, "");
        assertFalse(activity.findViewById(R.id.btn_connection_submit).isEnabled());
    }

    private static void openSettings(ActivityLogin activity) {
        // Taps the settings icon and runs the queued main-looper work so the form is inflated;
        // fails at once if the server field did not appear.
        activity.findViewById(R.id.iv_connection_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.et_connection_server));
    }

    private static int adjustMode(ActivityLogin activity) {
        // Masks out every other soft-input bit, so only the adjust mode is compared:
        // SOFT_INPUT_ADJUST_RESIZE while the form shows, 0 when none is set.
        return activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
    }

    private static String text(ActivityLogin activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly instead of simulating keystrokes; the enabled checks rely on the form
     * reacting to the new text.
     */
    private static void type(ActivityLogin activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
