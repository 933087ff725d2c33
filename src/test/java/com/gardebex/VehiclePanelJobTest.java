/*
 * Drives the vehicle panel of the monitoring screen after a demo login and checks what it shows:
 * the toolbar and bottom-bar paging, the trips tab's rows, the empty state when the RPC port
 * refuses, and the track preview opened by tapping a drive. Two further tests call
 * TripReportGetRequest and ApikeyGetRequest directly, catching their answer in the Result
 * callback; one of them serves a hand-built JSON-RPC reply from a local HttpServer. The
 * package-level static helpers (openPanel, child, showPeriod, rows, text) are shared steps:
 * openPanel waits for the vehicle's data before pushing the panel, and showPeriod waits until the
 * chosen period's tab has finished loading, so later assertions read settled views.
 */
package com.gardebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draravex.utils.Screens;
import com.gardebex.api.ApikeyGetRequest;
import com.gardebex.api.TripReportGetRequest;
import com.gardebex.app.App;
import com.gardebex.app.AppLevelConstants.TimePeriod;
import com.gardebex.data.MMTripReportItem;
import com.gardebex.data.MMVehiclePosition;
import com.gardebex.datamodel.ConnectionSettingsData;
import com.gardebex.datamodel.VehiclesData;
import com.gardebex.map.TrackPreviewMapFragment;
import com.gardebex.vehicles.TripsTabFragment;
import com.gardebex.vehicles.VehicleFragment;
import com.gardebex.vehicles.VehicleTripsFragment;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.thrift.async.AsyncMethodCallback;
import org.junit.Test;

public class VehiclePanelJobTest extends AppTestBase {

