/*
 * Base map controller that sets up an osmdroid tile map, restores the last saved centre and zoom,
 * and keeps the map either following the displayed icons or under manual control. Subclasses
 * supply getBoundingBox and rebuildOverlays; setFollow(true) centres and zooms on the bounding
 * box, while a user scroll or zoom that moves the centre more than 10 metres from the last
 * programmatic centre turns following off and shows the re-centre button. Scroll and zoom
 * positions are written to SavedSettings so the next bind starts where the user left.
 */
package com.gardebex.map;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.draravex.controllers.ViewController;
import com.draravex.fragments.NFragment;
import com.gardebex.BoundingBox;
import com.gardebex.R;
import com.gardebex.SavedSettings;
import com.gardebex.view.navielmap.DraravexTileProvider;
import com.gardebex.view.navielmap.DraravexTileSource;

import java.util.concurrent.atomic.AtomicInteger;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;

public abstract class BaseMapController extends ViewController {
    //View.
    @BindView(R.id.map_surface_view) MapSurfaceView mMapView;
    @BindView(R.id.center_map_button) ImageView mCenterMapBtn;

    // Максимальное количество точек трека.
    public static final int MAX_TRACK_POINTS_COUNT = 50;
    /**
     * Zoom used when the bounding box has no extent, as with a single icon.
     */
    public final int SINGLE_ICON_ZOOM = 18;

    /**
     * Centre last set by code (restore or centring), used as the reference for detecting manual
     * moves.
     */
    private GeoPoint mMapCenterFromAutoUpdate;
    private DisplayMetrics mDispayMetrics;

    /**
     * True while centerMapAtDisplayedIcons moves the map, so the listener ignores the scroll and
     * zoom it causes instead of treating them as user moves.
     */
    private boolean mSettingManualCenterMapModeBlocked = false;
    private boolean mFollow = true;

    public BaseMapController(NFragment parent) {
        super(parent, R.id.fragment_map_content);
    }

    @Override
    protected void onBind(View view, Bundle savedState) {
        FragmentActivity context = requireActivity();

        mDispayMetrics = context.getResources().getDisplayMetrics();

        // The tile source is registered once in the process-wide TileSourceFactory and reused on
        // later binds; it covers zoom levels 3 to 17 with 256-pixel tiles.
        if (!TileSourceFactory.containsTileSource("Draravex")) {
            TileSourceFactory.addTileSource(new DraravexTileSource("Draravex", 3, 17, 256, ".png",
                    "http://dmapa.draravex.ru/navitms.fcgi?t=%08d,%08d,%02d&amp;hl=ru&amp;version=11",
                    "http://dmapb.draravex.ru/navitms.fcgi?t=%08d,%08d,%02d&amp;hl=ru&amp;version=11",
                    "http://dmapc.draravex.ru/navitms.fcgi?t=%08d,%08d,%02d&amp;hl=ru&amp;version=11",
                    "http://dmapd.draravex.ru/navitms.fcgi?t=%08d,%08d,%02d&amp;hl=ru&amp;version=11"));
        }

        ITileSource tileSource = TileSourceFactory.getTileSource("Draravex");

        DraravexTileProvider tileProvider = new DraravexTileProvider(context, tileSource);

        mMapView.setTileProvider(tileProvider);

        mMapView.setTileSource(tileSource);
        mMapView.setMinZoomLevel(3);
        mMapView.setMaxZoomLevel(17);
        mMapView.setMultiTouchControls(true);
        mMapView.setBuiltInZoomControls(false);
        mMapView.setTilesScaledToDpi(true);

        mCenterMapBtn.setOnClickListener((View v) -> setFollow(true));

        int lastZoomLevel = 4;
        // The AtomicInteger and lastGeoPoint serve as out-parameters that LoadLastPositionAndScale
        // fills; without a saved state the zoom stays 4 and a fixed default centre is used.
        AtomicInteger zoomLevel = new AtomicInteger(0);
        GeoPoint lastGeoPoint = new GeoPoint(0, 0);

        if (settings().LoadLastPositionAndScale(mMapView.getContext(), lastGeoPoint, zoomLevel)) {
            lastZoomLevel = zoomLevel.get();
            mMapCenterFromAutoUpdate = lastGeoPoint;
        } else {
            mMapCenterFromAutoUpdate = new GeoPoint(55.75, 37.61);
        }

        mMapView.getController().setZoom(lastZoomLevel);
        mMapView.getController().setCenter(mMapCenterFromAutoUpdate);

        MapListener mapListener = new MapListener() {
            @Override
            public boolean onScroll(ScrollEvent event) {
                if (mSettingManualCenterMapModeBlocked)
                    return false;
                if (isMapCenterFarFromUpdatedPosition()) {
                    saveCurPosition();
                    setFollow(false);
                }
                return false;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                if (mSettingManualCenterMapModeBlocked)
                    return false;
                saveCurPosition();
                // В случае ручного перемещения карты или зуммирования - сброс привязки к иконкам.
                if (isMapCenterFarFromUpdatedPosition())
                    setFollow(false);
                rebuildOverlays(false);
                return false;
            }
        };
        // The map replays the moves above on its first layout; the listener starts after them.
        mMapView.addOnFirstLayoutListener((v, left, top, right, bottom) -> mMapView.setMapListener(mapListener));

        // Applies the initial follow state to the button and, when following, centres on the
        // icons.
        setFollow(mFollow);
    }

