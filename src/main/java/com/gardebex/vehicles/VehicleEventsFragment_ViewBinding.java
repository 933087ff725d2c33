/*
 * Binds VehicleEventsFragment's view pager and tab strip by id on construction and sets both to
 * null in unbind. A missing or mistyped view makes construction throw, and a second unbind throws
 * because the first clears target.
 */
package com.gardebex.vehicles;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gardebex.R;

public class VehicleEventsFragment_ViewBinding implements Unbinder {
  private VehicleEventsFragment target;

  public VehicleEventsFragment_ViewBinding(VehicleEventsFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    VehicleEventsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
