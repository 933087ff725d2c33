/*
 * Butterknife Unbinder that finds the required zoom_controls view in the source and stores it in
 * the controller's field. unbind() nulls that field and forgets the target, so a second call
 * throws IllegalStateException.
 */
package com.gardebex.map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardebex.R;

public class MapZoomButtonsController_ViewBinding implements Unbinder {
  private MapZoomButtonsController target;

  public MapZoomButtonsController_ViewBinding(MapZoomButtonsController target, View source) {
    this.target = target;

    target.mZoomControls = Utils.findRequiredView(source, R.id.zoom_controls, "field 'mZoomControls'");
  }

  @Override
  public void unbind() {
    MapZoomButtonsController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZoomControls = null;
  }
}
