/*
 * Shows a vehicle's events in four swipeable tabs for today, yesterday, week and month, each an
 * EventsTabFragment for that period. newInstance stores the vehicle id. onViewCreated checks it
 * and creates PagerAdapter on the child fragment manager, so the tab fragments belong to this
 * fragment. It then links the TabLayout to the pager, which takes its tab labels from
 * getPageTitle.
 */
package com.gardebex.vehicles;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.draravex.fragments.NBinderFragment;
import com.gardebex.R;
import com.gardebex.app.AppLevelConstants;

public class VehicleEventsFragment extends NBinderFragment {
    public static final String ARG_VEHICLE_ID = "VehicleTripsFragment.vehicleId";

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;
    private PagerAdapter adapter;

    public static VehicleEventsFragment newInstance(String vehicleId) {
        VehicleEventsFragment fragment = new VehicleEventsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VEHICLE_ID, vehicleId);
        fragment.setArguments(args);
        return fragment;
    }

    public VehicleEventsFragment()
    {
        super(R.layout.fragment_tabs);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String vehicleId = requireArguments().getString(ARG_VEHICLE_ID, "");
        if (TextUtils.isEmpty(vehicleId)) {
            throw new IllegalArgumentException("VehicleId is empty");
        }

        adapter = new PagerAdapter(getChildFragmentManager(), vehicleId);
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * A position indexes both tabTitles and the switch in getItem, so the array order must match
     * the period order 0–3. getCount follows the array length, so a new title needs a matching
     * case.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        private int[] tabTitles = {
                R.string.fragment_today_lbl,
                R.string.fragment_yesterday_lbl,
                R.string.fragment_week_lbl,
                R.string.fragment_month_lbl
        };
        private final String mVehicleId;

        PagerAdapter(FragmentManager fm, String vehicleId) {
            // With this behavior only the visible tab's fragment reaches RESUMED, and the
            // neighbors the pager keeps stay at STARTED.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mVehicleId = vehicleId;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: {
                    return EventsTabFragment.newInstance(mVehicleId, AppLevelConstants.TimePeriod.TODAY);
                }
                case 1: {
                    return EventsTabFragment.newInstance(mVehicleId, AppLevelConstants.TimePeriod.YESTERDAY);
                }
                case 2: {
                    return EventsTabFragment.newInstance(mVehicleId, AppLevelConstants.TimePeriod.WEEK);
                }
                case 3: {
                    return EventsTabFragment.newInstance(mVehicleId, AppLevelConstants.TimePeriod.MONTH);
                }
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Resolved through the outer fragment's getString, so the fragment must be attached.
            return getString(tabTitles[position]);
        }
    }
}
