/*
 * Vehicle screen where a bottom navigation bar drives a three-page ViewPager of trips, events and
 * commands for one vehicle. onViewCreated checks the vehicle id argument, hands it to the toolbar
 * controller and installs PageAdapter on the child fragment manager. Each navigation item
 * smooth-scrolls the pager to its page. Tapping a command opens its info screen through the shared
 * COMMAND_CLICK_LISTENER.
 */
package com.gardebex.vehicles;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.draravex.utils.Screens;
import com.gardebex.ActivityMonitoring;
import com.gardebex.CommandInfoFragment;
import com.gardebex.CommandsAdapter;
import com.gardebex.CommandsFragment;
import com.gardebex.R;
import com.gardebex.app.App;
import com.gardebex.fragments.BaseFragment;
import com.gardebex.modules.CommandsModule;

public class VehicleFragment extends BaseFragment {

    public static final String ARG_VEHICLE_ID = "VehicleControlPanelFragment.vehicleId";

    @BindView(R.id.navigation)
    BottomNavigationView mBottomNavView;
    private PageAdapter pageAdapter;
    private final VehicleToolbarController mVehicleController;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    public VehicleFragment() {
        super(R.layout.fragment_vehicle);

        // Created with the fragment itself, before the arguments are read; the vehicle id reaches
        // it later, in onViewCreated.
        mVehicleController = new VehicleToolbarController(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = requireArguments();

        String vehicleId = args.getString(ARG_VEHICLE_ID, "");
        if (TextUtils.isEmpty(vehicleId)) {
            throw new IllegalArgumentException("VehicleId is empty");
        }

        pageAdapter = new PageAdapter(getChildFragmentManager(), vehicleId);

        mVehicleController.setVehicleId(vehicleId);

        // Keeps one page on each side of the current one alive, so with three pages, showing the
        // middle page keeps all of them.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pageAdapter);
        viewPager.setVisibility(View.VISIBLE);

        // Page indices 0–2 must match the order in PageAdapter.getItem. Returning true marks the
        // tapped item as selected.
        mBottomNavView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.bottom_nav_menu_report_item:
                    viewPager.setCurrentItem(0, true);
                    break;

                case R.id.bottom_nav_menu_event_item:
                    viewPager.setCurrentItem(1, true);
                    break;

                case R.id.bottom_nav_menu_action_item:
                    viewPager.setCurrentItem(2, true);
                    break;
            }
            return true;
        });
    }

    /**
     * Builds the three pages in a fixed order, trips, events and commands, each for mVehicleId.
     * getCount returns 3 to match the cases in getItem.
     */
    public static class PageAdapter extends FragmentPagerAdapter {
        private final String mVehicleId;
        // A command row opens its info screen, whose Execute button runs the command. Shared, so
        // a commands page that the framework recreates gets it too.
        public static final CommandsAdapter.ItemClickListener COMMAND_CLICK_LISTENER = command ->
                Screens.push(ActivityMonitoring.instance().getSupportFragmentManager(), CommandInfoFragment.newInstance(command,
                        cmd -> App.instance().getModule(CommandsModule.class).runCommand(cmd)));

        public PageAdapter(@NonNull FragmentManager fm, String vehicleId) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mVehicleId = vehicleId;
        }

        public Fragment getItem(int position) {
            Fragment item = null;
            switch (position) {
                case 0: {
                    item = VehicleTripsFragment.newInstance(mVehicleId);
                    break;
                }
                case 1: {
                    item = VehicleEventsFragment.newInstance(mVehicleId);
                    break;
                }
                case 2: {
                    item = CommandsFragment.newInstance(mVehicleId, COMMAND_CLICK_LISTENER);
                    break;
                }
            }
            return item;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
