/*
 * Itemized map overlay that keeps one focused item as an index into the item list and, after the
 * normal markers, draws that item's focused marker and a balloon drawable above it. With
 * tap-focusing on, a tap on an item focuses it, or the item it overlaps with. A confirmed tap
 * while a balloon is shown sets a hide flag and invalidates the owner map controller. The next
 * draw then clears the focus and balloon state, unless focus has moved to another item in the
 * meantime, in which case that item's balloon is drawn instead. Integer.MIN_VALUE stands for "no
 * focused item" throughout.
 */
package com.gardebex.view.navielmap;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.gardebex.ActivityMonitoring;
import com.gardebex.map.MapController;
import com.gardebex.view.navielmap.items.DraravexOverlayItem;

import java.util.List;

import org.osmdroid.ResourceProxy;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.OverlayItem;

public class DraravexOverlay extends ItemizedIconOverlay<DraravexOverlayItem>
{
    /**
     * When true, tapping an item changes the focused index and redraws the map; it stays false
     * until setFocusItemsOnTap is called.
     */
    protected boolean mFocusItemsOnTap;

    /**
     * Used directly as an index by getFocusedItem and draw with no range check, so it must stay
     * valid whenever the list changes.
     */
    protected int mFocusedItemIndex;
    protected static final int DEFAULTMARKER_BACKGROUNDCOLOR = Color.rgb(101, 185, 74);

    private final MapController owner;
    protected final Paint mMarkerBackgroundPaint;
    /**
     * Set once draw has painted a balloon; it makes the next confirmed tap request hiding.
     */
    private boolean m_balloonDisplayed = false;
    /**
     * Set by a tap while a balloon is showing; draw consumes it and resets it to false.
     */
    private boolean m_hideBalloon = false;
    // used to store the last active focused item, used to display related balloon
    private int m_prevFocusedItemIdx = -1;
    /**
     * Reused on every draw so no Point or Rect is allocated per frame.
     */
    private final Point mFocusedScreenCoords = new Point();
    private final Rect mRect = new Rect();
    private final String UNKNOWN;
    protected final Paint mDescriptionPaint;
    protected final Paint mTitlePaint;
    protected Drawable mMarkerFocusedBase;
    protected final int mMarkerFocusedBackgroundColor;

    public DraravexOverlay (final MapController owner,
                           final List<DraravexOverlayItem> pList,
                           final Drawable pDefaultMarker,
                           Drawable pFocusedBackgroundDrawable,
                           final int pFocusedBackgroundColor,
                           final OnItemGestureListener<DraravexOverlayItem> pOnItemGestureListener,
                           final ResourceProxy pResourceProxy)
    {
        super(pList, pDefaultMarker, pOnItemGestureListener, pResourceProxy);

        // Set default values, if nothing is set
        if (pFocusedBackgroundDrawable == null)
            mMarkerFocusedBase = boundToHotspot(
                    mResourceProxy.getDrawable(ResourceProxy.bitmap.marker_default_focused_base),
                    OverlayItem.HotspotPlace.BOTTOM_CENTER);
        else
            mMarkerFocusedBase = pFocusedBackgroundDrawable;
        // Integer.MIN_VALUE means no colour was given, because every other int is a valid ARGB
        // colour.
        mMarkerFocusedBackgroundColor = (pFocusedBackgroundColor == Integer.MIN_VALUE) ? DEFAULTMARKER_BACKGROUNDCOLOR : pFocusedBackgroundColor;

        mMarkerBackgroundPaint = new Paint();
        mDescriptionPaint = new Paint ();
        mDescriptionPaint.setAntiAlias (true);
        mTitlePaint = new Paint ();
        mTitlePaint.setFakeBoldText (true);
        mTitlePaint.setAntiAlias (true);

        // The overlay starts with no item focused.
        unSetFocusedItem();

        UNKNOWN = mResourceProxy.getString(ResourceProxy.string.unknown);

        this.owner = owner;
    }

    public DraravexOverlay (final MapController owner,
                           final List<DraravexOverlayItem> pList,
                           final OnItemGestureListener<DraravexOverlayItem> pOnItemGestureListener,
                           final ResourceProxy pResourceProxy)
    {
        // Passing null and Integer.MIN_VALUE makes the main constructor pick the default focused
        // base drawable and colour.
        this (owner,
              pList,
              pResourceProxy.getDrawable(ResourceProxy.bitmap.marker_default),
              null,
              Integer.MIN_VALUE,
              pOnItemGestureListener,
              pResourceProxy);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView)
    {
        // The base handling runs first and may refocus through onSingleTapUpHelper; if a balloon
        // is up, the tap is claimed and the owner redraws so draw can act on the hide flag.
        boolean result = super.onSingleTapConfirmed (event, mapView);

        if (m_balloonDisplayed)
        {
            m_hideBalloon = true;
            owner.invalidate();
            result = true;
        }

        return result;
    }

    public void removeMarkers ()
    {
    }

