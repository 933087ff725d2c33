/*
 * Sets VehiclesFragment's waiting text, empty text and list fields from a source view by id and
 * type, and nulls them on unbind. unbind works once per instance; a later call throws, since the
 * target reference is already cleared by then.
 */
package com.gardebex.vehicles;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardebex.R;

public class VehiclesFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; a null here means the bindings were cleared.
     */
    private VehiclesFragment target;

    public VehiclesFragment_ViewBinding(VehiclesFragment target, View source) {
        this.target = target;

        // Each lookup fails with the field's name when the id is missing or the view has another
        // type.
        target.mWaitingForVehiclesList = Utils.findRequiredViewAsType(source, R.id.tv_waiting_for_vehicles_list, "field 'mWaitingForVehiclesList'", TextView.class);
        target.mNoVehiclesFound = Utils.findRequiredViewAsType(source, R.id.tv_no_vehicles_found, "field 'mNoVehiclesFound'", TextView.class);
        target.mVehiclesView = Utils.findRequiredViewAsType(source, R.id.trackers_view, "field 'mVehiclesView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VehiclesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated call stops at the check above.
        this.target = null;

        target.mWaitingForVehiclesList = null;
        target.mNoVehiclesFound = null;
        target.mVehiclesView = null;
    }
}
