/*
 * Binds VehicleFragment's bottom navigation view and view pager by id on construction and sets
 * both to null in unbind. findRequiredViewAsType throws when a view is missing or has another
 * type, and a second unbind throws because the first clears target.
 */
package com.gardebex.vehicles;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gardebex.R;

public class VehicleFragment_ViewBinding implements Unbinder {
  private VehicleFragment target;

  public VehicleFragment_ViewBinding(VehicleFragment target, View source) {
    this.target = target;

    target.mBottomNavView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mBottomNavView'", BottomNavigationView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VehicleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomNavView = null;
    target.viewPager = null;
  }
}
