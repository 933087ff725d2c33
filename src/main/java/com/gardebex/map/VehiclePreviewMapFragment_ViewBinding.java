/*
 * Binds the three annotated views of VehiclePreviewMapFragment by looking them up by id in the
 * given root view, and clears them again on unbind.
 */
package com.gardebex.map;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardebex.R;

public class VehiclePreviewMapFragment_ViewBinding implements Unbinder {
    private VehiclePreviewMapFragment target;

    public VehiclePreviewMapFragment_ViewBinding(VehiclePreviewMapFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing view or a wrong type makes binding fail, naming the
        // field in the message.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_surface_view, "field 'mMapView'", MapSurfaceView.class);
        target.mZoomInButton = Utils.findRequiredViewAsType(source, R.id.zoom_in, "field 'mZoomInButton'", ImageButton.class);
        target.mZoomOutButton = Utils.findRequiredViewAsType(source, R.id.zoom_out, "field 'mZoomOutButton'", ImageButton.class);
    }

    @Override
    public void unbind() {
        VehiclePreviewMapFragment target = this.target;
        // Unbinding twice is an error; target is cleared first so a second call reaches this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.mZoomInButton = null;
        target.mZoomOutButton = null;
    }
}
