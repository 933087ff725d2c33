/*
 * Draws either one event marker or the tracks of a list of vehicles on an osmdroid map, and
 * supplies the bounding box used to center it. setPreviewEvent and setPreviewVehicles switch
 * between these two modes, store the data in shared fields and call rebuildOverlays.
 * rebuildOverlays clears the map's overlays and rebuilds them from those fields. Track points come
 * from the ITrackProvider set through setTrackProvider, and the polylines built from them are
 * cached per vehicle id. Rebuilds only take effect after onBind has created the icons overlay.
 */
package com.gardebex.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.draravex.fragments.NFragment;
import com.draravex.utils.ThreadUtils;
import com.gardebex.BoundingBox;
import com.gardebex.MonitoringLogger;
import com.gardebex.R;
import com.gardebex.VehicleState;
import com.gardebex.data.MMEvent;
import com.gardebex.data.MMGeoPoint;
import com.gardebex.data.MMVehiclePosition;
import com.gardebex.interfaces.ITrackProvider;
import com.gardebex.utils.CommonUtils;
import com.gardebex.view.navielmap.DraravexOverlay;
import com.gardebex.view.navielmap.DraravexResourceProxy;
import com.gardebex.view.navielmap.items.DraravexOverlayItem;
import com.gardebex.view.navielmap.items.OwnPolyline;
import com.gardebex.view.navielmap.items.TrackPointsOverlay;
import com.gardebex.view.navielmap.items.VehicleOverlayItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.osmdroid.bonuspack.overlays.Marker;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.OverlayManager;

public class MapController extends BaseMapController implements ItemizedIconOverlay.OnItemGestureListener<DraravexOverlayItem> {
    private MMEvent mPreviewEvent;

    private List<VehicleState> mPreviewVehicles;
    private boolean mVehicleMarkerVisible;
    private String mCurrentVehicleId;

    private DraravexOverlay mIconsOverlay;
    private ITrackProvider mTrackProvider;

    DraravexResourceProxy m_resourceProxy = null;

    /**
     * Maps a vehicle id to the polylines built for its track, together with the track size they
     * were built from.
     */
    private final HashMap<String, CachedTrack> mTrackPolylineCache = new HashMap<>();

    /**
     * Pairs a track's point count at build time with its polylines; rebuildOverlays compares that
     * count with the current track size to decide whether to rebuild.
     */
    private class CachedTrack {
        final int pointsCount;
        final List<OwnPolyline> polylines;

        CachedTrack(int count, List<OwnPolyline> polylines) {
            pointsCount = count;
            this.polylines = polylines;
        }
    }

    public MapController(NFragment context) {
        super(context);
    }

    @Override
    protected void onBind(View bindView, Bundle savedInstanceState) {
        super.onBind(bindView, savedInstanceState);
        // The proxy and overlay are created on each bind. The overlay starts with an empty item
        // list, is given this controller (which implements the item gesture callbacks below) and
        // is refilled on each rebuild.
        m_resourceProxy = new DraravexResourceProxy(requireActivity());
        mIconsOverlay = new DraravexOverlay(this,
                new ArrayList<>(), this,
                m_resourceProxy);
        // Tapping an item also gives it focus.
        mIconsOverlay.setFocusItemsOnTap(true);
    }

    @Override
    protected void onUnbind() {
        // Items are dropped before the base unbind, and follow mode is reset to true so centering
        // is enabled again on the next bind.
        mIconsOverlay.removeAllItems();
        setFollow(true);
        super.onUnbind();
    }

