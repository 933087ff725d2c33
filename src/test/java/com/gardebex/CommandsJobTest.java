/*
 * Tests the commands feature in two ways. The UI tests log in against the test server, open a
 * vehicle's Commands page, and follow a command from its list row to its info screen, its launch,
 * and its status in the history and list. They also cover activity recreation and a logout
 * followed by another user's login. The unit tests check how MMCommandStatus maps codes to
 * strings, and how CommandsData merges commands and statuses and tells its listeners which
 * positions changed.
 */
package com.gardebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draravex.utils.Screens;
import com.gardebex.app.App;
import com.gardebex.data.MMCommand;
import com.gardebex.data.MMCommandStatus;
import com.gardebex.data.MMCommandStatus.CommandStatusCode;
import com.gardebex.datamodel.CommandsData;
import com.gardebex.modules.ConnectionModule;
import com.gardebex.vehicles.VehicleFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CommandsJobTest extends AppTestBase {

    /** Opens the vehicle's panel as a callout does, then its Commands page through the bottom bar. */
    private static View openCommandsPage(ActivityMonitoring monitoring, String vehicleId) {
        Bundle args = new Bundle();
        args.putString(VehicleFragment.ARG_VEHICLE_ID, vehicleId);
        monitoring.pushFragment(VehicleFragment.class, args, false);
        // waitFor runs the looper until the vehicle fragment is added and its bottom bar is
        // inflated.
        assertTrue(waitFor(() -> monitoring.findViewById(R.id.bottom_nav_menu_action_item) != null));
        monitoring.findViewById(R.id.bottom_nav_menu_action_item).performClick();
        assertTrue(waitFor(() -> monitoring.findViewById(R.id.commands_list_view) != null));
        // Later lookups search under fragment_host, which holds the Commands page and, after
        // navigation, the info screen, so the one root serves both.
        return monitoring.findViewById(R.id.fragment_host);
    }

    @Test
    public void commandRunsFromItsInfoScreenAndItsLaunchShowsInHistoryAndList() {
        ActivityMonitoring monitoring = loginAs("demo", "demo123");
        View root = openCommandsPage(monitoring, "v1");
        // The command names come from the server, so they appear only once its reply has been
        // handled.
        assertTrue(waitFor(() -> findShownText(root, "Engine stop") != null));
        assertNotNull(findShownText(root, "Unlock doors"));
        assertNotNull(findShownText(root, "Take photo"));

        ((View) findShownText(root, "Engine stop").getParent()).performClick();
        // The click went to the name's parent, the row itself; the wait covers the fragment
        // transaction that opens the info screen.
        assertTrue(waitFor(() -> Screens.findTopmostFragment(monitoring) instanceof CommandInfoFragment));
        assertTrue(waitFor(() -> findShownText(root, "Stops the engine once the van stands still") != null));
        assertNotNull(findShownText(root, "Engine stop"));

        monitoring.findViewById(R.id.btn_execute_command).performClick();
        // The polling brings the launch into the history: in progress first, then the command's result.
        assertTrue(waitFor(() -> findShownText(root, "Status: In progress") != null));
        assertTrue(waitFor(() -> findShownText(root, "Status: Done") != null));

        // Back leaves the info screen for the Commands page, where the row shows the latest
        // launch's status.
        monitoring.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(waitFor(() -> findShownText(root, "Unlock doors") != null));
        TextView status = ((View) findShownText(root, "Engine stop").getParent()).findViewById(R.id.tv_command_status);
        assertEquals("Status: Done", status.getText().toString());
        // isShown also rules out a status view that is in the row but hidden.
        assertTrue(status.isShown());
    }

    @Test
    public void commandsPageAndInfoScreenWorkOnAfterTheActivityIsRecreated() {
        View root = openCommandsPage(loginAs("demo", "demo123"), "v1");
        assertTrue(waitFor(() -> findShownText(root, "Engine stop") != null));
        // Recreated, the activity shows the map over the restored screens; back shows the page again.
        ActivityMonitoring monitoring = recreateAndGoBack();
        View page = monitoring.findViewById(R.id.fragment_host);
        assertTrue(waitFor(() -> findShownText(page, "Engine stop") != null));
        ((View) findShownText(page, "Engine stop").getParent()).performClick();
        assertTrue(waitFor(() -> Screens.findTopmostFragment(monitoring) instanceof CommandInfoFragment));

        // A second recreation, this time with the info screen on top, must restore it with its
        // texts and a working execute button.
        ActivityMonitoring again = recreateAndGoBack();
        View info = again.findViewById(R.id.fragment_host);
        assertTrue(waitFor(() -> Screens.findTopmostFragment(again) instanceof CommandInfoFragment));
        assertNotNull(findShownText(info, "Engine stop"));
        assertNotNull(findShownText(info, "Stops the engine once the van stands still"));
        again.findViewById(R.id.btn_execute_command).performClick();
        // Back right after execute returns to the page, where polling must still bring in the
        // launch.
        again.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(waitFor(() -> findShownText(info, "Status: In progress") != null));
    }

    private static ActivityMonitoring recreateAndGoBack() {
        monitoringController.recreate();
        ActivityMonitoring monitoring = monitoringController.get();
        // Waiting for the connection means the restored screens can reach the server before back
        // is pressed.
        assertTrue(waitFor(() -> App.instance().getModule(ConnectionModule.class).isConnected()));
        monitoring.getOnBackPressedDispatcher().onBackPressed();
        return monitoring;
    }

    @Test
    public void afterLogoutTheNextUserIsNotPolledForTheLastUsersVehicle() {
        ActivityMonitoring demo = loginAs("demo", "demo123");
        View root = openCommandsPage(demo, "v1");
        assertTrue(waitFor(() -> findShownText(root, "Engine stop") != null));
        // The first status reply starts the polling.
        long polling = System.currentTimeMillis() + 1500;
        // Used as a timed pause that still runs the looper; its false result is ignored.
        waitFor(() -> System.currentTimeMillis() > polling);
        demo.onLogout();
        // The old activity is destroyed before the next login, so only the new one is live.
        monitoringController.destroy();

        loginAs("fleet", "fleet123");
        ConnectionModule connection = App.instance().getModule(ConnectionModule.class);
        assertTrue(waitFor(connection::isConnected));
        // The server refuses fleet a poll of demo's v1, and a refusal drops the connection.
        long end = System.currentTimeMillis() + 7000;
        // The loop ends early only if the connection drops; staying connected for 7 s lets the
        // assert pass.
        waitFor(() -> !connection.isConnected() || System.currentTimeMillis() > end);
        assertTrue(connection.isConnected());
    }

    @Test
    public void vehicleWithoutCommandsShowsEmptyView() {
        ActivityMonitoring monitoring = loginAs("demo", "demo123");
        View root = openCommandsPage(monitoring, "v4");
        assertTrue(waitFor(() -> findShownText(root, "No commands") != null));
        assertFalse(root.findViewById(R.id.commands_list_view).isShown());
    }

    @Test
    public void statusCodesMapToTheirStrings() {
        MMCommandStatus status = new MMCommandStatus();
        // Codes 0 to 3 must match CommandStatusCode's declared order, which values()[i] checks.
        int[] codes = {0, 1, 2, 3};
        int[] strings = {R.string.command_status_in_progress, R.string.command_status_done,
                R.string.command_status_error, R.string.command_status_timeout};
        for (int i = 0; i < codes.length; i++) {
            status.setStatusCode(codes[i]);
            assertEquals(CommandStatusCode.values()[i], status.getStatusCode());
            assertEquals(strings[i], status.getStatusStringResId());
        }
        // An unknown code keeps the previous status.
        status.setStatusCode(7);
        // cscTimeOut is the last status set (code 3), so that is what the unknown code keeps.
        assertEquals(CommandStatusCode.cscTimeOut, status.getStatusCode());
        assertNull(new MMCommandStatus().getStatusCode());
    }

    private static MMCommandStatus status(long launchId, String commandId, int code) {
        MMCommandStatus s = new MMCommandStatus();
        s.setLaunchId(launchId);
        s.setCommandId(commandId);
        s.setStatusCode(code);
        // Start times of ten times the launch id give a clear order: launch 3 starts at 30, after
        // launch 1 at 10.
        s.setStartTime(launchId * 10);
        s.setDescription("d" + launchId);
        return s;
    }

    @Test
    public void statusesMergeIntoCommandsNewestFirstAndStaleCommandsLeave() {
        CommandsData data = new CommandsData();
        List<List<Integer>> notified = new ArrayList<>();
        // Each notification passes a list of changed command positions, recorded in order of
        // arrival.
        data.register(notified::add);

        data.updateCommands("v", Arrays.asList(new MMCommand("v", "a", "A", null), new MMCommand("v", "b", "B", "x")));
        // This list object is kept and read again after later updates, to show that updates change
        // it in place.
        List<MMCommand> commands = data.getCommands("v");
        data.updateCommandsStatus("v", new ArrayList<>(Arrays.asList(status(1, "a", 1), status(3, "a", 0), status(2, "b", 2))));
        // One notification per changed command: position 0 for a's two statuses, position 1 for
        // b's.
        assertEquals(Arrays.asList(Arrays.asList(0), Arrays.asList(1)), notified);
        // The statuses are built anew, so the comparison relies on MMCommandStatus comparing by
        // value; a's launch 3 (start 30) comes before launch 1 (start 10).
        assertEquals(Arrays.asList(status(3, "a", 0), status(1, "a", 1)), commands.get(0).getStatusList());
        assertEquals(Arrays.asList(status(2, "b", 2)), commands.get(1).getStatusList());

        // The same statuses again notify nobody.
        data.updateCommandsStatus("v", new ArrayList<>(Arrays.asList(status(2, "b", 2), status(1, "a", 1), status(3, "a", 0))));
        // The input order differs from the first call, so statuses are matched by content and not
        // by position.
        assertEquals(2, notified.size());

        // A stale command leaves, a new one joins, and the stored list object stays the same.
        MMCommand b = commands.get(1);
        data.updateCommands("v", Arrays.asList(new MMCommand("v", "b", "B", "x"), new MMCommand("v", "c", "C", "y")));
        assertSame(commands, data.getCommands("v"));
        assertEquals(2, commands.size());
        // The kept command b is the same object, moved to position 0 because a left.
        assertSame(b, commands.get(0));
        assertEquals("c", commands.get(1).getId());
        assertEquals(Arrays.asList(0), notified.get(2));

        // A renamed command, with the same ids, is told too.
        data.updateCommands("v", Arrays.asList(new MMCommand("v", "b", "B2", "x"), new MMCommand("v", "c", "C", "z")));
        assertEquals("B2", b.getName());
        assertEquals("z", commands.get(1).getDescription());
        // Both changes, b's name and c's description, arrive in one notification that lists only
        // position 0.
        assertEquals(Arrays.asList(0), notified.get(3));

        // Statuses for a vehicle never seen are ignored.
        data.updateCommandsStatus("w", new ArrayList<>(Arrays.asList(status(4, "z", 1))));
        // The count stays at 4, so the unknown vehicle caused no notification.
        assertEquals(4, notified.size());
    }
}
