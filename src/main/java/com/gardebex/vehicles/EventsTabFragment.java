/*
 * A vehicle tab listing the events of one vehicle and time period, both taken from the arguments
 * set by newInstance. When the view is created, it builds an EventsAdapter, subscribes to
 * EventsData, asks VehicleHistoryModule for fresh events and shows what is already held. Each
 * later update for this fragment's period rebuilds the list on the UI thread. The subscription
 * lasts from onViewCreated to onDestroyView.
 */
package com.gardebex.vehicles;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gardebex.R;
import com.gardebex.app.App;
import com.gardebex.app.AppLevelConstants;
import com.gardebex.app.TData;
import com.gardebex.datamodel.EventsData;
import com.gardebex.modules.VehicleHistoryModule;

import java.util.List;

public class EventsTabFragment extends VehicleBaseTabFragment {

	public static final String ARG_VEHICLE_ID = "VehicleTripsFragment.vehicleId";
	public static final String ARG_PERIOD = "VehicleTripsFragment.period";

	private EventsAdapter mAdapter;
	/**
	 * Holds TODAY only until onViewCreated replaces it with the period from the arguments; the
	 * update listener compares against this value.
	 */
	private AppLevelConstants.TimePeriod mPeriod = AppLevelConstants.TimePeriod.TODAY;

	public static EventsTabFragment newInstance(String i_vehicleId, AppLevelConstants.TimePeriod i_period) {
		EventsTabFragment fragment = new EventsTabFragment();
		Bundle args = new Bundle();
		args.putString(ARG_VEHICLE_ID, i_vehicleId);
		args.putParcelable(ARG_PERIOD, i_period);
        fragment.setArguments(args);
		return fragment;
	}


	@Override
    public void onViewCreated(@NonNull View i_view, @Nullable Bundle i_savedInstanceState) {
        super.onViewCreated(i_view, i_savedInstanceState);
		// Both arguments are required: an empty or missing vehicle id, or a missing period, throws
		// instead of showing an empty list.
		final Bundle arguments = requireArguments();
        final String vehicleId = arguments.getString(ARG_VEHICLE_ID, "");
		if(TextUtils.isEmpty(vehicleId)) {
			throw new IllegalArgumentException("VehicleId is empty");
		}
		final AppLevelConstants.TimePeriod period = arguments.getParcelable(ARG_PERIOD);
		if(period == null) {
			throw new IllegalArgumentException("Period is null");
		}
		mPeriod = period;
		mAdapter = new EventsAdapter(vehicleId, period);
		mReceivingInfo.setText(R.string.waiting_for_events_info);
		mNoInformationFound.setText(R.string.no_events_found);

		mRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecycle.setAdapter(mAdapter);

		// -- waiting for events update event
		App.instance().getData(EventsData.class).register(mDataUpdateListener);
		// The listener is registered before the request goes out, so an update triggered by the
		// request cannot be missed.
		App.instance().getModule(VehicleHistoryModule.class).requestEvents(vehicleId, period);
		// Shows whatever EventsData already holds while the request is pending, as the list when
		// it has rows.
		mAdapter.refreshModels();
		setVisibilities(true);
	}

	@Override
	public void onDestroyView() {
		// Pairs with the registration in onViewCreated, so the store stops calling into a fragment
		// whose views are gone.
		App.instance().getData(EventsData.class).unregister(mDataUpdateListener);
		super.onDestroyView();
	}

	@Override
	public boolean isDataExists() {
		// False before onViewCreated builds the adapter, and whenever the list, headers included,
		// is empty.
		return mAdapter != null && mAdapter.getItemCount() > 0;
	}

	TData.IListener mDataUpdateListener = new TData.IListener() {

		@Override
		public void onDataUpdated(List<Integer> i_periods) {
			// The list is rebuilt on the UI thread whichever thread delivers the update. When the
			// fragment has no activity, the update is dropped.
			final FragmentActivity activity = getActivity();
			if(activity != null) {
				activity.runOnUiThread(() -> {
					// Refreshes at most once per update, and only when the update's period ids
					// include this fragment's period; ids of other periods are skipped.
					for (Integer period : i_periods) {
						if (period != mPeriod.id) {
							continue;
						}
						if (mAdapter != null) {
							mAdapter.refreshModels();
						}
						setVisibilities(false);
						break;
					}
				});
			}
		}
	};
}
