/*
 * Fetches trip reports and events for one vehicle over a time period through ConnectionModule, and
 * stores them in the app-wide TripReportsData and EventsData stores. Trip reports go to both the
 * store and the caller's callback. Events reach callers only through EventsData, after a second
 * request fills in addresses for events that have a position. Stopping or logging out clears both
 * stores.
 */
package com.gardebex.modules;

import com.gardebex.MonitoringLogger;
import com.gardebex.app.App;
import com.gardebex.app.AppLevelConstants;
import com.gardebex.app.IModule;
import com.gardebex.data.MMAddressInfo;
import com.gardebex.data.MMEvent;
import com.gardebex.data.MMTripReportItem;
import com.gardebex.datamodel.EventsData;
import com.gardebex.datamodel.TripReportsData;
import com.gardebex.utils.DateUtils;

import dispatch.common.GeoPoint;
import dispatch.server.thrift.backend.MonitoringObjectEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.thrift.async.AsyncMethodCallback;

public class VehicleHistoryModule implements IModule
{
    public void requestTripsReport(final String _vehicleId, final AppLevelConstants.TimePeriod _period, final AsyncMethodCallback<List<MMTripReportItem>> _listener)
    {
        // Period bounds come from DateUtils and are passed to ConnectionModule unchanged.
        final long periodStart   = DateUtils.getStartOfPeriod(_period);
        final long periodEnd     = DateUtils.getEndOfPeriod(_period);

        ConnectionModule module = App.instance().getModule(ConnectionModule.class);
        module.getTripReports(_vehicleId, periodStart, periodEnd, new AsyncMethodCallback<List<MMTripReportItem>>() {
            @Override
            public void onComplete(List<MMTripReportItem> mmTripReportItems) {
                // The store is updated before the listener runs, so a listener reading
                // TripReportsData already sees the new report.
                TripReportsData data = App.instance().getData(TripReportsData.class);
                data.updateReport(_vehicleId, _period, mmTripReportItems);

                _listener.onComplete(mmTripReportItems);
            }

            @Override
            public void onError(Exception e) {
                MonitoringLogger.instance().logError(e);

                _listener.onError(e);
            }
        });
    }

    public void requestEvents(final String _vehicleId, final AppLevelConstants.TimePeriod _period)
    {
        EventsData eventsData = App.instance().getData(EventsData.class);
        // Stored events for this vehicle and period decide whether to fetch at all and where the
        // fetch begins.
        List<MMEvent> events = eventsData.getEvents(_vehicleId, _period);

        // don't receive events data for other periods except current day
        if (!events.isEmpty() && _period != AppLevelConstants.TimePeriod.TODAY)
            return;

        // Builds UTC timestamps with a literal Z suffix. Locale.US keeps the digits and fields in
        // a fixed form whatever the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Times are in seconds, hence the later multiplication by 1000. Example: a last stored
        // event captured at 1000 makes the fetch start at 1001, which becomes new Date(1001000) in
        // milliseconds. The last stored event is taken as the newest.
        long captureStartTime = events.isEmpty() ? DateUtils.getStartOfPeriod(_period) : events.get(events.size() - 1).getCapturedTime() + 1; // +1s for skip last event
        String strCaptureStartTime = dateFormat.format(new Date(captureStartTime * 1000));
        String strCaptureEndTime = dateFormat.format(new Date(DateUtils.getEndOfPeriod(_period) * 1000));

        ConnectionModule connectionModule = App.instance().getModule(ConnectionModule.class);
        connectionModule.getMonitoringObjectEvents(Collections.singletonList(_vehicleId), strCaptureStartTime, strCaptureEndTime
                                                    , new AsyncMethodCallback<List<MonitoringObjectEvent>>() {
            @Override
            public void onComplete(List<MonitoringObjectEvent> monitoringObjectEvents) {
                // events keeps every fetched event in reply order. positionedEvents and
                // addressSearchPoints grow together, so index i in one matches index i in the
                // other.
                final List<MMEvent> events = new ArrayList<>(monitoringObjectEvents.size());
                // events that have a position, in the same order as the address search points
                final List<MMEvent> positionedEvents = new ArrayList<>(monitoringObjectEvents.size());

                List<GeoPoint> addressSearchPoints = new ArrayList<>(monitoringObjectEvents.size());
                for (MonitoringObjectEvent event : monitoringObjectEvents)
                {
                    MMEvent mmEvent = new MMEvent(event);
                    if (mmEvent.getPosition() != null)
                    {
                        // GeoPoint is built with longitude first, then latitude.
                        addressSearchPoints.add(new GeoPoint(mmEvent.getPosition().getLongitude(), mmEvent.getPosition().getLatitude()));
                        positionedEvents.add(mmEvent);
                    }
                    events.add(mmEvent);
                }

                if (addressSearchPoints.isEmpty())
                {
                    // update events data
                    EventsData eventsData = App.instance().getData(EventsData.class);
                    eventsData.appendEvents(_vehicleId, _period, events);
                }
                else
                {
                    ConnectionModule connectionModule = App.instance().getModule(ConnectionModule.class);
                    connectionModule.requestAddresses(addressSearchPoints, new AsyncMethodCallback<List<MMAddressInfo>>() {
                        @Override
                        public void onComplete(List<MMAddressInfo> mmAddressInfos) {
                            // Addresses are applied by index up to the shorter of the two lists.
                            for (int i = 0; i < mmAddressInfos.size() && i < positionedEvents.size(); ++i)
                                positionedEvents.get(i).setAddress(mmAddressInfos.get(i));

                            EventsData eventsData = App.instance().getData(EventsData.class);
                            eventsData.appendEvents(_vehicleId, _period, events);
                        }

                        @Override
                        public void onError(Exception e) {
                            // On failure the error is only logged, and the fetched events are not
                            // appended.
                            MonitoringLogger.instance().logError(e);
                        }
                    });
                }
            }

            @Override
            public void onError(Exception e) {
                // Fetch errors are only logged; the caller is not told.
                MonitoringLogger.instance().logError(e);
            }
        });
    }

    @Override
    public void start()
    {
    }

    @Override
    public void stop()
    {
        // Both stores are cleared, so data from this session does not carry over to the next start
        // or user.
        App.instance().getData(TripReportsData.class).clearData();
        App.instance().getData(EventsData.class).clearData();
    }

    @Override
    public void logout()
    {
        // Logging out clears the same stores as stopping.
        stop();
    }
}
