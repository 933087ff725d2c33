/*
 * Extends osmdroid's OverlayItem with the display metrics it was built with and two hooks for
 * subclasses: a balloon drawable and another item to focus in its place on a tap. A subclass
 * builds a balloon by inflating a layout with _inflateView, filling its views, and passing the
 * result to _getBitmapDrawable. That method freezes the view into a bitmap, so later changes to
 * the view do not reach the balloon.
 */
package com.gardebex.view.navielmap.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.OverlayItem;

/**
 * Base of the items DraravexOverlay shows: an OverlayItem at a point that keeps the display
 * metrics its marker was made for, and can build a balloon drawable for the focused state from a
 * layout rendered to a bitmap.
 */
public class DraravexOverlayItem extends OverlayItem
{
    private final DisplayMetrics m_displayMetrics;

    public DraravexOverlayItem(GeoPoint geoPoint, DisplayMetrics displayMetrics)
    {
        // The overlay shows no title or snippet of its own, so both are empty.
        super("", "", geoPoint);
        // Stored as given and only handed back by getDisplayMetrics.
        m_displayMetrics = displayMetrics;
    }

    public DisplayMetrics getDisplayMetrics()
    {
        return m_displayMetrics;
    }

    /**
     * The balloon drawn above the item while it is focused. Null means no balloon, which is the
     * default.
     */
    public Drawable generateBalloon(Context context)
    {
        return null;
    }

    /**
     * The item that a tap on this one focuses instead. Null means this item itself.
     */
    public DraravexOverlayItem getOverlappingItem()
    {
        return null;
    }

    /**
     * Inflates a balloon layout with no parent. It is measured and laid out only in
     * _getBitmapDrawable, after the caller has filled it.
     */
    protected View _inflateView(Context context, int layoutId)
    {
        // With no parent, the root's layout_ attributes from the XML are not applied, and
        // attachToRoot false returns the inflated root itself.
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    /**
     * Measures the view at its wanted size, lays it out and draws it into a bitmap of that size.
     * The view's drawing cache background colour, if set, fills the bitmap first.
     */
    protected Drawable _getBitmapDrawable(View view, Context context)
    {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED in both directions lets the view take the size its content asks for; a
        // balloon whose content measures 180x60 px gives a 180x60 bitmap.
        view.measure(unspecified, unspecified);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        view.layout(0, 0, width, height);

        // Width and height must be above zero here, because createBitmap rejects an empty size.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int background = view.getDrawingCacheBackgroundColor();
        // 0 is fully transparent, and a new ARGB_8888 bitmap is already transparent, so that case
        // skips the fill.
        if (background != 0)
        {
            canvas.drawColor(background);
        }
        view.draw(canvas);

        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
