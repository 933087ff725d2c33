/*
 * An osmdroid MapView whose attribute constructor also applies
 * AttributesHelper.applyFullscreenView; the plain constructor skips that step.
 */
package com.gardebex.map;

import android.content.Context;
import android.util.AttributeSet;

import com.draravex.widget.AttributesHelper;

import org.osmdroid.views.MapView;

public class MapSurfaceView extends MapView {

    public MapSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AttributesHelper.applyFullscreenView(this, attrs);
    }

    public MapSurfaceView(Context context) {
        super(context);
    }
}
