/*
 * Shows one vehicle, chosen by the id in the fragment arguments, on a map that follows it, with
 * zoom buttons that reappear on touch and hide again after a delay. Once the view exists it
 * registers a listener on VehiclesData, and each data update is posted to the UI thread to redraw
 * the vehicle and its callout through onPositionsUpdated. The listener is removed in
 * onDestroyView, so updates reach the map only while the view is alive.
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
import com.gardebex.datamodel.VehiclesData;
import com.gardebex.fragments.BaseFragment;
import com.gardebex.fragments.ToolbarController;
import com.gardebex.interfaces.ITrackProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Map fragment that shows the preview of a single vehicle.
 */
public class VehiclePreviewMapFragment extends BaseFragment {

    /**
     * Argument key for the vehicle id; the fragment requires it to be present and non-empty.
     */
    public static final String ARG_VEHICLE_ID = "VehiclePreviewMapFragment.vehicleId";

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    @BindView(R.id.map_surface_view)
    MapSurfaceView mMapView;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    @BindView(R.id.zoom_in)
    ImageButton mZoomInButton;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    @BindView(R.id.zoom_out)
    ImageButton mZoomOutButton;

    /**
     * These helpers are built with this fragment at construction, so they live as long as the
     * fragment instance, across view recreation.
     */
    private final MapZoomButtonsController mZoomButtonsController = new MapZoomButtonsController(this);

    private final MapController mMapController = new MapController(this);

    private final ToolbarController toolbarController = new ToolbarController(this, R.string.fragment_map_title);

    private final CalloutController callout = new CalloutController(this);

    private String mVehicleId;

    // Listener for VehicleData updates
    private TData.IListener mVehiclesDataListener = data -> {
        // The redraw is posted with runOnUiThread so views are touched on the UI thread whatever
        // thread delivers the data; if getMainActivity returns null the update is dropped.
        final ActivityMonitoring activity = getMainActivity();
        if (activity != null) {
            activity.runOnUiThread(this::onPositionsUpdated);
        }
    };

    public VehiclePreviewMapFragment() {
        super(R.layout.fragment_main_map);
    }

    // Default track provider, that returns vehicles' cached move history.
    private final ITrackProvider mDefaultTrackProvider = vehicleId -> {
        final VehiclesData vehiclesData = App.instance().getData(VehiclesData.class);
        final VehicleState vehicleState = vehiclesData.getVehicleStateByVehicleId(vehicleId);
        // A vehicle unknown to VehiclesData gets an empty track instead of null.
        return (vehicleState != null) ? vehicleState.getTrack() : new ArrayList<>();
    };

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMapView.setOnTouchListener((v, me) -> {
            // On ACTION_DOWN and ACTION_UP show zoom controls once again and schedule their hiding.
            int action = MotionEventCompat.getActionMasked(me);
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                mZoomButtonsController.showZoomControls();
                mZoomButtonsController.scheduleHideZoomControls();
                checkZoomButtonsState();
            }
            // Returning false leaves the event unconsumed, so the map view's own touch handling
            // still receives it.
            return false;
        });
        mZoomInButton.setOnClickListener(v -> {
            mMapView.getController().zoomIn();
            // Each zoom click restarts the hide delay and re-checks both directions, so the
            // buttons reflect the new zoom level at once.
            mZoomButtonsController.scheduleHideZoomControls();
            checkZoomButtonsState();
        });
        mZoomOutButton.setOnClickListener(v -> {
            mMapView.getController().zoomOut();
            mZoomButtonsController.scheduleHideZoomControls();
            checkZoomButtonsState();
        });

        // Default track provider, that returns vehicles' cached move history.
        mMapController.setTrackProvider(mDefaultTrackProvider);

        Bundle args = requireArguments();
        // With this default, a missing key and an empty id are both rejected below.
        mVehicleId = args.getString(ARG_VEHICLE_ID, "");
        // The id is validated before subscribing and drawing, since both look the vehicle up by
        // mVehicleId; the immediate first draw covers the time until the first data update
        // arrives.
        if (TextUtils.isEmpty(mVehicleId))
            throw new IllegalArgumentException("mVehicleId is empty");

        // Set as follow
        mMapController.setFollow(true);

        // Subscribe for vehicles data updates
        App.instance().getData(VehiclesData.class).register(mVehiclesDataListener);

        // Update positions for the first time
        onPositionsUpdated();
    }

    @Override
    public void onDestroyView() {
        // The listener captures this fragment, so without unregistering, later updates would keep
        // calling onPositionsUpdated after the view is destroyed.
        App.instance().getData(VehiclesData.class).unregister(mVehiclesDataListener);
        super.onDestroyView();
    }

    // Called from the vehicles data listener when new vehicles data comes.
    public void onPositionsUpdated() {
        // Builds a one-element list from whatever the lookup returns for mVehicleId, and passes
        // the id along so the controller knows which vehicle is previewed.
        final List<VehicleState> vehicles = Collections.singletonList(
                App.instance().getData(VehiclesData.class).getVehicleStateByVehicleId(mVehicleId));
        mMapController.setPreviewVehicles(vehicles, mVehicleId, true);
        // Recreate the list of callouts
        callout.createCallout(vehicles);
    }

    /**
     * Enables each zoom button only while the map controller reports it can zoom further in that
     * direction.
     */
    private void checkZoomButtonsState() {
        mZoomInButton.setEnabled(mMapController.canZoomIn());
        mZoomOutButton.setEnabled(mMapController.canZoomOut());
    }

}
