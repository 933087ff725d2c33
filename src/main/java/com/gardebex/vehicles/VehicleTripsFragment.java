/*
 * Shows a vehicle's trips in four tabs: today, yesterday, week and month. Each tab is a
 * TripsTabFragment for the same vehicle id. The id must come in through newInstance's arguments.
 * onViewCreated reads it, builds the pager adapter on the child fragment manager, and links the
 * tab strip to the pager. An absent or empty id throws instead of showing an empty pager.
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

public class VehicleTripsFragment extends NBinderFragment {

    /**
     * The argument key for the vehicle id; newInstance writes it and onViewCreated reads it.
     */
    public static final String ARG_VEHICLE_ID = "VehicleTripsFragment.vehicleId";

    /**
     * Use this instead of the bare constructor, because onViewCreated needs arguments that hold a
     * non-empty id.
     */
    public static VehicleTripsFragment newInstance(String vehicleId) {
        VehicleTripsFragment fragment = new VehicleTripsFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_VEHICLE_ID, vehicleId);
        fragment.setArguments(arguments);
        return fragment;
    }

    public VehicleTripsFragment() {
        super(R.layout.fragment_tabs);
    }

    @BindView(R.id.viewpager) ViewPager viewPager;
    @BindView(R.id.sliding_tabs) TabLayout tabLayout;

    private PagerAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws when no arguments were set.
        Bundle arguments = requireArguments();
        // A missing key falls back to the default and is rejected below, just like an empty id.
        String vehicleId = arguments.getString(ARG_VEHICLE_ID, "");
        if (!TextUtils.isEmpty(vehicleId)) {
            // The child fragment manager makes the tab fragments belong to this fragment.
            adapter = new PagerAdapter(
                    getChildFragmentManager(), vehicleId
            );
            viewPager.setVisibility(View.VISIBLE);
            viewPager.setAdapter(adapter);
            // The tab titles come from the adapter's getPageTitle.
            tabLayout.setupWithViewPager(viewPager);
        } else {
            throw new IllegalArgumentException("VehicleId is empty");
        }
    }


    /**
     * A non-static inner class, so getPageTitle can read strings through the enclosing fragment.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        /**
         * The title order must match the positions in getItem; getCount returns this array's
         * length, which is 4.
         */
        private int[] tabTitles = new int[]{
                R.string.fragment_today_lbl, R.string.fragment_yesterday_lbl,
                R.string.fragment_week_lbl, R.string.fragment_month_lbl
        };

        private final String mVehicleId;

        PagerAdapter(FragmentManager fm, String vehicleId) {
            // Only the visible tab is resumed; the other created tabs are held at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mVehicleId = vehicleId;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 3 map to TODAY, YESTERDAY, WEEK and MONTH, the same order as
            // tabTitles.
            switch (position) {
                case 0:
                    return TripsTabFragment.newInstance(mVehicleId, AppLevelConstants.TimePeriod.TODAY);
                case 1:
                    return TripsTabFragment.newInstance(mVehicleId, AppLevelConstants.TimePeriod.YESTERDAY);
                case 2:
                    return TripsTabFragment.newInstance(mVehicleId, AppLevelConstants.TimePeriod.WEEK);
                case 3:
                    return TripsTabFragment.newInstance(mVehicleId, AppLevelConstants.TimePeriod.MONTH);
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // For example, position 2 returns the string for fragment_week_lbl.
            return VehicleTripsFragment.this.getString(tabTitles[position]);
        }
    }
}
