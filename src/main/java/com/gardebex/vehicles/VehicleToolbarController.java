/*
 * Fills a toolbar with the name, icon, last address and position age of one vehicle chosen by id,
 * and wires its menu button to go back one screen with debounced clicks. While bound, it listens
 * to VehiclesData. On each report that includes position data, it redraws on the main thread by
 * searching the shared vehicle states for the chosen id. The id may be set before or after
 * binding. A redraw before binding returns early, and onBind draws once itself, so the first
 * display needs no data report.
 */
package com.gardebex.vehicles;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.draravex.controllers.ViewController;
import com.draravex.fragments.NFragment;
import com.draravex.utils.Screens;
import com.draravex.utils.ThreadUtils;
import com.draravex.widget.DebounceAction;
import com.draravex.widget.NBorderImageView;
import com.draravex.widget.NImageButton;
import com.gardebex.R;
import com.gardebex.VehicleState;
import com.gardebex.app.App;
import com.gardebex.app.TData;
import com.gardebex.data.MMVehicle;
import com.gardebex.data.MMVehiclePosition;
import com.gardebex.datamodel.VehiclesData;

import java.util.Iterator;

/**
 * Also acts as the debounce guard for its own back button.
 */
public class VehicleToolbarController extends ViewController implements DebounceAction.Guard {

    @BindView(R.id.iv_vehicle_icon)
    NBorderImageView mVehicleIcon;

    @BindView(R.id.tv_vehicle_name)
    TextView mVehicleName;

    @BindView(R.id.tv_vehicle_last_location)
    TextView mLastLocation;

    @BindView(R.id.tv_last_update)
    TextView mLastUpdate;

    @BindView(R.id.appbar_btn_menu)
    NImageButton backButton;

    /**
     * The chosen vehicle id. When it is null or empty, nothing is drawn and the toolbar keeps its
     * current contents.
     */
    private String mVehicleId;

    /**
     * The redraw touches views, so it is posted to the main thread. A report that lists the
     * positions type more than once posts one redraw for each occurrence.
     */
    private TData.IListener mVehiclesDataListener = (reportedDataTypes) -> {
        for (Integer reportedDataType : reportedDataTypes) {
            if (reportedDataType == VehiclesData.DATA_TYPES.dtPositions.getID()) {
                ThreadUtils.postOnMain(this::onPositionsVehicleData);
            }
        }
    };

    public VehicleToolbarController(NFragment fragment) {
        super(fragment, R.id.toolbar);
    }

    @Override
    protected void onBind(View view, Bundle savedInstanceState) {
        super.onBind(view, savedInstanceState);

        // The click listener is given this controller as its guard, so back navigation follows
        // isClickAllow.
        backButton.setOnClickListener(new DebounceAction.DebounceClickListener(this,
                v -> Screens.back(getFragment())
        ));

        // Registration here pairs with the unregister in onUnbind.
        App.instance().getData(VehiclesData.class).register(mVehiclesDataListener);
        // Draws once right away, since registering alone does not redraw.
        onPositionsVehicleData();
    }

    @Override
    protected void onUnbind() {
        App.instance().getData(VehiclesData.class).unregister(mVehiclesDataListener);
        super.onUnbind();
    }

    public void setVehicleId(String vehicleId) {
        // TextUtils.equals treats two nulls as equal, so setting the same id again, or null over
        // null, skips the redraw.
        if (!TextUtils.equals(mVehicleId, vehicleId)) {
            mVehicleId = vehicleId;
            onPositionsVehicleData();
        }
    }

    /**
     * All vehicles are searched, active or not. If the id is absent, the views and their
     * visibility stay as they were. A missing position or address also leaves the old text in place.
     */
    private void onPositionsVehicleData() {
        View root = getRootView();
        // A null root means the controller is not bound yet; the first draw then happens in
        // onBind.
        if (root == null) {
            return;
        }
        if (!TextUtils.isEmpty(mVehicleId)) {
            Iterator<VehicleState> vehicleStatesIterator = App.instance().getData(
                    VehiclesData.class).getVehicleStates().iterator();
            while (vehicleStatesIterator.hasNext()) {
                VehicleState vehicleState = vehicleStatesIterator.next();
                MMVehicle vehicle = vehicleState.getVehicle();
                if (TextUtils.equals(mVehicleId, vehicle.getId())) {
                    // The toolbar is made visible only once the vehicle is found; nothing here
                    // ever hides it.
                    root.setVisibility(View.VISIBLE);
                    mVehicleName.setText(vehicle.getName());
                    vehicleState.setIconUri(mVehicleIcon);
                    MMVehiclePosition lastPos = vehicleState.getLastPosition();
                    if (lastPos != null) {
                        // The age is set whenever a position exists, and the address only when
                        // that position has one.
                        mLastUpdate.setText(lastPos.getLastPositionAge());
                        if (lastPos.getAddress() != null) {
                            mLastLocation.setText(lastPos.getAddress().getMaxPreciseAddress());
                        }
                    }
                    // The first match ends the search, so a later state with the same id is never
                    // shown.
                    break;
                }
            }
        }
    }

    @Override
    public boolean isClickAllow() {
        // Clicks are allowed exactly when the owning fragment allows them.
        return getFragment().isClickAllow();
    }
}
