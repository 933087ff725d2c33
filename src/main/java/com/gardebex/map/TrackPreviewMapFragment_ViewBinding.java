/*
 * Butterknife Unbinder for TrackPreviewMapFragment. The constructor finds the map view and both
 * zoom buttons in the source view by id, checks their types and stores them in the fragment's
 * fields. unbind() clears those fields and forgets the fragment, so a second call throws
 * IllegalStateException.
 */
package com.gardebex.map;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardebex.R;

public class TrackPreviewMapFragment_ViewBinding implements Unbinder {
  private TrackPreviewMapFragment target;

  public TrackPreviewMapFragment_ViewBinding(TrackPreviewMapFragment target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type, naming the field in
    // the error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_surface_view, "field 'mMapView'", MapSurfaceView.class);
    target.mZoomInButton = Utils.findRequiredViewAsType(source, R.id.zoom_in, "field 'mZoomInButton'", ImageButton.class);
    target.mZoomOutButton = Utils.findRequiredViewAsType(source, R.id.zoom_out, "field 'mZoomOutButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    TrackPreviewMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mZoomInButton = null;
    target.mZoomOutButton = null;
  }
}
