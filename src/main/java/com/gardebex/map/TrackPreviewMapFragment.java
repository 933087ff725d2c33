/*
 * Shows one vehicle's track over a time range on a map, with zoom buttons that appear on touch and
 * hide after a delay. onViewCreated checks the vehicle id and time bounds from the fragment
 * arguments, registers for vehicle data changes and requests that range's tracks. Each tracks
 * update copies the vehicle's track into mPreviewTrack and passes the vehicle to the map
 * controller, whose track provider reads that field back. On destroy, recent tracks are requested
 * again before the listener is unregistered.
 */
package com.gardebex.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.view.MotionEventCompat;

import butterknife.BindView;

import com.gardebex.ActivityMonitoring;
import com.gardebex.R;
import com.gardebex.VehicleState;
import com.gardebex.app.App;
import com.gardebex.app.TData;
import com.gardebex.data.MMVehiclePosition;
import com.gardebex.datamodel.VehiclesData;
import com.gardebex.fragments.BaseFragment;
import com.gardebex.fragments.ToolbarController;
import com.gardebex.interfaces.ITrackProvider;
import com.gardebex.modules.VehiclesModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrackPreviewMapFragment extends BaseFragment {

    public static final String ARG_VEHICLE_ID = "TrackPreviewMapFragment.vehicleId";
    public static final String ARG_START_MILLIS = "TrackPreviewMapFragment.startMillis";
    public static final String ARG_END_MILLIS = "TrackPreviewMapFragment.endMillis";

    @BindView(R.id.map_surface_view)
    MapSurfaceView mMapView;

    @BindView(R.id.zoom_in)
    ImageButton mZoomInButton;

    @BindView(R.id.zoom_out)
    ImageButton mZoomOutButton;

    private final MapZoomButtonsController mZoomButtonsController = new MapZoomButtonsController(this);
    private final MapController mMapController = new MapController(this);

    private final ToolbarController toolbarController = new ToolbarController(this, R.string.fragment_map_title);


    //content
    private String mVehicleId = "";
    /**
     * Starts empty so the track provider has a list to return before the first update.
     */
    private List<MMVehiclePosition> mPreviewTrack = new ArrayList<>();
    private long mFromUTC;
    private long mToUTC;

    public TrackPreviewMapFragment() {
        super(R.layout.fragment_preview_map);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Touch down or up shows the zoom controls and restarts their hide timer. Returning false
        // leaves the event to the map, so panning and pinching still work.
        mMapView.setOnTouchListener((v, event) -> {
            switch (MotionEventCompat.getActionMasked(event)) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                    mZoomButtonsController.showZoomControls();
                    mZoomButtonsController.scheduleHideZoomControls();
                    checkZoomButtonsState();
                    break;
            }
            return false;
        });

        // Button zooms also restart the hide timer and refresh which buttons are enabled at the
        // new level.
        mZoomInButton.setOnClickListener(v -> {
            mMapView.getController().zoomIn();
            mZoomButtonsController.scheduleHideZoomControls();
            checkZoomButtonsState();
        });
        mZoomOutButton.setOnClickListener(v -> {
            mMapView.getController().zoomOut();
            mZoomButtonsController.scheduleHideZoomControls();
            checkZoomButtonsState();
        });

        // The provider must be in place before onPositionsUpdated below triggers the first
        // rebuild.
        mMapController.setTrackProvider(mPreviewModeTrackProvider);

        Bundle args = requireArguments();
        // An empty id or a time of 0, which is also the default for an absent key, throws
        // IllegalArgumentException.
        mVehicleId = args.getString(ARG_VEHICLE_ID, "");
        if (TextUtils.isEmpty(mVehicleId)) {
            throw new IllegalArgumentException("mVehicleId is empty");
        }

        mFromUTC = args.getLong(ARG_START_MILLIS, 0L);
        if (mFromUTC == 0L) {
            throw new IllegalArgumentException("mFromUTC is null");
        }

        mToUTC = args.getLong(ARG_END_MILLIS, 0L);
        if (mToUTC == 0L) {
            throw new IllegalArgumentException("mToUTC is null");
        }

        // The listener is registered before the request so that updates it causes reach this
        // fragment; onPositionsUpdated then draws whatever is already stored.
        App.instance().getData(VehiclesData.class).register(mVehiclesDataListener);
        App.instance().getModule(VehiclesModule.class).requestTracks(Collections.singletonList(mVehicleId), mFromUTC, mToUTC);

        onPositionsUpdated();
    }

    @Override
    public void onDestroyView() {
        App.instance().getModule(VehiclesModule.class).requestRecentTracks(mVehicleId);

        App.instance().getData(VehiclesData.class).unregister(mVehiclesDataListener);

        super.onDestroyView();
    }

    /*
     * Events
     * */

    private TData.IListener mVehiclesDataListener = data -> {
        // Work is posted to the UI thread, runs only while a main activity exists, and refreshes
        // once when the changed types include the tracks type.
        ActivityMonitoring activity = getMainActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                for (Integer type : data) {
                    if (type == VehiclesData.DATA_TYPES.dtTracks.getID()) {
                        onPositionsUpdated();
                        break;
                    }
                }
            });
        }
    };

    public void onPositionsUpdated() {
        // Does nothing once the fragment has no main activity.
        if (getMainActivity() == null) {
            return;
        }

        VehicleState vehicleState = App.instance().getData(VehiclesData.class).getVehicleStateByVehicleId(mVehicleId);
        if (vehicleState != null) {
            // An unknown vehicle gives an empty track and an empty vehicle list, which clears the
            // tracks from the map.
            mPreviewTrack = vehicleState.getTrack();
        } else {
            mPreviewTrack = new ArrayList<>();
        }

        // Markers are off, so the controller frames the whole track. centerMapAtDisplayedIcons is
        // then called directly, not only through the follow-gated path in rebuildOverlays.
        mMapController.setPreviewVehicles(vehicleState != null
                ? Collections.singletonList(vehicleState)
                : Collections.<VehicleState>emptyList(), mVehicleId, false);
        mMapController.centerMapAtDisplayedIcons();
    }

    /**
     * Answers only for this fragment's vehicle; any other id, or a null stored track, yields a new
     * empty list.
     */
    private final ITrackProvider mPreviewModeTrackProvider = vehicleId -> {
        if (TextUtils.equals(vehicleId, mVehicleId) && mPreviewTrack != null) {
            return mPreviewTrack;
        }
        return new ArrayList<>();
    };

    /**
     * Each button is enabled only while the controller reports that zooming that way is possible.
     */
    private void checkZoomButtonsState() {
        mZoomInButton.setEnabled(mMapController.canZoomIn());
        mZoomOutButton.setEnabled(mMapController.canZoomOut());
    }
}