    @Override
    public void rebuildOverlays(boolean centerMap) {
        // Does nothing until the map view exists and onBind has created the icons overlay. The
        // overlay list and icon items are cleared first, so nothing from the previous mode stays
        // on the map.
        if (mMapView != null && mIconsOverlay != null) {
            Context ctx = mMapView.getContext();
            Resources rs = ctx.getResources();
            List<Overlay> overlays = mMapView.getOverlays();
            DisplayMetrics dm = getDispayMetrics();
            overlays.clear();

            mIconsOverlay.removeAllItems();

            // Event mode: anchor (0.5, 1.0) puts the bottom center of the stub icon on the event
            // position.
            if (null != mPreviewEvent && null != mPreviewEvent.getPosition()) {
                MMGeoPoint eventPoint = mPreviewEvent.getPosition();
                Marker marker = new Marker(mMapView);
                marker.setPosition(new GeoPoint(eventPoint.getLatitude(), eventPoint.getLongitude()));
                marker.setAnchor(0.5f, 1.0f);
                marker.setIcon(ContextCompat.getDrawable(ctx, R.drawable.ic_marker_stub));
                marker.setImage(ContextCompat.getDrawable(ctx, mPreviewEvent.getIconResourceId()));
                marker.setTitle(rs.getString(mPreviewEvent.getDescriptionStringId()));
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                // Captured time is in seconds; multiplying by 1000L gives milliseconds in long
                // arithmetic, e.g. 90 becomes 90000 ms.
                marker.setSnippet(dateFormat.format(new Date(mPreviewEvent.getCapturedTime() * 1000L)));
                ThreadUtils.postOnMain(marker::showInfoWindow);
                overlays.add(marker);
            }
            if (null != mPreviewVehicles && !mPreviewVehicles.isEmpty()) {
                // Sizes scale with scaledDensity. For example, at 2.0 lines are 12 px wide and
                // point markers have radius 14.4 and size (int) 28.8 = 28.
                float polylineWidth = getDispayMetrics().scaledDensity * 6.0f;
                float markerRadius = polylineWidth * 1.2f;
                OverlayManager manager = mMapView.getOverlayManager();
                for (VehicleState vehicleState : mPreviewVehicles) {
                    FragmentActivity activity = getActivity();
                    // Without an activity the rebuild stops here, before the icons overlay is
                    // re-added and the map is invalidated.
                    if (activity == null) return;

                    String vehicleId = vehicleState.getVehicle().getId();
                    List<MMVehiclePosition> track = mTrackProvider.getTrack(vehicleId);
                    CachedTrack cachedTrack = mTrackPolylineCache.get(vehicleId);
                    // Polylines are rebuilt when there is no cache entry or the track length
                    // changed. Otherwise they are reused and only the width is reapplied, since it
                    // follows the current display metrics.
                    if (cachedTrack == null || cachedTrack.pointsCount != track.size()) {
                        List<OwnPolyline> polylines = new ArrayList<>();
                        List<List<GeoPoint>> partitionedPolylines = partitionTrack(track);
                        for (List<GeoPoint> segment : partitionedPolylines) {

                            OwnPolyline polyline = new OwnPolyline(activity);
                            polyline.setPoints(segment);
                            polyline.setGeodesic(true);
                            polyline.setWidth(polylineWidth);
                            polyline.setColor(vehicleState.getVehicle().getDisplayColor());
                            polyline.setTitle(vehicleState.getVehicle().getName());
                            polylines.add(polyline);
                        }
                        cachedTrack = new CachedTrack(track.size(), polylines);
                        mTrackPolylineCache.put(vehicleId, cachedTrack);
                    } else {
                        for (OwnPolyline polyline : cachedTrack.polylines) {
                            polyline.setWidth(polylineWidth);
                        }
                    }

                    // Polylines go in before the track-point overlay, so points draw over the
                    // lines; both must be added on every rebuild because the overlay list was
                    // cleared.
                    manager.addAll(cachedTrack.polylines);
                    manager.add(new TrackPointsOverlay(activity, track, polylineWidth, markerRadius,
                            (int) (markerRadius * 2), Color.WHITE));

                    // A vehicle icon is added only when markers are enabled and the vehicle has a
                    // last known position.
                    if (mVehicleMarkerVisible && vehicleState.getLastPosition() != null) {
                        VehicleOverlayItem item = new VehicleOverlayItem(vehicleState, dm);
                        mIconsOverlay.addItem(item);
                    }
                }
            }

            // Added last so the icons draw above the event marker and the tracks.
            overlays.add(mIconsOverlay);
            // Centering needs both the caller's request and follow mode.
            if (centerMap && isFollow()) {
                centerMapAtDisplayedIcons();
            }
            mMapView.invalidate();
        }
    }

    /**
     * Reports a gap between two consecutive positions in three cases: more than 600 s apart, a
     * jump implying over 500 km/h, or over 1000 m with no time difference. Seconds are truncated
     * from milliseconds. Example: 60 s apart allows 500*60*1000/3600 ≈ 8333 m, so a 9 km jump
     * splits, while 700 s apart splits at any distance.
     */
    private boolean _shouldSplitTrack(MMVehiclePosition prevPosition, MMVehiclePosition position) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(
                position.getDtLastUpdate().getTime() -
                        prevPosition.getDtLastUpdate().getTime());
        if (seconds > TimeUnit.MINUTES.toSeconds(10L))
            return true;

        final double distance = CommonUtils.calcDistanceInMeters(prevPosition.getLatitude(), prevPosition.getLongitude(),
                position.getLatitude(), position.getLongitude());

        // If object moved more then 500km/hour that's bad
        if (seconds != 0 && distance > ((500d * seconds * 1000) / TimeUnit.HOURS.toSeconds(1)))
            return true;

