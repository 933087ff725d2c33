/*
 * Main map screen: shows the active vehicles on a map surface, with a vehicle callout, zoom
 * buttons, and a toolbar with sidebar and menu actions. onViewCreated wires the zoom handling and
 * gives the map controller a track provider backed by VehiclesData. It also registers a
 * VehiclesData listener whose updates end in onPositionsUpdated, which rebuilds the callout and
 * the map's vehicle set. The listener is unregistered in onDestroyView. As
 * CalloutController.Behaviour, the fragment makes the map follow whichever vehicle is chosen in
 * the callout.
 */
package com.gardebex.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.view.MotionEventCompat;

import butterknife.BindView;

import com.gardebex.ActivityMonitoring;
import com.gardebex.R;
import com.gardebex.SavedSettings;
import com.gardebex.VehicleState;
import com.gardebex.app.App;
import com.gardebex.app.TData;
import com.gardebex.datamodel.VehiclesData;
import com.gardebex.fragments.BaseFragment;
import com.gardebex.fragments.ToolbarController;
import com.gardebex.interfaces.ITrackProvider;
import com.gardebex.modules.VehiclesModule;

import java.util.ArrayList;

public class MainMapFragment extends BaseFragment implements CalloutController.Behaviour {

    @BindView(R.id.map_surface_view)
    MapSurfaceView mMapView;

    @BindView(R.id.zoom_in)
    ImageButton mZoomInButton;

    @BindView(R.id.zoom_out)
    ImageButton mZoomOutButton;

    private final MapZoomButtonsController mZoomButtonsController;
    private final MapController mMapController;
    private final ToolbarController toolbarController;
    private final CalloutController callout;

    /**
     * Updates are posted with runOnUiThread because onPositionsUpdated changes the callout and the
     * map; with no main activity attached, the update is dropped.
     */
    private TData.IListener mVehiclesDataListener = data -> {
        ActivityMonitoring activity = getMainActivity();
        if (activity != null) {
            activity.runOnUiThread(this::onPositionsUpdated);
        }
    };

    /**
     * Looks up the vehicle's state by id on every call and returns its track, or a new empty list
     * for an unknown id.
     */
    private final ITrackProvider mDefaultTrackProvider = vehicleId -> {
        VehiclesData vehiclesData= App.instance().getData(VehiclesData.class);
        VehicleState vehicleState= vehiclesData.getVehicleStateByVehicleId(vehicleId);
        if (vehicleState!= null){
            return vehicleState.getTrack();
        }
        return new ArrayList<>();
    };

    public MainMapFragment() {
        super(R.layout.fragment_main_map);
        mZoomButtonsController = new MapZoomButtonsController(this);
        mMapController = new MapController(this);
        toolbarController = new ToolbarController(this, R.string.fragment_map_title);
        callout = new CalloutController(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Only down and up actions show the zoom controls and restart their hide timer; returning
        // false lets the map view still handle the touch.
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

        mMapController.setTrackProvider(mDefaultTrackProvider);

        // The toolbar's back slot shows a menu icon that opens the activity's sidebar instead of
        // navigating back.
        toolbarController.setOnBackAction(R.drawable.ic_menu, v -> {
            ActivityMonitoring activity = getMainActivity();
            if (activity != null) {
                activity.getSidebar().open();
            }
        });

        toolbarController.addAction(R.drawable.ic_more, this::showMenu);

        // After registering, the screen is filled once by hand so it shows current data without
        // waiting for the next change.
        App.instance().getData(VehiclesData.class).register(mVehiclesDataListener);
        onPositionsUpdated();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onViewCreated; without it the listener would keep
        // posting updates for a view that no longer exists.
        App.instance().getData(VehiclesData.class).unregister(mVehiclesDataListener);
        super.onDestroyView();
    }

    public void onPositionsUpdated() {
        ArrayList<VehicleState> vehicles = App.instance().getModule(VehiclesModule.class).getActiveVehicleStates();
        // The callout is rebuilt from the fresh list before its current id is read.
        callout.createCallout(vehicles);
        String currentVehicleId = callout.getCurrentId();
        // With no current id, the first active vehicle is chosen, so a list [A, B] gives A's id;
        // an empty list leaves the id empty.
        if (TextUtils.isEmpty(currentVehicleId) && !vehicles.isEmpty()) {
            currentVehicleId = vehicles.get(0).getVehicle().getId();
        }
        mMapController.setPreviewVehicles(vehicles, currentVehicleId,true);
    }


    /**
     * A zoom button is disabled once the map controller reports no further zoom in its direction.
     */
    private void checkZoomButtonsState() {
        mZoomInButton.setEnabled(mMapController.canZoomIn());
        mZoomOutButton.setEnabled(mMapController.canZoomOut());
    }
    
    /**
     * The logout item is hidden when the saved settings say the app was started by another app;
     * exit stays available.
     */
    public void showMenu(View anchor) {
        showPopupMenu(anchor, R.menu.menu_dispatcher, menu -> {
            SavedSettings settings = SavedSettings.instance();
            menu.getMenu().findItem(R.id.action_logout)
                    .setVisible(!settings.getStartedByAnotherApp());
            menu.setOnMenuItemClickListener(this::onMenuItemClick);
        });
    }

    /**
     * Returns false, leaving the click unhandled, when no main activity is attached or the id is
     * neither logout nor exit.
     */
    private boolean onMenuItemClick(MenuItem item) {
        ActivityMonitoring viewer = getMainActivity();
        if (viewer == null) {
            return false;
        }
        final int id = item.getItemId();
        if (id == R.id.action_logout) {
            viewer.onLogout();
            return true;
        } else if (id == R.id.action_exit) {
            viewer.onExit();
            return true;
        }
        return false;
    }

    /**
     * Picking a vehicle in the callout turns follow mode on and makes that vehicle the map's
     * current one.
     */
    @Override
    public void onSelected(VehicleState vehicleState) {
        mMapController.setFollow(true);
        mMapController.setCurrentVehicleId(vehicleState.getVehicle().getId());
    }

    @Override
    public boolean isSidebarAvailable() {
        return true;
    }
}
