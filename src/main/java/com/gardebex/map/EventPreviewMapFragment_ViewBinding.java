/*
 * Binds the map surface view and the two zoom ImageButtons of EventPreviewMapFragment by view id,
 * failing if a view is missing or of the wrong type. unbind nulls those three fields, so the
 * fragment holds no references to its destroyed view.
 */
package com.gardebex.map;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardebex.R;

public class EventPreviewMapFragment_ViewBinding implements Unbinder {
  private EventPreviewMapFragment target;

  public EventPreviewMapFragment_ViewBinding(EventPreviewMapFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_surface_view, "field 'mMapView'", MapSurfaceView.class);
    target.mZoomInButton = Utils.findRequiredViewAsType(source, R.id.zoom_in, "field 'mZoomInButton'", ImageButton.class);
    target.mZoomOutButton = Utils.findRequiredViewAsType(source, R.id.zoom_out, "field 'mZoomOutButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    EventPreviewMapFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mZoomInButton = null;
    target.mZoomOutButton = null;
  }
}
