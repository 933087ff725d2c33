/*
 * Drives the monitoring screens end to end under Robolectric, against the server that AppTestBase
 * provides. Each test logs in with loginAs or through the login screen, then walks the sidebar,
 * vehicle list, map and preview, and checks both the views and the app's modules and data. Helpers
 * find a view by its shown text and climb to a clickable ancestor or to the list's direct child,
 * so taps land where a finger would. The main looper only moves when idled, so helpers idle it by
 * 500 ms and step the drawer's scroll before reading state. Saved login and active vehicles are
 * read straight from shared preferences.
 */
package com.gardebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardebex.app.App;
import com.gardebex.datamodel.VehiclesData;
import com.gardebex.map.MainMapFragment;
import com.gardebex.map.VehiclePreviewMapFragment;
import com.gardebex.modules.ConnectionModule;
import com.gardebex.modules.VehiclesModule;
import com.gardebex.vehicles.VehiclesFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MonitoringJobTest extends AppTestBase {

    @Test
    public void monitoringOpensOnMainMapWithModulesAndSidebar() {
        ActivityMonitoring monitoring = loginAs("demo", "demo123");
        assertTrue(top(monitoring) instanceof MainMapFragment);
        // Both the connection and a first vehicle list must be in place before the sidebar is
        // checked; waitFor polls the condition and reports whether it came true.
        assertTrue(waitFor(() -> App.instance().getModule(ConnectionModule.class).isConnected()
                && App.instance().getData(VehiclesData.class).isVehiclesListEverUpdated()));

        openSidebar(monitoring);
        // The sidebar shows the logged-in user's login.
        assertNotNull(findShownText(monitoring.getWindow().getDecorView(), "demo"));
    }

    @Test
    public void objectsShowsWaitingTextThenTheUsersVehicles() {
        VehiclesData data = App.instance().getData(VehiclesData.class);
        ActivityMonitoring monitoring;
        // The list cannot arrive while the test holds the data's lock: a server that has not
        // answered yet.
        synchronized (data) {
            monitoring = loginAs("demo", "demo123");
            openObjects(monitoring);
            assertNotNull(findShownText(top(monitoring).getView(), "Waiting for the vehicle list…"));
        }
        RecyclerView list = list(monitoring);
        // completeRows counts only rows that show an address, a position age and an icon, so 4
        // means every vehicle's row is filled in, not just laid out.
        assertTrue(waitFor(() -> completeRows(list) == 4));
        for (String name : new String[]{"Delivery van 1", "Delivery van 2", "Service car", "Service truck"}) {
            assertNotNull(name, findShownText(list, name));
        }
        // Once the list has arrived, the waiting text is hidden again.
        assertFalse(monitoring.findViewById(R.id.tv_waiting_for_vehicles_list).isShown());
    }

    @Test
    public void userWithoutGroupsSeesNoVehiclesFound() {
        ActivityMonitoring monitoring = loginAs("newbie", "newbie123");
        openObjects(monitoring);
        // For this user the list arrives empty, so the no-vehicles text is shown instead of the
        // waiting text.
        assertTrue(waitFor(() -> monitoring.findViewById(R.id.tv_no_vehicles_found).isShown()));
        assertFalse(monitoring.findViewById(R.id.tv_waiting_for_vehicles_list).isShown());
    }

    @Test
    public void overlappingVehicleListRequestsEachGetTheirOwnWholeList() {
        loginAs("demo", "demo123");
        ConnectionModule connection = App.instance().getModule(ConnectionModule.class);
        assertTrue(waitFor(connection::isConnected));
        // Replies arrive off the test thread while the test polls the size, hence a copy-on-write
        // list.
        List<Object> lists = new CopyOnWriteArrayList<>();
        connection.getUserMonitoringObjects(replyInto(lists));
        // The second request is sent before the first has been answered, so the two overlap.
        connection.getUserMonitoringObjects(replyInto(lists));
        assertTrue(waitFor(() -> lists.size() == 2));
        assertEquals(4, ((List<?>) lists.get(0)).size());
        assertEquals(4, ((List<?>) lists.get(1)).size());
        // Each list is the caller's own: a later request does not empty it.
        assertNotSame(lists.get(0), lists.get(1));

        // A list held while the app updates its own stays whole.
        VehiclesData data = App.instance().getData(VehiclesData.class);
        assertTrue(waitFor(() -> data.getVehicleStatesCount() == 4));
        List<VehicleState> held = data.getVehicleStates();
        // Each pass over held replaces the app's list with an empty one; held keeping its 4
        // entries, and iterating without error, shows that getVehicleStates returned a list the
        // update leaves alone.
        for (VehicleState ignored : held) {
            data.updateVehicleList(new ArrayList<>());
        }
        assertEquals(4, held.size());
    }

    @Test
    public void tickingAVehicleMakesItActiveWithItsTrack() {
        ActivityMonitoring monitoring = loginAs("demo", "demo123");
        openObjects(monitoring);
        RecyclerView list = list(monitoring);
        assertTrue(waitFor(() -> findShownText(list, "Delivery van 1") != null));
        VehiclesModule vehicles = App.instance().getModule(VehiclesModule.class);
        VehiclesData data = App.instance().getData(VehiclesData.class);

        CheckBox box = row(list, "Delivery van 1").findViewById(R.id.tracker_is_active_cb);
        // Ticking marks v1 active in the module, stores it in the saved set under the login
        // "demo", and its track then fills from the server.
        box.performClick();
        assertTrue(vehicles.isActive("v1"));
        assertTrue(savedActive("demo").contains("v1"));
        assertTrue(waitFor(() -> !data.getVehicleStateByVehicleId("v1").getTrack().isEmpty()));
        monitoring.onBackPressed();
        // Back returns to the main map, which now shows the active vehicle by name.
        assertTrue(waitFor(() -> top(monitoring) instanceof MainMapFragment
                && findShownText(top(monitoring).getView(), "Delivery van 1") != null));

        openObjects(monitoring);
        assertTrue(waitFor(() -> findShownText(list(monitoring), "Delivery van 1") != null));
        row(list(monitoring), "Delivery van 1").findViewById(R.id.tracker_is_active_cb).performClick();
        assertFalse(vehicles.isActive("v1"));
        // Unticking removes v1 from both the module and the saved set.
        assertFalse(savedActive("demo").contains("v1"));
        monitoring.onBackPressed();
        // Idling lets the back navigation finish before the map's views are read.
        idle();
        assertTrue(top(monitoring) instanceof MainMapFragment);
        assertNull(findShownText(top(monitoring).getView(), "Delivery van 1"));
    }

    @Test
    public void tappingAVehicleRowOpensItsPreviewWithCallout() {
        ActivityMonitoring monitoring = loginAs("demo", "demo123");
        openObjects(monitoring);
        RecyclerView list = list(monitoring);
        assertTrue(waitFor(() -> findShownText(list, "Service truck") != null));

        // A tap right after a refresh, before the rows are laid out again, opens nothing.
        View truck = row(list, "Service truck");
        list.getAdapter().notifyDataSetChanged();
        truck.performClick();
        assertTrue(top(monitoring) instanceof VehiclesFragment);
        // Idling lets the list lay out again and the 400 ms click guard pass, so the row looked up
        // next is a freshly bound one that reacts to the tap.
        idle();
        row(list, "Service truck").performClick();
        idle();
        assertTrue(top(monitoring) instanceof VehiclePreviewMapFragment);
        // The preview's callout list shows the tapped vehicle's name once its data has arrived.
        View callout = top(monitoring).getView().findViewById(R.id.callout_list);
        assertNotNull(callout);
        assertTrue(waitFor(() -> findShownText(callout, "Service truck") != null));
    }

    @Test
    public void helpOpensTheHelpLink() {
        ActivityMonitoring monitoring = loginAs("demo", "demo123");
        openSidebar(monitoring);
        tapText(monitoring.getWindow().getDecorView(), "Help");
        // Help opens no screen of the app; it starts a VIEW intent, which getNextStartedActivity
        // takes off the queue.
        Intent browser = shadowOf(monitoring).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://vendor.example/monitoring/instruction", browser.getDataString());
    }

    @Test
    public void logoutForgetsTheUserAndTheNextLoginShowsOnlyItsVehicles() {
        ActivityController<ActivityLogin> loginScreen = launch(null);
        pointSettingsAtServer();
        ((CheckBox) loginScreen.get().findViewById(R.id.save_credentials_cb)).setChecked(true);
        ActivityController<ActivityMonitoring> demo = submitLogin(loginScreen.get(), "demo", "demo123");
        assertEquals("demo", savedLogin());
        // The trips request for demo's own vehicle returns a list rather than an error.
        assertTrue(tripReport("v1") instanceof List);

        pickMenuItem(demo.get(), "Log out");
        Intent back = shadowOf(demo.get()).getNextStartedActivity();
        assertEquals(ActivityLogin.class.getName(), back.getComponent().getClassName());
        // Log out starts the login screen and finishes this one; the saved login is checked only
        // once the activity is destroyed.
        assertTrue(demo.get().isFinishing());
        demo.destroy();
        assertNull(savedLogin());

        // The login screen is built from the very intent that log out started, and its login field
        // is empty because the stored login was cleared.
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, back).setup().get();
        assertEquals("", ((TextView) login.findViewById(R.id.login_login_edit)).getText().toString());
        ActivityMonitoring fleet = submitLogin(login, "fleet", "fleet123").get();
        openObjects(fleet);
        RecyclerView list = list(fleet);
        // Exactly 2 rows, and both taxis among them, so none of demo's four vehicles are carried
        // into fleet's session.
        assertTrue(waitFor(() -> list.getChildCount() == 2 && findShownText(list, "Taxi 12") != null
                && findShownText(list, "Taxi 15") != null));
        assertEquals("fleet", App.instance().getModule(ConnectionModule.class).getLogin());
        // A key kept from demo's session would not let fleet see its own vehicle's trips.
        assertTrue(tripReport("v5") instanceof List);
    }

    /** The month's trip report of the vehicle, as the trips tab asks for it: the list or the error. */
    private static Object tripReport(String vehicleId) {
        // Seconds since the epoch; the window reaches back 30 × 24 × 3600 = 2,592,000 s, that is
        // 30 days.
        long now = System.currentTimeMillis() / 1000;
        List<Object> reply = new CopyOnWriteArrayList<>();
        App.instance().getModule(ConnectionModule.class).getTripReports(vehicleId, now - 30 * 24 * 3600, now, replyInto(reply));
        assertTrue(waitFor(() -> !reply.isEmpty()));
        // The first reply is either the trip list or the error object, which the caller tells
        // apart with instanceof.
        return reply.get(0);
    }

    @Test
    public void exitSidebarExitAndBackOnTheMapLeaveTheApp() {
        ActivityMonitoring monitoring = loginAs("demo", "demo123");
        // exits collects the status code of each exit the app asks for while whileExitIsCaught
        // runs.
        List<Integer> exits = new ArrayList<>();

        whileExitIsCaught(exits, () -> pickMenuItem(monitoring, "Exit"));
        assertTrue(monitoring.isFinishing());

        openSidebar(monitoring);
        whileExitIsCaught(exits, () -> tapText(monitoring.getWindow().getDecorView(), "Exit"));
        // Both the menu's Exit and the sidebar's Exit ask for status 0.
        assertEquals(List.of(0, 0), exits);

        // The exit cut short the sidebar's closing: back closes it first, then leaves the map.
        monitoring.onBackPressed();
        View drawer = monitoring.findViewById(R.id.root_container);
        assertTrue(waitFor(() -> {
            drawer.computeScroll();
            return !monitoring.getSidebar().isOpen();
        }));
        // Closing the sidebar with back asks for no exit.
        assertEquals(2, exits.size());
        whileExitIsCaught(exits, monitoring::onBackPressed);
        // A second back, on the map with the sidebar closed, asks for a third exit with status 0.
        assertEquals(List.of(0, 0, 0), exits);
    }

    /**
     * Fills both fields, taps submit, waits for the login to start the next activity, then builds
     * the monitoring screen from that same intent and runs it through setup.
     */
    private static ActivityController<ActivityMonitoring> submitLogin(ActivityLogin activity, String login, String password) {
        ((TextView) activity.findViewById(R.id.login_login_edit)).setText(login);
        ((TextView) activity.findViewById(R.id.login_password_edit)).setText(password);
        activity.findViewById(R.id.btn_login_submit).performClick();
        // peek leaves the intent queued, so the getNextStartedActivity below can still take it.
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return Robolectric.buildActivity(ActivityMonitoring.class, shadowOf(activity).getNextStartedActivity()).setup();
    }

    private static String savedLogin() {
        // Returns null when no login is stored, as after log out.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("DraravexDispatcherSettings", Context.MODE_PRIVATE).getString("Login", null);
    }

    private static Set<String> savedActive(String login) {
        // Returns an empty set when the login has no saved active vehicles.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("DraravexDispatcherVehiclesModule", Context.MODE_PRIVATE)
                .getStringSet(login, new HashSet<>());
    }

    private static Fragment top(ActivityMonitoring monitoring) {
        return monitoring.getTopFragment();
    }

    /** Lets 500 ms pass on the main looper, more than the screens' 400 ms click guard. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void openSidebar(ActivityMonitoring monitoring) {
        // Idling first lets any earlier click's 400 ms guard run out, so the menu button tap is
        // not ignored.
        idle();
        top(monitoring).getView().findViewById(R.id.appbar_btn_menu).performClick();
        View drawer = monitoring.findViewById(R.id.root_container);
        // The host draws no frames, so the drawer's slide is stepped here as drawing would.
        assertTrue(waitFor(() -> {
            drawer.computeScroll();
            return monitoring.getSidebar().isOpen();
        }));
    }

    static void openObjects(ActivityMonitoring monitoring) {
        openSidebar(monitoring);
        tapText(monitoring.getWindow().getDecorView(), "Vehicles");
        idle();
        // Tapping Vehicles in the sidebar replaces the top fragment with the vehicle list.
        assertTrue(top(monitoring) instanceof VehiclesFragment);
    }

    /** Taps the nearest clickable view around the shown text, as a finger on it would. */
    private static void tapText(View root, String text) {
        View view = findShownText(root, text);
        assertNotNull(text, view);
        // Climbs from the text to the nearest clickable ancestor, which is the view that receives
        // the click.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static RecyclerView list(ActivityMonitoring monitoring) {
        return monitoring.findViewById(R.id.trackers_view);
    }

    static View row(RecyclerView list, String name) {
        View view = findShownText(list, name);
        // Climbs to the list's direct child, the row's root view, so the caller can look up the
        // row's checkbox or tap the row itself.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Rows that show an icon, an address and a position age. */
    private static int completeRows(RecyclerView list) {
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView address = row.findViewById(R.id.tv_vehicle_last_location);
            TextView age = row.findViewById(R.id.tv_last_update);
            ImageView icon = row.findViewById(R.id.iv_vehicle_icon);
            // A hidden list counts no rows even when they are bound, so the count also waits for
            // the list to be shown.
            if (list.isShown() && address.getText().length() > 0 && age.getText().length() > 0
                    && icon.getDrawable() != null) {
                rows++;
            }
        }
        return rows;
    }
}