    @Test
    public void panelShowsInactiveVehicleInToolbarAndBottomBarSwitchesPages() {
        VehicleFragment panel = openPanel(loginAs("demo", "demo123"), "v3");
        View root = panel.requireView();
        VehicleState state = App.instance().getData(VehiclesData.class).getVehicleStateByVehicleId("v3");

        assertEquals("Service truck", ((TextView) root.findViewById(R.id.tv_vehicle_name)).getText().toString());
        // openPanel has already waited for this address to be non-null, so the expected text is
        // defined.
        assertEquals(state.getLastPosition().getAddress().getMaxPreciseAddress(),
                ((TextView) root.findViewById(R.id.tv_vehicle_last_location)).getText().toString());
        assertFalse(((TextView) root.findViewById(R.id.tv_last_update)).getText().toString().isEmpty());
        // shadowOf reports which resource the drawable was created from, so the icon is compared
        // by resource id instead of by pixels.
        assertEquals(state.getVehicle().getDisplayIcon().resourceId,
                shadowOf(((ImageView) root.findViewById(R.id.iv_vehicle_icon)).getDrawable()).getCreatedFromResId());

        ViewPager pages = root.findViewById(R.id.viewpager);
        // Each tap checks one page index: event goes to 1, action to 2 and report back to 0, so a
        // pager that only steps forward would fail the last check.
        root.findViewById(R.id.bottom_nav_menu_event_item).performClick();
        assertEquals(1, pages.getCurrentItem());
        root.findViewById(R.id.bottom_nav_menu_action_item).performClick();
        assertEquals(2, pages.getCurrentItem());
        root.findViewById(R.id.bottom_nav_menu_report_item).performClick();
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void tripsTabListsDrivesAndStopsUnderTheirDates() {
        VehicleFragment panel = openPanel(loginAs("demo", "demo123"), "v1");
        // Today or yesterday always holds two of v1's drives, and so the stop between them.
        View tab = showPeriod(child(panel, VehicleTripsFragment.class), TimePeriod.TODAY);
        // Falls back to yesterday only when today lists no stop row; today's drives alone are not
        // enough.
        if (stops(tab) == 0) {
            tab = showPeriod(child(panel, VehicleTripsFragment.class), TimePeriod.YESTERDAY);
        }
        List<View> rows = rows(tab);
        assertTrue(stops(tab) > 0);
        // The first row carries the date header: two digits, one word, then a four-digit year.
        assertTrue(text(rows.get(0), R.id.tv_trips_date).matches("\\d\\d \\S+ \\d{4}"));
        int drives = 0;
        for (View row : rows) {
            // A row can hold a stop part, a drive part or both, so each part is checked on its own
            // when its view is present.
            if (row.findViewById(R.id.tv_trips_parking_start) != null) {
                assertTrue(text(row, R.id.tv_trips_parking_start).matches("\\d\\d:\\d\\d"));
                assertFalse(text(row, R.id.tv_trips_parking_duration).isEmpty());
                assertFalse(text(row, R.id.tv_trips_parking_address).isEmpty());
            }
            if (row.findViewById(R.id.tv_trips_driving_start) != null) {
                drives++;
                assertTrue(text(row, R.id.tv_trips_driving_start).matches("\\d\\d:\\d\\d"));
                assertFalse(text(row, R.id.tv_trips_driving_duration).isEmpty());
                // Commas become dots because Double.parseDouble accepts only a dot, while the
                // shown number may use a locale's comma.
                assertTrue(Double.parseDouble(text(row, R.id.tv_trips_driving_distance).replace(',', '.')) > 0);
                assertTrue(Double.parseDouble(text(row, R.id.tv_trips_driving_speed).replace(',', '.')) > 0);
            }
        }
        assertTrue(drives > 0);
    }

    @Test
    public void failedTripsRequestShowsNoTripsFound() throws Exception {
        ActivityMonitoring monitoring = loginAs("demo", "demo123");
        int closedPort;
        // Port 0 lets the system pick a free port; the socket closes at the end of the try, so
        // nothing listens there afterwards and the trips request fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        App.instance().getData(ConnectionSettingsData.class).setRPCPort(closedPort);
        View tab = showPeriod(child(openPanel(monitoring, "v1"), VehicleTripsFragment.class), TimePeriod.MONTH);
        assertNotNull(findShownText(tab, "No trips found"));
    }

    @Test
    public void tappingDriveShowsTheTrackOfItsTimeRange() {
        VehicleFragment panel = openPanel(loginAs("demo", "demo123"), "v1");
        View tab = showPeriod(child(panel, VehicleTripsFragment.class), TimePeriod.TODAY);
        // Unlike the stops test, this one falls back when today has no rows of any kind.
        if (rows(tab).isEmpty()) {
            tab = showPeriod(child(panel, VehicleTripsFragment.class), TimePeriod.YESTERDAY);
        }
        View drive = null;
        // Keeps the first drive row from the top; later drive rows do not replace it.
        for (View row : rows(tab)) {
            if (drive == null && row.findViewById(R.id.tv_trips_driving_start) != null) {
                drive = row;
            }
        }
        String shownStart = text(drive, R.id.tv_trips_driving_start);
        // A tap right after a refresh, before the rows are laid out again, opens nothing.
        RecyclerView list = tab.findViewById(R.id.rv_items);
        list.getAdapter().notifyDataSetChanged();
        drive.performClick();
        assertFalse(Screens.findTopmostFragment(ActivityMonitoring.instance()) instanceof TrackPreviewMapFragment);
        // Once the list no longer has a layout request pending, the same row view takes the tap.
        assertTrue(waitFor(() -> !list.isLayoutRequested()));
        drive.performClick();

        assertTrue(waitFor(() -> Screens.findTopmostFragment(ActivityMonitoring.instance()) instanceof TrackPreviewMapFragment));
        Bundle args = Screens.findTopmostFragment(ActivityMonitoring.instance()).requireArguments();
        long from = args.getLong(TrackPreviewMapFragment.ARG_START_MILLIS);
        long to = args.getLong(TrackPreviewMapFragment.ARG_END_MILLIS);
        // The start time shown as HH:mm in the default time zone must match the start millis given
        // to the preview.
        assertEquals(shownStart, new SimpleDateFormat("HH:mm").format(new Date(from)));
        VehiclesData vehicles = App.instance().getData(VehiclesData.class);
        List<MMVehiclePosition> track = vehicles.getVehicleStateByVehicleId("v1").getTrack();
        // The preview draws the vehicle's track; it must hold the trip's positions and no others.
        BooleanSupplier tripOnly = () -> {
            // The track is read while holding the VehiclesData object's monitor.
            synchronized (vehicles) {
                // At least two points, and every point's time must lie in from..to, both ends
                // included.
                return track.size() > 1 && track.stream().allMatch(
                        p -> p.getDtLastUpdate().getTime() >= from && p.getDtLastUpdate().getTime() <= to);
            }
        };
        assertTrue(waitFor(tripOnly));
        // A later reply (a recent-track request) must not replace it.
        long settled = System.currentTimeMillis() + 1500;
        // Waits about 1.5 s of real time without asserting on it, then the track must still hold
        // only the trip.
        waitFor(() -> System.currentTimeMillis() > settled);
        assertTrue(tripOnly.getAsBoolean());
    }

    @Test
    public void tripReportReadsColumnsByHeaderNameDropsMalformedRowsAndFailsOnMissingColumn() throws Exception {
        // address_fields names each position of an address array; the expected text shows street,
        // building, district, city and country in that order, and the empty parish does not
        // appear.
        String addressFields = "[\"street\",\"building\",\"city\",\"country\",\"region\",\"parish\",\"district\"]";
        String address = "[\"Main Street\",\"7\",\"Berlin\",\"Germany\",\"Berlin\",\"\",\"Mitte\"]";
        // The values follow the headers order below: distance 12.5, origin, start 1000, max speed
        // 90.0, an unused "x", fuel 4.2, end 1600, destination, and move time 600 in the last
        // column.
        String good = "[12.5," + address + ",1000,90.0,\"x\",4.2,1600," + address + ",600]";
        // Same row with a plain string where the origin address array belongs; only the good row
        // may come back.
        String malformed = "[12.5,\"no address\",1000,90.0,\"x\",4.2,1600," + address + ",600]";
        // The headers are in no natural order and include a column the parser must skip, so fields
        // can be found only by name.
        String headers = "\"kilometresTravelled\",\"origin\",\"startTime\",\"maxSpeed\",\"unused\",\"totalFuelConsumption\",\"endTime\",\"destination\"";
        String report = "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"startTime\":0,\"endTime\":2000,\"address_fields\":" + addressFields
                + ",\"headers\":[" + headers + ",\"moveTime\"],\"vehicles\":[{\"id\":\"v1\",\"rows\":[" + good + "," + malformed + "]}]}}";
        // Drops moveTime from the headers, which must make the whole request fail instead of
        // yielding trips.
        String missingColumn = report.replace(",\"moveTime\"]", "]");

        pointSettingsAtServer();
        HttpServer rpc = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A one-element array so the handler lambda reads whatever reply the test puts in it
        // later.
        String[] answer = {report};
        rpc.createContext("/rpc", exchange -> {
            byte[] body = answer[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        rpc.start();
        try {
            App.instance().getData(ConnectionSettingsData.class).setRPCPort(rpc.getAddress().getPort());
            Result<List<MMTripReportItem>> result = new Result<>();
            // run() is asserted on right after, so it has called the callback by the time it
            // returns.
            new TripReportGetRequest("key", "v1", 0, 2000, "en", result).run();
            assertEquals(1, result.value.size());
            MMTripReportItem trip = result.value.get(0);
            assertEquals(1000, trip.getStartTimeSec());
            assertEquals(1600, trip.getEndTimeSec());
            assertEquals(600, trip.getMotionTimeSec());
            assertEquals(12.5, trip.getDistanceKm(), 0);
            assertEquals(90.0, trip.getMaxSpeedKmPerH(), 0);
            assertEquals(4.2, trip.getFuelConsumption(), 0);
            assertEquals("Main Street, 7, Mitte, Berlin, Germany", trip.getDestinationAddress().getMaxPreciseAddress());

            answer[0] = missingColumn;
            Result<List<MMTripReportItem>> failed = new Result<>();
            new TripReportGetRequest("key", "v1", 0, 2000, "en", failed).run();
            assertNull(failed.value);
            assertNotNull(failed.error);
        } finally {
            // Stops the server with no delay.
            rpc.stop(0);
        }
    }

    @Test
    public void apikeyError402StillDeliversTheKeyOtherErrorsFail() {
        pointSettingsAtServer();
        Result<String> expired = new Result<>();
        // The "expired" account must still yield a non-empty key and no error, while a wrong
        // password must yield an error and no key.
        new ApikeyGetRequest("expired", "expired123", expired).run();
        assertNull(expired.error);
        assertFalse(expired.value.isEmpty());

        Result<String> wrong = new Result<>();
        new ApikeyGetRequest("demo", "wrong", wrong).run();
        assertNull(wrong.value);
        assertNotNull(wrong.error);
    }

    /**
     * Records whichever callback arrives; both fields stay null until then, which the tests read
     * as "not called".
     */
    private static class Result<T> implements AsyncMethodCallback<T> {
        T value;
        Exception error;

        @Override
        public void onComplete(T response) {
            value = response;
        }

        @Override
        public void onError(Exception exception) {
            error = exception;
        }
    }

    /** Opens the vehicle's panel as its map callout does, once the list and positions are in. */
    static VehicleFragment openPanel(ActivityMonitoring monitoring, String vehicleId) {
        // Waits for the vehicle's state, its last position and that position's address, since the
        // panel tests read the address.
        assertTrue(waitFor(() -> {
            VehicleState state = App.instance().getData(VehiclesData.class).getVehicleStateByVehicleId(vehicleId);
            return state != null && state.getLastPosition() != null && state.getLastPosition().getAddress() != null;
        }));
        Bundle args = new Bundle();
        args.putString(VehicleFragment.ARG_VEHICLE_ID, vehicleId);
        monitoring.pushFragment(VehicleFragment.class, args, false);
        assertTrue(waitFor(() -> Screens.findTopmostFragment(monitoring) instanceof VehicleFragment));
        return (VehicleFragment) Screens.findTopmostFragment(monitoring);
    }

    /**
     * Returns the first child fragment of the type; throwing AssertionError makes a missing page
     * fail the test with the type's name.
     */
    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the period's tab on a trips or events page and returns the tab's view once it no longer waits. */
    static View showPeriod(Fragment page, TimePeriod period) {
        TabLayout tabs = page.requireView().findViewById(R.id.sliding_tabs);
        // The tab index is the period's ordinal, so TimePeriod's order must match the order of the
        // tabs.
        tabs.getTabAt(period.ordinal()).view.performClick();
        View[] shown = new View[1];
        assertTrue("the " + period + " tab still waits", waitFor(() -> {
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                // Several tabs may exist at once, so the one showing this period is found through
                // its ARG_PERIOD argument, and only once it has a view.
                if (tab.getView() != null && period == tab.requireArguments().getParcelable(TripsTabFragment.ARG_PERIOD)) {
                    View view = tab.getView();
                    RecyclerView list = view.findViewById(R.id.rv_items);
                    boolean listed = list.getVisibility() == View.VISIBLE && list.getChildCount() > 0;
                    // Ready means the receiving notice is gone and either the list shows rows or
                    // the no-info text is shown.
                    if (view.findViewById(R.id.tv_receiving_info).getVisibility() == View.GONE
                            && (listed || view.findViewById(R.id.tv_no_info).getVisibility() == View.VISIBLE)) {
                        shown[0] = view;
                        return true;
                    }
                }
            }
            return false;
        }));
        // The single-element array carries the view out of the lambda.
        return shown[0];
    }

    /** The shown rows of a tab's list, top down. */
    static List<View> rows(View tab) {
        RecyclerView list = tab.findViewById(R.id.rv_items);
        List<View> rows = new ArrayList<>();
        // An invisible list gives no rows, as when the no-info text is shown.
        if (list.getVisibility() == View.VISIBLE) {
            // Only the laid-out child views are returned, which can be fewer than the adapter's
            // items.
            for (int i = 0; i < list.getChildCount(); i++) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static long stops(View tab) {
        // A stop is any row that holds a parking start view.
        return rows(tab).stream().filter(row -> row.findViewById(R.id.tv_trips_parking_start) != null).count();
    }

    static String text(View row, int id) {
        // The view must exist and be a TextView, otherwise this throws.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
