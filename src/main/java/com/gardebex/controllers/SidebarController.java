/*
 * Manages a navigation drawer inside the bound DrawerLayout: the NavigationView is inflated into
 * the container on demand, removed by destroyView, and the drawer is locked closed whenever it is
 * removed. Menu item visibility and the login name are cached in fields, so they outlive each
 * inflated view and are reapplied by updateUI whenever a view exists. Item selections go to the
 * owning activity when it is an ActivityMonitoring, and then the drawer closes. container is set
 * and cleared by the generated view binding, so most methods check it for null first.
 */
package com.gardebex.controllers;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.google.android.material.navigation.NavigationView;
import com.draravex.controllers.NActivityViewController;
import com.draravex.utils.ThreadUtils;
import com.draravex.widget.NActivity;
import com.gardebex.ActivityMonitoring;
import com.gardebex.R;

import java.util.HashMap;

public class SidebarController extends NActivityViewController implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.root_container)
    DrawerLayout container;

    private NavigationView sidebar;

    /**
     * Keyed by menu item id, and a later put for the same id overwrites the earlier one. Entries
     * are kept while no sidebar exists and are reapplied on each inflate; ids not found in the
     * current menu are skipped.
     */
    private HashMap<Integer, Boolean> mVisibilityFlags = new HashMap<>();
    private String mLoginName;

    public SidebarController(NActivity owner) {
        super(owner);
    }

    @Override
    protected void onBind() {
        // Locking closed at bind time keeps the drawer from being swiped open before any sidebar
        // has been inflated.
        container.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void onUnbind() {
        // Runs before the superclass step while container is still set, because destroyView does
        // nothing once container is null.
        destroyView();
        super.onUnbind();
    }

    public void setSidebarEnabled(boolean enabled) {
        // Removal happens at once on the calling thread, but inflation is posted to the main
        // thread. Calling with true while a sidebar exists therefore removes it and later inflates
        // a fresh one.
        destroyView();
        ThreadUtils.postOnMain(() -> {
            if (enabled) {
                inflate();
            }
        });
    }

    public void setMenuItemVisibility(int menuItem, boolean visible) {
        // Stored even when no sidebar exists, so the flag takes effect on the next inflate.
        mVisibilityFlags.put(menuItem, visible);
        updateUI();
    }

    public void setLoginName(String loginName) {
        // TextUtils.equals treats two nulls as equal, so repeating the same name, null included,
        // skips the refresh.
        if (!TextUtils.equals(mLoginName, loginName)) {
            mLoginName = loginName;
            updateUI();
        }
    }

    public void open() {
        // Unlike close, this is posted to the main thread. The null checks run when the task
        // executes, so a sidebar removed in the meantime makes it a no-op.
        ThreadUtils.postOnMain(() -> {
            if (container != null && sidebar != null) {
                container.openDrawer(Gravity.START);
            }
        });
    }

    public void close() {
        if (container != null && sidebar != null) {
            container.closeDrawer(Gravity.START);
        }
    }

    public boolean isOpen() {
        return container != null && sidebar != null && container.isDrawerOpen(Gravity.START);
    }

    public void reinflate() {
        // Only rebuilds a sidebar that is already present, so a disabled sidebar stays disabled.
        if (sidebar == null) {
            return;
        }
        destroyView();
        inflate();
    }

    public void inflate() {
        // Guards against adding a second NavigationView and against inflating before the container
        // is bound.
        if (sidebar != null || container == null) {
            return;
        }
        container.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        container.setScrimColor(Color.parseColor("#26000000"));
        // The net result is an unlocked drawer that can now be swiped open; the scrim colour is
        // set between the two lock calls.
        container.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        // Inflated with attachToRoot false and then added explicitly, so the returned view is the
        // NavigationView itself.
        sidebar = (NavigationView) LayoutInflater.from(getOwner()).inflate(R.layout.component_navigation_view, container, false);
        container.addView(sidebar);

        sidebar.setNavigationItemSelectedListener(this);
        ViewCompat.setOnApplyWindowInsetsListener(sidebar, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                // Applies the left, top and bottom system insets as padding and forces the right
                // padding to 0. The insets are returned unconsumed so that other views still
                // receive them.
                view.setPadding(
                        insets.getSystemWindowInsetLeft(),
                        insets.getSystemWindowInsetTop(),
                        0,
                        insets.getSystemWindowInsetBottom());
                return insets;
            }
        });
        // requestApplyInsets exists from API 20, and older devices fall back to
        // requestFitSystemWindows; either call triggers the listener above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            sidebar.requestApplyInsets();
        } else {
            sidebar.requestFitSystemWindows();
        }
        // Pushes the cached visibility flags and login name into the newly inflated menu and
        // header.
        updateUI();
    }

    private void destroyView() {
        if (sidebar != null && container != null) {
            // Locks the drawer closed before removing the view, so it cannot be opened while it
            // holds no sidebar.
            container.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            container.removeView(sidebar);
            sidebar = null;
        }
    }

    private void updateUI() {
        if (sidebar == null) {
            return;
        }
        Menu menu = sidebar.getMenu();
        for (HashMap.Entry<Integer, Boolean> entry : mVisibilityFlags.entrySet()) {
            MenuItem menuItem = menu.findItem(entry.getKey());
            if (menuItem != null) {
                menuItem.setVisible(entry.getValue());
            }
        }
        // Assumes the layout has at least one header view. The null check covers only a missing
        // login-name TextView.
        TextView loginName = sidebar.getHeaderView(0).findViewById(R.id.nav_drawer_login_name);
        if (loginName != null) {
            loginName.setText(mLoginName);
        }
        sidebar.invalidate();
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        NActivity activity = getOwner();
        if (activity instanceof ActivityMonitoring) {
            ((ActivityMonitoring) activity).onNavigationItemSelected(menuItem.getItemId());
        }
        close();
        // Returning false means NavigationView does not show the tapped item as selected.
        return false;
    }
}
