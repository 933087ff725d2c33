/*
 * Checks the vehicle panel's events tab and the code under it. It covers the rows each period tab
 * lists, what tapping an event opens on the preview map, how server event types map to app types,
 * descriptions and icons, and the time window VehicleHistoryModule asks for in each period. The UI
 * tests log in as demo, open vehicle v4's panel and reuse VehiclePanelJobTest's helpers to switch
 * period tabs and read their rows. historyRequestsAskForEachPeriodsWindow instead puts
 * RecordingConnection ahead of the app's modules, so requests are captured rather than sent. resId
 * and field read values that Robolectric shadows or osmdroid private fields keep.
 */
package com.gardebex;

import static com.gardebex.VehiclePanelJobTest.child;
import static com.gardebex.VehiclePanelJobTest.openPanel;
import static com.gardebex.VehiclePanelJobTest.rows;
import static com.gardebex.VehiclePanelJobTest.showPeriod;
import static com.gardebex.VehiclePanelJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.draravex.utils.Screens;
import com.gardebex.app.App;
import com.gardebex.app.AppLevelConstants.TimePeriod;
import com.gardebex.data.MMEvent;
import com.gardebex.data.MMTripReportItem;
import com.gardebex.datamodel.EventsData;
import com.gardebex.map.EventPreviewMapFragment;
import com.gardebex.modules.ConnectionModule;
import com.gardebex.modules.VehicleHistoryModule;
import com.gardebex.vehicles.VehicleEventsFragment;
import com.gardebex.vehicles.VehicleFragment;

import dispatch.server.thrift.backend.EventType;
import dispatch.server.thrift.backend.MonitoringObjectEvent;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.thrift.async.AsyncMethodCallback;
import org.junit.Test;
import org.osmdroid.bonuspack.overlays.Marker;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

public class EventsJobTest extends AppTestBase {

    @Test
    public void eventTabsListTheirPeriodsEventsWhenTheyArrive() {
        VehicleFragment panel = openPanel(loginAs("demo", "demo123"), "v4");
        panel.requireView().findViewById(R.id.bottom_nav_menu_event_item).performClick();
        VehicleEventsFragment events = child(panel, VehicleEventsFragment.class);
        // v4's only event, 2h45m old, is today's or yesterday's, never both.
        View today = showPeriod(events, TimePeriod.TODAY);
        View yesterday = showPeriod(events, TimePeriod.YESTERDAY);
        // Whichever tab holds the event, the other must show the empty message; choosing the tab
        // this way keeps the test passing whether the run falls less or more than 2h45m after
        // midnight.
        View listed = rows(today).isEmpty() ? yesterday : today;
        assertNotNull(findShownText(listed == today ? yesterday : today, "No events found"));

        List<View> rows = rows(listed);
        // Two rows: a date header followed by the event row itself.
        assertEquals(2, rows.size());
        // The header date is a two-digit day, a month word and a four-digit year.
        assertTrue(text(rows.get(0), R.id.tv_trips_date).matches("\\d\\d \\S+ \\d{4}"));
        View row = rows.get(1);
        assertTrue(text(row, R.id.tv_event_time).matches("\\d\\d:\\d\\d"));
        assertEquals("Inactivity began", text(row, R.id.tv_event_description));
        // Drawables cannot be compared by value, so the resource each was created from is compared
        // instead.
        assertEquals(R.drawable.ic_event_inactivity_begin, resId(((ImageView) row.findViewById(R.id.iv_event_icon)).getDrawable()));
        // The address must start with the street and number from the test data; anything after
        // them is not checked.
        assertTrue(text(row, R.id.tv_event_address).startsWith("Alexanderplatz, 1"));

        // The week and month tabs refresh too when their replies come.
        showPeriod(events, TimePeriod.WEEK);
        showPeriod(events, TimePeriod.MONTH);
    }

