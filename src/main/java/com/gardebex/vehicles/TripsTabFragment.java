/*
 * Shows one period's trips for one vehicle, placing TripsAdapter in VehicleBaseTabFragment's
 * waiting/list/empty frame. newInstance packs the vehicle id and period into the arguments.
 * onViewCreated validates them, builds the adapter, registers mDataUpdateListener with
 * TripReportsData, asks VehicleHistoryModule for the report and shows any rows already held, in
 * the waiting state. When TripReportsData reports an update carrying this period's id, the
 * listener refreshes the adapter on the UI thread and leaves the waiting state; onDestroyView
 * unregisters it.
 */
package com.gardebex.vehicles;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.gardebex.R;
import com.gardebex.app.App;
import com.gardebex.app.AppLevelConstants;
import com.gardebex.app.TData;
import com.gardebex.data.MMTripReportItem;
import com.gardebex.datamodel.TripReportsData;
import com.gardebex.modules.VehicleHistoryModule;

import java.util.List;

import org.apache.thrift.async.AsyncMethodCallback;

public class TripsTabFragment extends VehicleBaseTabFragment {

    public static final String ARG_VEHICLE_ID = "VehicleTripsFragment.vehicleId";
    public static final String ARG_PERIOD = "VehicleTripsFragment.period";
    private TripsAdapter mAdapter;

    public static TripsTabFragment newInstance(String vehicleId, AppLevelConstants.TimePeriod period) {
        TripsTabFragment fragment = new TripsTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VEHICLE_ID, vehicleId);
        args.putParcelable(ARG_PERIOD, period);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Holds TODAY only until onViewCreated replaces it with the argument. The listener compares
     * update ids with mPeriod.id.
     */
    private AppLevelConstants.TimePeriod mPeriod = AppLevelConstants.TimePeriod.TODAY;

    /**
     * The refresh touches the adapter and views, so it is posted with runOnUiThread; with no
     * activity, the update is skipped. Only the first matching id acts, so a batch that repeats
     * the id refreshes once.
     */
    TData.IListener mDataUpdateListener = new TData.IListener() {
        @Override
        public void onDataUpdated(List<Integer> idList) {
            FragmentActivity activity = getActivity();
            if(activity != null) {
                activity.runOnUiThread(() -> {
                    for(Integer id : idList) {
                        if(id != mPeriod.id) {
                            continue;
                        }
                        if (mAdapter != null) {
                            mAdapter.refreshModels();
                        }

                        // false leaves the waiting state, showing the list if rows exist and the
                        // no-trips text otherwise.
                        setVisibilities(false);
                        break;
                    }
                });
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = requireArguments();
        String vehicleId = args.getString(ARG_VEHICLE_ID, "");
        if (TextUtils.isEmpty(vehicleId)) {
            throw new IllegalArgumentException("VehicleId is empty");
        }
        mPeriod = args.getParcelable(ARG_PERIOD);
        if(mPeriod == null) {
            throw new IllegalArgumentException("Period is null");
        }

        mAdapter = new TripsAdapter(vehicleId, mPeriod);

        setEmptyText(R.string.waiting_for_trips_report, R.string.no_trips_found);
        setAdapter(mAdapter);

        App.instance().getData(TripReportsData.class).register(mDataUpdateListener);

        // onComplete does nothing, because rows reach the list through mDataUpdateListener.
        // onError only ends the waiting state, so the no-trips text replaces the waiting text.
        App.instance().getModule(VehicleHistoryModule.class).requestTripsReport(vehicleId, mPeriod, new AsyncMethodCallback<List<MMTripReportItem>>() {
            @Override
            public void onComplete(List<MMTripReportItem> mmTripReportItems) {
            }

            @Override
            public void onError(Exception exception) {
                FragmentActivity activity = getActivity();
                if(activity != null) {
                    activity.runOnUiThread(() -> {
                        setVisibilities(false);
                    });
                }
            }
        });

        // Fills the adapter from whatever TripReportsData already holds for this period, then
        // shows the waiting state, or the list when it has rows.
        mAdapter.refreshModels();
        setVisibilities(true);

    }


    @Override
    public void onDestroyView() {
        // Pairs with the register call in onViewCreated. Without it, TripReportsData keeps a
        // listener that refers to this fragment after its view is gone.
        App.instance().getData(TripReportsData.class).unregister(mDataUpdateListener);
        super.onDestroyView();
    }

    /**
     * Counts every row, DATE headers included, so any row makes the list visible.
     */
    @Override
    public boolean isDataExists() {
        return mAdapter != null && mAdapter.getItemCount() > 0;
    }
}
