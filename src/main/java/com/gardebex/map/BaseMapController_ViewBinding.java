/*
 * Binds BaseMapController's map view and re-centre button from the given layout with
 * findRequiredViewAsType, failing if either is missing, and nulls both on unbind, which throws
 * when called a second time.
 */
package com.gardebex.map;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardebex.R;

public class BaseMapController_ViewBinding implements Unbinder {
  private BaseMapController target;

  public BaseMapController_ViewBinding(BaseMapController target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_surface_view, "field 'mMapView'", MapSurfaceView.class);
    target.mCenterMapBtn = Utils.findRequiredViewAsType(source, R.id.center_map_button, "field 'mCenterMapBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseMapController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Null fields make the controller's null-guarded methods such as invalidate do nothing.
    target.mMapView = null;
    target.mCenterMapBtn = null;
  }
}
