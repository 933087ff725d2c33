/*
 * Hosts the main monitoring screen after login: it binds the sidebar, shows the login name, opens
 * the main map and calls App.onStart, then tears these down in onDestroy. Navigation goes through
 * pushFragment, which builds only the fragment classes it knows and pushes them onto the support
 * fragment manager. onFragmentChanged enables the sidebar only for fragments that allow it. Logout
 * returns to the login activity; exit ends the process.
 */
package com.gardebex;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.draravex.utils.Screens;
import com.draravex.widget.NActivity;
import com.gardebex.app.App;
import com.gardebex.controllers.SidebarController;
import com.gardebex.fragments.BaseFragment;
import com.gardebex.map.EventPreviewMapFragment;
import com.gardebex.map.MainMapFragment;
import com.gardebex.map.TrackPreviewMapFragment;
import com.gardebex.map.VehiclePreviewMapFragment;
import com.gardebex.utils.CredentialsInfo;
import com.gardebex.vehicles.VehicleFragment;
import com.gardebex.vehicles.VehiclesFragment;

public class ActivityMonitoring extends NActivity {
    /**
     * Created along with the activity, bound after the layout is set in onCreate and unbound in
     * onDestroy.
     */
    private final SidebarController sidebar = new SidebarController(this);
    private static ActivityMonitoring m_activity;
    private SavedSettings settings() { return SavedSettings.instance();}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any failure during setup is logged rather than thrown, so the activity can stay up with
        // a partial screen.
        try {
            super.onCreate(savedInstanceState);
            // instance() returns the most recently created activity, until it is destroyed.
            m_activity = this;
            setContentView(R.layout.root_container);
            View root = findViewById(R.id.root_container);
            if (root == null) { return; }
            sidebar.bind();
            sidebar.setSidebarEnabled(true);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            CredentialsInfo credentialsInfo = settings().getCurrentCredentials();
            if (credentialsInfo != null) {
                sidebar.setLoginName(credentialsInfo.login);
            }
            // runOnUiThread runs this push at once, since onCreate is already on the main thread;
            // no lifecycle hooks follow it.
            pushFragment(MainMapFragment.class, false);
            sidebar.setMenuItemVisibility(R.id.nav_market, false);
            sidebar.setMenuItemVisibility(R.id.nav_objects, true);
            App.instance().onStart();
        } catch (Exception e) {
            MonitoringLogger.instance().logError(e);
        }

    }

    @Override
    protected void onDestroy() {
        sidebar.unbind();
        App.instance().onClose();
        // Clears the static reference only if no newer instance has replaced it, so a late destroy
        // of an old instance keeps the current one reachable.
        if (m_activity == this)
            m_activity = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public static ActivityMonitoring instance() {
        return m_activity;
    }

    @Override
    public void processResult(int requestCode, int resultCode, Intent data) {
        // Routes results passed to processResult into the standard onActivityResult path.
        onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open sidebar first; only a press with the sidebar closed reaches the
        // default handling.
        if (sidebar.isOpen()) {
            sidebar.close();
        } else {
            super.onBackPressed();
        }
    }

    public void pushFragment(Class<? extends Fragment> fragment, boolean withLifecycle) {
        // Usable from any thread: it posts to the main thread and passes no arguments bundle.
        runOnUiThread(() -> pushFragment(fragment, null, withLifecycle));
    }

    public void pushFragment(Class<? extends Fragment> fragment, Bundle b, boolean withLifecycle) {
        try {
            Fragment frg = null;
            // Only these six classes are created; any other class returns without pushing or
            // logging.
            if (fragment.equals(VehiclesFragment.class)) {
                frg = new VehiclesFragment();
            } else if (fragment.equals(MainMapFragment.class)) {
                frg = new MainMapFragment();
            } else if (fragment.equals(VehiclePreviewMapFragment.class)) {
                frg = new VehiclePreviewMapFragment();
            } else if (fragment.equals(TrackPreviewMapFragment.class)) {
                frg = new TrackPreviewMapFragment();
            } else if (fragment.equals(EventPreviewMapFragment.class)) {
                frg = new EventPreviewMapFragment();
            } else if (fragment.equals(VehicleFragment.class)) {
                frg = new VehicleFragment();
            }
            if (frg == null) {
                return;
            }
            if (b != null) {
                frg.setArguments(b);
            }
            Screens.push(getSupportFragmentManager(), frg);
            // These hooks run directly in this order on the caller's thread; through the posting
            // overload, that is the main thread.
            if (withLifecycle) {
                onPostResume();
                onContentChanged();
                onResumeFragments();
            }
        } catch (Exception e) {
            MonitoringLogger.instance().logError(e);
        }
    }

    public void onLogout() {
        App.instance().onLogout();
        settings().ClearCredentialsInfo(this);
        startActivity(new Intent(this, ActivityLogin.class));
        finish();
    }

    @Override
    public void onExit() {
        finish();
        System.exit(0);
    }

    public void onNavigationItemSelected(int id) {
        if (id == R.id.nav_objects) {
            pushFragment(VehiclesFragment.class, true);
        } else if (id == R.id.nav_help) {
            // Opens in an external app. Without one that can handle the link, nothing opens.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://vendor.example/monitoring/instruction"));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                MonitoringLogger.instance().logError(e);
            }
        } else if (id == R.id.nav_market) {
            Bundle bundle = new Bundle();
            // Unlike the startup push, this passes an empty bundle, so the new map fragment gets
            // non-null arguments.
            pushFragment(MainMapFragment.class, bundle, true);
        } else if (id == R.id.nav_exit) {
            onExit();
        }
    }

    public SidebarController getSidebar() {
        return sidebar;
    }

    @Override
    protected void onFragmentChanged(Fragment fragment) {
        // Runs on every fragment change, overriding the enabled state set in onCreate.
        if (fragment instanceof BaseFragment) {
            sidebar.setSidebarEnabled(((BaseFragment) fragment).isSidebarAvailable());
        } else {
            sidebar.setSidebarEnabled(false);
        }
    }
}