    @Override
    protected void onUnbind() {
    }

    /**
     * Hook for subclasses; called on every user zoom with false.
     */
    protected void rebuildOverlays(boolean centerMap) {
    }

    public DisplayMetrics getDispayMetrics() {
        return mDispayMetrics;
    }

    public boolean isFollow() {
        return mFollow;
    }

    /**
     * The re-centre button is hidden while following and shown otherwise.
     */
    public void setFollow(boolean follow) {
        mFollow = follow;
        if (mCenterMapBtn != null) {
            mCenterMapBtn.setVisibility(follow ? View.INVISIBLE : View.VISIBLE);
        }

        if (mFollow)
            centerMapAtDisplayedIcons();
    }

    public boolean canZoomIn() {
        return mMapView != null && mMapView.canZoomIn();
    }

    public boolean canZoomOut() {
        return mMapView != null && mMapView.canZoomOut();
    }

    public void invalidate() {
        if (mMapView != null) {
            mMapView.invalidate();
        }
    }

    /**
     * Centre is the midpoint of the box and zoom is round(log2(180 / largest span)): a span of
     * 1.40625 degrees gives 180/1.40625 = 128, log2 = 7, and 7.5 truncates to 7. A zero span uses
     * SINGLE_ICON_ZOOM. Returns without change when the map is unbound or there is no box.
     */
    protected void centerMapAtDisplayedIcons() {
        if (mMapView == null)
            return;

        BoundingBox boundingBox = getBoundingBox();
        if (boundingBox == null)
            return;

        mSettingManualCenterMapModeBlocked = true;

        mMapCenterFromAutoUpdate = new GeoPoint((boundingBox.maxLat + boundingBox.minLat) / 2.0,
                (boundingBox.maxLon + boundingBox.minLon) / 2.0);

        double max = Math.max(boundingBox.maxLat - boundingBox.minLat, boundingBox.maxLon - boundingBox.minLon);
        if (max > 0.0) {
            int level = (int) (Math.log(180.0 / max) / Math.log(2.0) + 0.5);

            mMapView.getController().setZoom(level);
        } else {
            mMapView.getController().setZoom(SINGLE_ICON_ZOOM);
        }

        mMapView.getController().setCenter(mMapCenterFromAutoUpdate);

        mSettingManualCenterMapModeBlocked = false;
    }

    /**
     * No icons by default, so centring does nothing until a subclass returns a box.
     */
    protected BoundingBox getBoundingBox() { return null; }

    private SavedSettings settings() {
        return SavedSettings.instance();
    }

    /**
     * Distance from osmdroid GeoPoint.distanceTo is in metres, so any move over 10 m counts as
     * manual; false before the map or reference centre exists.
     */
    private boolean isMapCenterFarFromUpdatedPosition() {
        return (mMapCenterFromAutoUpdate != null) && (mMapView != null) &&
                (mMapCenterFromAutoUpdate.distanceTo(mMapView.getMapCenter()) > 10);
    }

    /**
     * Copies the centre into a GeoPoint and stores it with the current zoom level.
     */
    private void saveCurPosition() {
        if (mMapView != null) {
            IGeoPoint center = mMapView.getMapCenter();
            GeoPoint geoCenter = new GeoPoint(center.getLatitude(), center.getLongitude());
            int zoom = mMapView.getZoomLevel();
            settings().SaveLastPositionAndZoom(mMapView.getContext(), geoCenter, zoom);
        }
    }
}
