/*
 * Binds VehicleBaseTabFragment's three views by id on construction and sets them to null in
 * unbind. findRequiredViewAsType throws if a view is missing or has another type, so the layout
 * must contain tv_receiving_info, tv_no_info and rv_items. A second unbind throws because the
 * first clears target.
 */
package com.gardebex.vehicles;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardebex.R;

public class VehicleBaseTabFragment_ViewBinding implements Unbinder {
  private VehicleBaseTabFragment target;

  public VehicleBaseTabFragment_ViewBinding(VehicleBaseTabFragment target, View source) {
    this.target = target;

    target.mReceivingInfo = Utils.findRequiredViewAsType(source, R.id.tv_receiving_info, "field 'mReceivingInfo'", TextView.class);
    target.mNoInformationFound = Utils.findRequiredViewAsType(source, R.id.tv_no_info, "field 'mNoInformationFound'", TextView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'mRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VehicleBaseTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReceivingInfo = null;
    target.mNoInformationFound = null;
    target.mRecycle = null;
  }
}
