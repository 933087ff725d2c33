/*
 * Sets SidebarController.container from the required root_container view, checked as a
 * DrawerLayout. unbind nulls both the field and the target, so a second call throws
 * IllegalStateException.
 */
package com.gardebex.controllers;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardebex.R;

public class SidebarController_ViewBinding implements Unbinder {
    private SidebarController target;

    public SidebarController_ViewBinding(SidebarController target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'container'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        SidebarController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call fail fast on the check above.
        this.target = null;

        target.container = null;
    }
}
