/*
 * Sets VehicleTripsFragment's pager and tab fields from a source view by id and type, and nulls
 * them on unbind. A second unbind throws.
 */
package com.gardebex.vehicles;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gardebex.R;

public class VehicleTripsFragment_ViewBinding implements Unbinder {
  private VehicleTripsFragment target;

  public VehicleTripsFragment_ViewBinding(VehicleTripsFragment target, View source) {
    this.target = target;

    // Each lookup fails with the field's name when the view is missing or has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    VehicleTripsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call stops at the check above.
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
