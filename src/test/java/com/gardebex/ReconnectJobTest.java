/*
 * Stops the test server and starts it again on the same ports while the app is logged in, and
 * checks what the app then does. The first test expects the app to notice the lost connection,
 * connect again and deliver fresh positions, with the vehicle list intact and no exception
 * escaping any thread. The second expects that after App.onClose, following such an error, no
 * reconnect happens within 7 s.
 */
package com.gardebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.gardebex.app.App;
import com.gardebex.app.TData;
import com.gardebex.datamodel.VehiclesData;
import com.gardebex.modules.ConnectionModule;
import com.gardebex.modules.VehiclesModule;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import standin.dispatch.StandInDispatchServer;

public class ReconnectJobTest extends AppTestBase {

    @Test
    public void theAppLogsInAgainWhenTheServerComesBack() throws Exception {
        ActivityMonitoring monitoring = loginAs("demo", "demo123");
        ConnectionModule connection = App.instance().getModule(ConnectionModule.class);
        VehiclesData data = App.instance().getData(VehiclesData.class);
        MonitoringJobTest.openObjects(monitoring);
        RecyclerView list = MonitoringJobTest.list(monitoring);
        // All four of demo's vehicles are listed before the server goes away.
        assertTrue(waitFor(() -> list.getChildCount() == 4));
        // An active vehicle is polled every 3 s, so the app soon meets the server's absence.
        ((CheckBox) MonitoringJobTest.row(list, "Delivery van 1").findViewById(R.id.tracker_is_active_cb)).performClick();

        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions escaping the app's background threads are collected instead of ending the
        // run; the finally block restores the previous handler for the tests that follow.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            restartServer();
            assertTrue(waitFor(() -> !connection.isConnected()));

            List<Integer> updates = new CopyOnWriteArrayList<>();
            // The listener receives the ids of the data types that changed; seeing the positions
            // id shows that data flows again after the reconnect.
            TData.IListener listener = updates::addAll;
            data.register(listener);
            assertTrue(waitFor(connection::isConnected));
            assertTrue(waitFor(() -> updates.contains(VehiclesData.DATA_TYPES.dtPositions.getID())));
            // Unregistered so that the listener does not outlive the test.
            data.unregister(listener);
            assertEquals(4, list.getChildCount());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Comparing with an empty list prints every collected exception if any were caught.
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    @Test
    public void noReconnectFollowsTheAppClosingSoonAfterAnError() throws Exception {
        loginAs("demo", "demo123");
        ConnectionModule connection = App.instance().getModule(ConnectionModule.class);
        assertTrue(waitFor(connection::isConnected));
        restartServer();
        // Its first call meets the closed connection; the reconnect is due 5 s later.
        App.instance().getModule(VehiclesModule.class).setActive("v1");
        assertTrue(waitFor(() -> !connection.isConnected()));

        App.instance().onClose();
        long end = System.currentTimeMillis() + 7000;
        // 7000 ms runs past the 5 s reconnect delay; the wait ends early only if the app connects,
        // and its result is ignored because timing out is the expected outcome.
        waitFor(() -> connection.isConnected() || System.currentTimeMillis() > end);
        assertFalse(connection.isConnected());
    }

    /** The server goes away and comes back on the same ports, which closes the app's connection. */
    private static void restartServer() throws Exception {
        // The ports are read before stopping so that the new server binds the same ones the app is
        // set to use.
        int thriftPort = server.getThriftPort();
        int rpcPort = server.getRpcPort();
        server.stop();
        server = StandInDispatchServer.start(thriftPort, rpcPort);
    }
}
