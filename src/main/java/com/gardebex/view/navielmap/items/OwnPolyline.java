/*
 * Keeps a private copy of geographic points and, on each draw, projects them to screen pixels and
 * strokes one path through them. Width and colour go straight to the paint, so they take effect at
 * the next draw. Points are projected again every frame, so the line follows pans and zooms
 * without being rebuilt.
 */
package com.gardebex.view.navielmap.items;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

/**
 * One track segment: a line of the given width and colour through its points, in order, on the
 * map's current projection.
 */
public class OwnPolyline extends Overlay
{

    public OwnPolyline(Context context)
    {
        super(context);
        // Round caps and joins keep thick lines from showing spikes at sharp turns.
        m_paint = new Paint();
        m_paint.setAntiAlias(true);
        m_paint.setStyle(Paint.Style.STROKE);
        m_paint.setStrokeCap(Paint.Cap.ROUND);
        m_paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * The points are copied, so later changes to the caller's list do not move the line.
     */
    public void setPoints(List<GeoPoint> points)
    {
        // points must not be null; an empty or one-point list is stored and simply draws nothing.
        m_points = new ArrayList<>(points);
    }

    /**
     * Has no effect: segments are short (a track is split at gaps and every 50 points), so each
     * one is drawn as straight lines between its projected points either way.
     */
    public void setGeodesic(boolean geodesic)
    {
    }

    public void setWidth(float width)
    {
        m_paint.setStrokeWidth(width);
    }

    public void setColor(int color)
    {
        m_paint.setColor(color);
    }

    /**
     * Has no effect: the line itself shows no text.
     */
    public void setTitle(String title)
    {
    }

    @Override
    protected void draw(Canvas canvas, MapView mapView, boolean shadow)
    {
        // A line needs two points, and nothing is drawn in the shadow pass.
        if(shadow || m_points.size() < 2)
        {
            return;
        }
        Projection projection = mapView.getProjection();
        // rewind clears the path but keeps its storage for the next frame.
        m_path.rewind();
        for(int i = 0; i < m_points.size(); i += 1)
        {
            // toPixels writes into the one reused point, so each point's coordinates are used
            // before the next call overwrites them.
            projection.toPixels(m_points.get(i), m_reusePoint);
            if(i == 0)
            {
                m_path.moveTo(m_reusePoint.x, m_reusePoint.y);
            }
            else
            {
                m_path.lineTo(m_reusePoint.x, m_reusePoint.y);
            }
        }
        canvas.drawPath(m_path, m_paint);
    }

    private List<GeoPoint> m_points = new ArrayList<>();

    private final Paint m_paint;

    /**
     * Reused by every draw so drawing allocates no Path or Point.
     */
    private final Path m_path = new Path();
    private final Point m_reusePoint = new Point();
}
