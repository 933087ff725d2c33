/*
 * Connects VehicleToolbarController's annotated view fields to views under a source view, and
 * clears them again. The constructor looks up each view by id and type, and unbind nulls the same
 * fields. unbind works once per instance; a second call throws.
 */
package com.gardebex.vehicles;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draravex.widget.NBorderImageView;
import com.draravex.widget.NImageButton;
import com.gardebex.R;

public class VehicleToolbarController_ViewBinding implements Unbinder {
    /**
     * Holds the controller until unbind; a null here marks the bindings as cleared.
     */
    private VehicleToolbarController target;

    public VehicleToolbarController_ViewBinding(VehicleToolbarController target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // its message names the field.
        target.mVehicleIcon = Utils.findRequiredViewAsType(source, R.id.iv_vehicle_icon,
                "field 'mVehicleIcon'", NBorderImageView.class);
        target.mVehicleName = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_name,
                "field 'mVehicleName'", TextView.class);
        target.mLastLocation = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_last_location,
                "field 'mLastLocation'", TextView.class);
        target.mLastUpdate = Utils.findRequiredViewAsType(source, R.id.tv_last_update,
                "field 'mLastUpdate'", TextView.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.appbar_btn_menu,
                "field 'backButton'", NImageButton.class);
    }

    @Override
    public void unbind() {
        VehicleToolbarController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a repeated call stops at the check above.
        this.target = null;

        target.mVehicleIcon = null;
        target.mVehicleName = null;
        target.mLastLocation = null;
        target.mLastUpdate = null;
        target.backButton = null;
    }
}