    public DraravexOverlayItem getFocusedItem() {
        // Any index other than Integer.MIN_VALUE is looked up unchecked and throws if it lies
        // outside the list.
        return mFocusedItemIndex == Integer.MIN_VALUE ? null : mItemList.get(mFocusedItemIndex);
    }

    public void setFocusedItem(final int pIndex) {
        // The index is not bounds-checked here; draw reads mItemList at this index later.
        mFocusedItemIndex = pIndex;
    }

    public void unSetFocusedItem() {
        mFocusedItemIndex = Integer.MIN_VALUE;
    }

    public void setFocusedItem(final DraravexOverlayItem pItem) {
        // indexOf matches by equals; an item not in the list raises IllegalArgumentException and
        // leaves the focus unchanged.
        final int index = mItemList.indexOf(pItem);
        if (index < 0) {
            throw new IllegalArgumentException();
        }
        setFocusedItem(index);
    }

    public void setFocusItemsOnTap(final boolean pFocusItemsOnTap) {
        mFocusItemsOnTap = pFocusItemsOnTap;
    }

    @Override
    protected boolean onSingleTapUpHelper(int index, final DraravexOverlayItem item,
                                          final MapView mapView) {
        if (mFocusItemsOnTap) {
            // The overlapping item is searched for by reference; if it is not in the list, the
            // tapped index is kept.
            if (item.getOverlappingItem() != null) {
                // if the tapped item has an overlapping item, focus that one instead
                for (int i = 0; i < mItemList.size(); i++) {
                    if (mItemList.get(i) == item.getOverlappingItem()) {
                        index = i;
                        break;
                    }
                }
            }

            mFocusedItemIndex = index;
            mapView.postInvalidate();
        }

        // The listener gets the possibly redirected index together with the tapped item, and its
        // answer becomes the tap's result.
        return mOnItemGestureListener.onItemSingleTapUp(index, item);
    }

    @Override
    public void draw(final Canvas canvas, final MapView mapView, final boolean shadow) {
        // The base draws all markers first, so the focused marker and balloon are painted over
        // them; the shadow pass adds nothing here.
        super.draw(canvas, mapView, shadow);
        if (shadow) {
            return;
        }
        if (mFocusedItemIndex != Integer.MIN_VALUE) {
            final DraravexOverlayItem focusedItem = mItemList.get(mFocusedItemIndex);

            // Get the Marker for the focused item.
            Drawable markerFocusedBackground = focusedItem.getMarker(OverlayItem.ITEM_STATE_FOCUSED_MASK);
            // Items without their own focused marker use the overlay-wide focused base.
            if (markerFocusedBackground == null) {
                markerFocusedBackground = mMarkerFocusedBase;
            }

            // Converts the item's geographic point into screen pixels for the current projection.
            mapView.getProjection().toPixels(focusedItem.getPoint(), mFocusedScreenCoords);

            markerFocusedBackground.copyBounds(mRect);
            mRect.offset(mFocusedScreenCoords.x, mFocusedScreenCoords.y);

            if (m_hideBalloon)
            {
                // A pending hide applies only to the item whose balloon was shown; if focus moved
                // since, the hide is dropped and the new item's balloon is drawn.
                if (mFocusedItemIndex != m_prevFocusedItemIdx)
                    m_hideBalloon = false;
            }

            if (!m_hideBalloon)
            {
                final Drawable balloon = focusedItem.generateBalloon(mapView.getContext());
                if (balloon != null)
                {
                    // Example: a gap of 20 scaled by scaledDensity 2.0 gives a margin of 40
                    // pixels.
                    int margin = (int)(20.0f *
                                       ActivityMonitoring.instance().getResources().getDisplayMetrics().scaledDensity);

                    // Centres the balloon on the point and lifts it by the margin; a 100x60
                    // balloon at (300,500) with margin 40 gets bounds (250,400) to (350,460).
                    balloon.setBounds(mFocusedScreenCoords.x - balloon.getIntrinsicWidth() / 2,
                                      mFocusedScreenCoords.y - balloon.getIntrinsicHeight() - margin,
                                      mFocusedScreenCoords.x + balloon.getIntrinsicWidth() / 2,
                                      mFocusedScreenCoords.y - margin);
                    balloon.draw(canvas);

                    m_balloonDisplayed = true;
                    m_prevFocusedItemIdx = mFocusedItemIndex;
                }
            } else
            {
                // Hide case: clears both flags and the focus so the next draw shows neither
                // balloon nor focused marker, though this frame still draws the marker below.
                m_hideBalloon = false;
                m_balloonDisplayed = false;
                unSetFocusedItem();
            }

            // Drawn last so the focused marker sits on top; it uses values captured before any
            // unfocusing above.
            Overlay.drawAt(canvas, markerFocusedBackground, mFocusedScreenCoords.x, mFocusedScreenCoords.y, false, mapView.getMapOrientation());
        }
    }

    @Override
    protected synchronized Drawable boundToHotspot(Drawable aMarker, OverlayItem.HotspotPlace aHotspot) {
        return super.boundToHotspot(aMarker, aHotspot);
    }
}
