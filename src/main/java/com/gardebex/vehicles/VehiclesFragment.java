/*
 * Lists the vehicles from VehiclesData in a RecyclerView. It shows a waiting message, an empty
 * message or the list, depending on whether a list has ever arrived and how many entries it holds.
 * While its view exists, it listens to VehiclesData. On vehicle-list or position reports, it
 * reloads the whole list and resets the visibilities on the UI thread. As the adapter's listener,
 * it flips a vehicle's active flag in VehiclesModule on checkbox taps and pushes a map preview for
 * the vehicle on row taps.
 */
package com.gardebex.vehicles;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gardebex.ActivityMonitoring;
import com.gardebex.R;
import com.gardebex.app.App;
import com.gardebex.app.TData;
import com.gardebex.datamodel.VehiclesData;
import com.gardebex.fragments.BaseFragment;
import com.gardebex.fragments.ToolbarController;
import com.gardebex.map.VehiclePreviewMapFragment;
import com.gardebex.modules.VehiclesModule;

public class VehiclesFragment extends BaseFragment implements VehicleListAdapter.Listener {

    @BindView(R.id.tv_waiting_for_vehicles_list)
    TextView mWaitingForVehiclesList;

    @BindView(R.id.tv_no_vehicles_found)
    TextView mNoVehiclesFound;

    @BindView(R.id.trackers_view)
    RecyclerView mVehiclesView;

    /**
     * One adapter serves the fragment's whole lifetime. It is attached in onViewCreated and
     * detached in onDestroyView, so it outlives each view.
     */
    private final VehicleListAdapter mAdapter = new VehicleListAdapter(this);
    private final ToolbarController toolbarController = new ToolbarController(this, R.string.fragment_vehicles_title);

    /**
     * A report that names both types triggers two refreshes. When getMainActivity returns null,
     * the refresh is skipped.
     */
    private TData.IListener mVehiclesDataListener = (reportedDataTypes) -> {
        for (Integer reportedDataType : reportedDataTypes) {
            if (reportedDataType == VehiclesData.DATA_TYPES.dtVehicleList.getID() ||
                    reportedDataType == VehiclesData.DATA_TYPES.dtPositions.getID()) {
                ActivityMonitoring activity = getMainActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        // The whole list is reloaded because the adapter reads every row by
                        // position and tracks no changes.
                        mAdapter.notifyDataSetChanged();
                        setVisibilities();
                    });
                }
            }
        }
    };

    public VehiclesFragment() {
        super(R.layout.fragment_vehicles);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mVehiclesView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mVehiclesView.setAdapter(mAdapter);
        // Sets the starting visibilities before any report arrives.
        setVisibilities();

        // This registration pairs with the unregister in onDestroyView.
        App.instance().getData(VehiclesData.class).register(mVehiclesDataListener);
    }

    @Override
    public void onDestroyView() {
        // The adapter outlives the view, so it is detached before the view goes away.
        mVehiclesView.setAdapter(null);
        App.instance().getData(VehiclesData.class).unregister(mVehiclesDataListener);
        super.onDestroyView();
    }

    private void setVisibilities() {
        // The update is skipped when any bound view is null.
        if (mWaitingForVehiclesList == null || mNoVehiclesFound == null || mVehiclesView == null) {
            return;
        }

        // There are three cases. Never updated shows the waiting text. Updated with at least one
        // vehicle shows the list. Updated but empty shows the no-vehicles text. INVISIBLE keeps
        // the space of the hidden views in the layout.
        if (!App.instance().getData(VehiclesData.class).isVehiclesListEverUpdated()) {
            mWaitingForVehiclesList.setVisibility(View.VISIBLE);
            mNoVehiclesFound.setVisibility(View.INVISIBLE);
            mVehiclesView.setVisibility(View.INVISIBLE);
        } else if (App.instance().getData(VehiclesData.class).getVehicleStates().size() > 0) {
            mWaitingForVehiclesList.setVisibility(View.INVISIBLE);
            mNoVehiclesFound.setVisibility(View.INVISIBLE);
            mVehiclesView.setVisibility(View.VISIBLE);
        } else {
            mWaitingForVehiclesList.setVisibility(View.INVISIBLE);
            mNoVehiclesFound.setVisibility(View.VISIBLE);
            mVehiclesView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onItemCheckboxClick(String vehicleId) {
        VehiclesModule vehicleModule = App.instance().getModule(VehiclesModule.class);
        // Reads the current flag and flips it; the checkbox is not touched here, and its value
        // comes back on the next bind.
        if (vehicleModule.isActive(vehicleId)) {
            vehicleModule.unsetActive(vehicleId);
        } else {
            vehicleModule.setActive(vehicleId);
        }
    }

    @Override
    public void onItemTextClick(String vehicleId) {
        // An empty or null id opens nothing.
        if (!TextUtils.isEmpty(vehicleId)) {
            ActivityMonitoring activity = getMainActivity();
            if (activity != null) {
                Bundle bn = new Bundle();
                // The id is passed to the preview fragment under a literal key.
                bn.putString("VehiclePreviewMapFragment.vehicleId", vehicleId);
                activity.pushFragment(VehiclePreviewMapFragment.class, bn, true);
            }
        }
    }
}
