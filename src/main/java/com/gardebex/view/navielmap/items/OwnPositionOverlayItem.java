/*
 * Map overlay item for the user's own position: a marker drawable centered on the point and a
 * balloon built from a layout, with a green border. It stores the overlay item passed at
 * construction and returns it unchanged from getOverlappingItem.
 */
package com.gardebex.view.navielmap.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.gardebex.R;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.OverlayItem;

public class OwnPositionOverlayItem extends DraravexOverlayItem {

    /**
     * Set once in the constructor and only read back by getOverlappingItem.
     */
    DraravexOverlayItem m_overlappingItem;

    public OwnPositionOverlayItem(Context context, GeoPoint geoPoint, DisplayMetrics displayMetrics,
                                  DraravexOverlayItem overlappingItem) {
        super(geoPoint, displayMetrics);
        // The center hotspot puts the marker's middle, not an edge, on the geo point.
        setMarkerHotspot(OverlayItem.HotspotPlace.CENTER);
        Drawable newMarker = ResourcesCompat.getDrawable(context.getResources(), R.drawable.own_position_marker, null);
        setMarker(newMarker);
        m_overlappingItem = overlappingItem;
    }

    @Override
    public Drawable generateBalloon(Context context) {
        final DisplayMetrics displayMetrics = getDisplayMetrics();
        View view = _inflateView(context, R.layout.own_location_balloon);
        Drawable background = view.getBackground();
        int borderColor = context.getResources().getColor(R.color.draravexGreen);
        if (background instanceof GradientDrawable) {
            final GradientDrawable gradientDrawable = (GradientDrawable) background;
            // The stroke is 2dp in pixels, truncated to an int; at density 3.0 that gives 6
            // pixels.
            gradientDrawable.setStroke((int)(2 * displayMetrics.density), borderColor);
        }
        else {
            // A background that is not a GradientDrawable has no stroke to set, so the border
            // color goes into the drawing cache background instead.
            view.setDrawingCacheBackgroundColor(borderColor);
        }
        return _getBitmapDrawable(view, context);
    }

    @Override
    public DraravexOverlayItem getOverlappingItem() {
        return m_overlappingItem;
    }
}