        return (seconds == 0 && distance > 1000d); // we have same data. But distance difference is awful
    }

    /**
     * Turns positions into GeoPoint lists, starting a new list at each gap and whenever the
     * current list already holds more than 50 points. On a size split the point ends the old list
     * and also starts the next, so the polylines join; on a gap it only starts the next, leaving a
     * break. Example: 60 points with no gaps give lists of 52 and 9 points, both holding the point
     * at index 51. An empty track gives an empty result.
     */
    private List<List<GeoPoint>> partitionTrack(List<MMVehiclePosition> track) {
        List<List<GeoPoint>> result = new ArrayList<>();
        List<GeoPoint> segment = new ArrayList<>();
        for (int i = 0; i < track.size(); i++) {
            GeoPoint point = new GeoPoint(track.get(i).getLatitude(), track.get(i).getLongitude());
            boolean split = i > 0 && _shouldSplitTrack(track.get(i - 1), track.get(i));
            boolean limitExceed = segment.size() > 50;
            if (split || limitExceed) {
                if (limitExceed)
                    segment.add(point);
                if (!segment.isEmpty())
                    result.add(segment);
                segment = new ArrayList<>();
            }
            segment.add(point);
        }
        if (!segment.isEmpty())
            result.add(segment);
        return result;
    }

    /**
     * Event mode: clears vehicles and hides markers, then rebuilds with centering requested;
     * mCurrentVehicleId keeps its value.
     */
    public void setPreviewEvent(MMEvent previewEvent) {
        mPreviewEvent = previewEvent;
        mPreviewVehicles = null;
        mVehicleMarkerVisible = false;
        rebuildOverlays(true);
    }

    /**
     * Switches to vehicle mode and drops any event. currentVehicleId becomes the current vehicle id
     * used to filter the bounding box.
     */
    public void setPreviewVehicles(List<VehicleState> vehicleStates, String currentVehicleId, boolean vehicleMarkerVisible) {
        // The list is stored as given, and later rebuilds and bounding-box calls read it again.
        // vehicleMarkerVisible chooses between icon mode and whole-track mode.
        mPreviewEvent = null;
        mPreviewVehicles = vehicleStates;
        mVehicleMarkerVisible = vehicleMarkerVisible;
        mCurrentVehicleId = currentVehicleId;
        rebuildOverlays(true);
    }

    /**
     * Only recenters and does not rebuild overlays. The id narrows the bounding box in marker
     * mode, and an empty or null id skips the recenter.
     */
    public void setCurrentVehicleId(String vehicleId) {
        mCurrentVehicleId = vehicleId;
        if (!TextUtils.isEmpty(vehicleId) && isFollow()) {
            centerMapAtDisplayedIcons();
            invalidate();
        }
    }

    /**
     * Collects the points to frame. With markers visible, that is each vehicle's last position,
     * narrowed to mCurrentVehicleId when it is set. Otherwise it is every track point of every
     * vehicle, with no id filter. In event mode the event position is added. Returns null when no
     * point was added, or when any step throws, after logging the exception.
     */
    @Override
    protected BoundingBox getBoundingBox() {
        boolean hasPoints = false;
        BoundingBox bbox = null;
        try {
            bbox = new BoundingBox();
            if (null != mPreviewVehicles && !mPreviewVehicles.isEmpty()) {
                for (VehicleState state : mPreviewVehicles) {
                    if (mVehicleMarkerVisible) {
                        if (!TextUtils.isEmpty(mCurrentVehicleId) && !TextUtils.equals(mCurrentVehicleId, state.getVehicle().getId())) {
                            continue;
                        }

                        MMVehiclePosition lastPosition = state.getLastPosition();
                        if (lastPosition == null) {
                            continue;
                        }

                        bbox.addPoint(lastPosition.getLatitude(), lastPosition.getLongitude());
                        hasPoints = true;
                    } else {
                        List<MMVehiclePosition> track = mTrackProvider.getTrack(state.getVehicle().getId());
                        for (MMVehiclePosition pos : track) {
                            bbox.addPoint(pos.getLatitude(), pos.getLongitude());
                            hasPoints = true;
                        }
                    }
                }
            }
            if (null != mPreviewEvent) {
                MMGeoPoint eventPoint = mPreviewEvent.getPosition();
                if (null != eventPoint) {
                    bbox.addPoint(eventPoint.getLatitude(), eventPoint.getLongitude());
                    hasPoints = true;
                }
            }
        } catch (Exception e) {
            MonitoringLogger.instance().logError(e);
            return null;
        }

        return hasPoints ? bbox : null;
    }

    /**
     * Must be set before vehicles are previewed: rebuildOverlays and getBoundingBox call the
     * provider without a null check.
     */
    public void setTrackProvider(ITrackProvider trackProvider) {
        mTrackProvider = trackProvider;
    }

    /**
     * Returning false from both callbacks leaves taps and long presses unhandled, so they pass on
     * to other listeners.
     */
    @Override
    public boolean onItemSingleTapUp(int index, DraravexOverlayItem item) {
        return false;
    }

    @Override
    public boolean onItemLongPress(int index, DraravexOverlayItem item) {
        return false;
    }
}
