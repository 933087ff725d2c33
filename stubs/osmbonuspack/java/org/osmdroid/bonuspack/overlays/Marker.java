/*
 * Stand-in for the OSMBonusPack Marker (org.osmdroid.bonuspack.overlays.Marker). OSMBonusPack is
 * served by no package registry, so this small replacement for osmdroid 5.1 is compiled into the
 * app. It has only the members the app calls: an icon drawn at a position by its anchor and, once
 * showInfoWindow has been called, a bubble above the icon with the image, title and snippet.
 */
package org.osmdroid.bonuspack.overlays;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

public class Marker extends Overlay {

    private final MapView mMapView;
    private GeoPoint mPosition;
    private float mAnchorU = 0.5f;
    private float mAnchorV = 0.5f;
    /**
     * A marker gets no icon unless setIcon is called, so it then draws only its info window,
     * unlike OSMBonusPack, whose constructor gives each marker a default marker icon.
     */
    private Drawable mIcon;
    private Drawable mImage;
    private String mTitle;
    private String mSnippet;
    private boolean mInfoWindowOpen;

    private final Point mPositionPixels = new Point();
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSnippetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Marker(MapView mapView) {
        super(mapView.getContext());
        mMapView = mapView;
        mTitlePaint.setColor(Color.BLACK);
        mTitlePaint.setTextSize(14 * mScale);
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mSnippetPaint.setColor(Color.DKGRAY);
        mSnippetPaint.setTextSize(12 * mScale);
        mBubblePaint.setColor(Color.WHITE);
        mBubblePaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setColor(Color.GRAY);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mScale);
    }

    public void setPosition(GeoPoint position) {
        mPosition = position;
    }

    /**
     * Fractions of the icon's width and height that sit on the position: (0.5, 1.0) puts the
     * bottom centre of the icon there.
     */
    public void setAnchor(float anchorU, float anchorV) {
        mAnchorU = anchorU;
        mAnchorV = anchorV;
    }

    public void setIcon(Drawable icon) {
        mIcon = icon;
    }

    /**
     * The image shown in the info window, left of the text.
     */
    public void setImage(Drawable image) {
        mImage = image;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setSnippet(String snippet) {
        mSnippet = snippet;
    }

    /**
     * This stub paints the bubble straight onto the map canvas in draw and never closes it, unlike
     * OSMBonusPack, which opens a view-based info window laid over the MapView.
     */
    public void showInfoWindow() {
        mInfoWindowOpen = true;
        mMapView.invalidate();
    }

    @Override
    protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow || mPosition == null) {
            return;
        }
        mapView.getProjection().toPixels(mPosition, mPositionPixels);

        // The info window sits above the icon's top edge, or above the position with no icon.
        int iconTop = mPositionPixels.y;
        if (mIcon != null) {
            int width = Math.max(mIcon.getIntrinsicWidth(), 0);
            int height = Math.max(mIcon.getIntrinsicHeight(), 0);
            int left = mPositionPixels.x - Math.round(width * mAnchorU);
            iconTop = mPositionPixels.y - Math.round(height * mAnchorV);
            mIcon.setBounds(left, iconTop, left + width, iconTop + height);
            mIcon.draw(canvas);
        }

        if (mInfoWindowOpen) {
            drawInfoWindow(canvas, mPositionPixels.x, iconTop);
        }
    }

    /**
     * A rounded white bubble centred on x with its bottom edge just above bottom: the image, as a
     * square as tall as the text, then the title with the snippet under it.
     */
    private void drawInfoWindow(Canvas canvas, int x, int bottom) {
        String title = mTitle != null ? mTitle : "";
        String snippet = mSnippet != null ? mSnippet : "";
        float padding = 8 * mScale;

        Paint.FontMetrics titleMetrics = mTitlePaint.getFontMetrics();
        Paint.FontMetrics snippetMetrics = mSnippetPaint.getFontMetrics();
        float titleHeight = titleMetrics.descent - titleMetrics.ascent;
        float snippetHeight = snippetMetrics.descent - snippetMetrics.ascent;
        float textHeight = titleHeight + snippetHeight;
        float textWidth = Math.max(mTitlePaint.measureText(title), mSnippetPaint.measureText(snippet));
        float imageSize = mImage != null ? textHeight : 0;
        float imageGap = mImage != null ? padding : 0;

        float width = padding + imageSize + imageGap + textWidth + padding;
        float height = padding + textHeight + padding;
        float left = x - width / 2;
        float top = bottom - padding - height;

        RectF bubble = new RectF(left, top, left + width, top + height);
        canvas.drawRoundRect(bubble, padding, padding, mBubblePaint);
        canvas.drawRoundRect(bubble, padding, padding, mBorderPaint);

        if (mImage != null) {
            int imageLeft = Math.round(left + padding);
            int imageTop = Math.round(top + padding);
            mImage.setBounds(imageLeft, imageTop, imageLeft + Math.round(imageSize), imageTop + Math.round(imageSize));
            mImage.draw(canvas);
        }

        float textLeft = left + padding + imageSize + imageGap;
        float titleBaseline = top + padding - titleMetrics.ascent;
        canvas.drawText(title, textLeft, titleBaseline, mTitlePaint);
        canvas.drawText(snippet, textLeft, titleBaseline + titleMetrics.descent - snippetMetrics.ascent, mSnippetPaint);
    }
}