    @Test
    public void tappingEventShowsItsMarkerOnThePreviewMap() throws Exception {
        VehicleFragment panel = openPanel(loginAs("demo", "demo123"), "v4");
        panel.requireView().findViewById(R.id.bottom_nav_menu_event_item).performClick();
        VehicleEventsFragment events = child(panel, VehicleEventsFragment.class);
        // Falls back to yesterday when the event lies before midnight, as in the first test.
        View tab = showPeriod(events, TimePeriod.TODAY);
        if (rows(tab).isEmpty()) {
            tab = showPeriod(events, TimePeriod.YESTERDAY);
        }
        // A tap right after a refresh, before the rows are laid out again, opens nothing.
        ((RecyclerView) tab.findViewById(R.id.rv_items)).getAdapter().notifyDataSetChanged();
        // This click comes while the list still waits for layout and is expected to be ignored:
        // the topmost fragment must not be the preview.
        rows(tab).get(1).performClick();
        assertFalse(Screens.findTopmostFragment(ActivityMonitoring.instance()) instanceof EventPreviewMapFragment);
        // A copy the lambda can capture, since tab is reassigned above and so is not effectively
        // final.
        View laidOut = tab;
        // Waits until the list has been laid out again, so the second click lands on a bound row
        // and opens the preview.
        assertTrue(waitFor(() -> !((RecyclerView) laidOut.findViewById(R.id.rv_items)).isLayoutRequested()));
        rows(tab).get(1).performClick();

        assertTrue(waitFor(() -> Screens.findTopmostFragment(ActivityMonitoring.instance()) instanceof EventPreviewMapFragment));
        EventPreviewMapFragment preview = (EventPreviewMapFragment) Screens.findTopmostFragment(ActivityMonitoring.instance());
        // The event handed over in the fragment's arguments supplies the capture time the snippet
        // is checked against.
        MMEvent event = preview.requireArguments().getParcelable(EventPreviewMapFragment.ARG_EVENT);
        // Keeps the last Marker among the map's overlays; other overlay types are skipped.
        Marker marker = null;
        for (Overlay overlay : ((MapView) preview.requireView().findViewById(R.id.map_surface_view)).getOverlays()) {
            if (overlay instanceof Marker) {
                marker = (Marker) overlay;
            }
        }
        assertNotNull(marker);
        // Title, snippet, icon and position are private marker fields read by reflection.
        assertEquals("Inactivity began", field(marker, "mTitle"));
        // The snippet is the capture time, stored in seconds and so multiplied by 1000 for Date,
        // formatted as dd MMM yyyy in US English.
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date(event.getCapturedTime() * 1000L)),
                field(marker, "mSnippet"));
        assertEquals(R.drawable.ic_event_inactivity_begin, resId((Drawable) field(marker, "mImage")));
        GeoPoint at = (GeoPoint) field(marker, "mPosition");
        // The position must equal these coordinates within 1e-6 degrees, roughly a tenth of a
        // metre.
        assertEquals(52.5219, at.getLatitude(), 1e-6);
        assertEquals(13.4132, at.getLongitude(), 1e-6);
    }

    @Test
    public void eventTypesMapToTheirOwnTypeDescriptionAndIcon() {
        // Collects the app's type names so each server type can be checked for a namesake.
        Set<String> types = new HashSet<>();
        for (MMEvent.Type type : MMEvent.Type.values()) {
            types.add(type.name());
        }
        for (EventType type : EventType.values()) {
            // A server type X maps to the app type itX when such a constant exists, and to
            // itUnknown otherwise; HarshTurnEnd, for example, must become itHarshTurnEnd if that
            // constant is defined.
            String same = "it" + type.name();
            assertEquals(type.name(), types.contains(same) ? same : "itUnknown", event(type).getEventType().name());
        }

        // A server event with no type falls back to itUnknown, the unknown description and the
        // generic icon.
        MMEvent event = event(null);
        assertEquals(MMEvent.Type.itUnknown, event.getEventType());
        assertEquals(R.string.event_unknown, event.getDescriptionStringId());
        assertEquals(R.drawable.ic_event, event.getIconResourceId());
        // Every type has a description of its own.
        Set<Integer> descriptions = new HashSet<>();
        for (MMEvent.Type type : MMEvent.Type.values()) {
            event.setEventType(type);
            descriptions.add(event.getDescriptionStringId());
        }
        // The set is as large as the enum only if no two types share a description string.
        assertEquals(MMEvent.Type.values().length, descriptions.size());

        event = event(EventType.HarshTurnEnd);
        assertEquals(R.string.event_harsh_turn_end, event.getDescriptionStringId());
        assertEquals(R.drawable.ic_event_harsh_turning_end, event.getIconResourceId());
        event = event(EventType.SpeedingOnRoadBegin);
        assertEquals(R.string.event_speeding_on_road_begin, event.getDescriptionStringId());
        assertEquals(R.drawable.ic_event_speeding_onroad_begin, event.getIconResourceId());
        // Types without an icon of their own get the generic one.
        event = event(EventType.TripStart);
        assertEquals(R.string.event_trip_start, event.getDescriptionStringId());
        assertEquals(R.drawable.ic_event, event.getIconResourceId());
    }

    @Test
    public void historyRequestsAskForEachPeriodsWindow() throws Exception {
        RecordingConnection connection = new RecordingConnection();
        // The app's private module list is reached by reflection; the recording module goes in at
        // index 0, ahead of the real connection module, and the test relies on history requests
        // reaching it there.
        Field modules = com.gardebex.app.App.class.getDeclaredField("m_modules");
        modules.setAccessible(true);
        ((List<Object>) modules.get(App.instance())).add(0, connection);
        VehicleHistoryModule history = App.instance().getModule(VehicleHistoryModule.class);

        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);
        // The week starts on the default locale's first day, for example Monday in Germany and
        // Sunday in the US.
        DayOfWeek firstDay = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        // Expected window starts indexed by TimePeriod ordinal, so this order must match the
        // enum's: today, yesterday, start of this week, first of this month.
        LocalDate[] starts = {today, today.minusDays(1), today.with(TemporalAdjusters.previousOrSame(firstDay)), today.withDayOfMonth(1)};
        // Today's midnight in epoch seconds; it closes yesterday's window.
        long midnight = today.atStartOfDay(zone).toEpochSecond();
        for (TimePeriod period : TimePeriod.values()) {
            long start = starts[period.ordinal()].atStartOfDay(zone).toEpochSecond();
            // Read just before the requests, so an end taken during them is at or after it; the
            // two seconds of slack absorb the time the calls take.
            long now = System.currentTimeMillis() / 1000;
            history.requestEvents("v1", period);
            history.requestTripsReport("v1", period, null);
            assertEquals(period.name(), start, connection.eventsFrom);
            assertEquals(period.name(), start, connection.tripsFrom);
            // Yesterday ends at today's midnight; every other period runs up to the moment of the
            // request.
            if (period == TimePeriod.YESTERDAY) {
                assertEquals(midnight, connection.eventsTo);
                assertEquals(midnight, connection.tripsTo);
            } else {
                assertTrue(period.name(), connection.eventsTo >= now && connection.eventsTo <= now + 2);
                assertTrue(period.name(), connection.tripsTo >= now && connection.tripsTo <= now + 2);
            }
        }

        // Today goes on from just after the newest event held; a past period already held is not asked again.
        EventsData data = App.instance().getData(EventsData.class);
        MMEvent held = event(EventType.Stop);
        // One minute past midnight, so the next request for today must start one second later, at
        // midnight plus 61.
        held.setCapturedTime(midnight + 60);
        data.appendEvents("v1", TimePeriod.TODAY, new ArrayList<>(Collections.singletonList(held)));
        history.requestEvents("v1", TimePeriod.TODAY);
        assertEquals(midnight + 61, connection.eventsFrom);
        data.appendEvents("v1", TimePeriod.YESTERDAY, new ArrayList<>(Collections.singletonList(held)));
        // Sentinel: if no request is sent for yesterday, eventsFrom keeps -1.
        connection.eventsFrom = -1;
        history.requestEvents("v1", TimePeriod.YESTERDAY);
        assertEquals(-1, connection.eventsFrom);
    }

    /** Takes the place of the server connection and keeps the window of the last request. */
    private static class RecordingConnection extends ConnectionModule {
        /**
         * Epoch seconds of the last events window and the last trips window requested.
         */
        long eventsFrom, eventsTo, tripsFrom, tripsTo;

        /**
         * Neither override calls its callback, so each request is captured and never answered.
         */
        @Override
        public void getMonitoringObjectEvents(List<String> list, String strStartTime, String strEndTime,
                                              AsyncMethodCallback<List<MonitoringObjectEvent>> resultHandler) {
            // Event windows arrive as ISO-8601 instant strings and are parsed back to epoch
            // seconds so they can be compared with the expected windows.
            eventsFrom = Instant.parse(strStartTime).getEpochSecond();
            eventsTo = Instant.parse(strEndTime).getEpochSecond();
        }

        @Override
        public void getTripReports(String vehicleId, long start, long end, AsyncMethodCallback<List<MMTripReportItem>> resultHandler) {
            // Trip windows already arrive in epoch seconds and are stored unchanged.
            tripsFrom = start;
            tripsTo = end;
        }
    }

    private static MMEvent event(EventType type) {
        // Wraps a bare server event with only its type set; a null type yields an event with no
        // type.
        MonitoringObjectEvent event = new MonitoringObjectEvent();
        event.setType(type);
        return new MMEvent(event);
    }

    private static int resId(Drawable drawable) {
        // Robolectric's drawable shadow records the resource id the drawable was loaded from.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own class, so a field declared in a
        // superclass is not found here.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
