/*
 * Draws a vehicle track on an osmdroid map as small filled triangles with a black outline, each
 * turned along the direction of travel. draw projects track positions to screen pixels. It skips
 * positions closer than the configured pixel distance to the last accepted one, and positions off
 * the canvas. Each remaining point and its heading go to _draw, which builds the triangle through
 * _getRotatedShape into one Path reused on every call.
 */
package com.gardebex.view.navielmap.items;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.gardebex.data.MMVehiclePosition;

import java.util.List;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

public class TrackPointsOverlay extends Overlay
{

    /**
     * The list is stored by reference, so changes to it appear on the next redraw; pointWidth,
     * pointHeight and pointDistance are screen pixels.
     */
    public TrackPointsOverlay(Context context, List<MMVehiclePosition> track, float pointWidth, float pointHeight, float pointDistance, int colour)
    {
        super(context);
        m_track = track;
        m_width = pointWidth;
        m_height = pointHeight;
        m_distance = pointDistance;
        m_fillPaint = new Paint();
        m_fillPaint.setColor(colour);
        m_fillPaint.setStyle(Paint.Style.FILL);
        m_strokePaint = new Paint();
        m_strokePaint.setColor(BORDER_COLOUR);
        m_strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void draw(Canvas canvas, MapView mapView, boolean shadow)
    {
        if(shadow)
        {
            return;
        }
        // Squared distances avoid a square root per point; a 20 px spacing gives a threshold of
        // 400.
        double minDistanceSquared = Math.pow(m_distance, 2);
        // lastPoint starts far off screen so the first projected point passes the spacing test;
        // the two Point objects are swapped below rather than reallocated.
        Point lastPoint = new Point(-1024, -1024), currentPoint = new Point();
        // A lone position has no neighbour to take a heading from, so it is drawn pointing up
        // (angle 0) without the spacing or visibility checks.
        if(m_track.size() == 1)
        {
            mapView.getProjection().toPixels(m_track.get(0), currentPoint);
            _draw(canvas, currentPoint, 0);
        }
        for(int i = 1; i < m_track.size(); i += 1)
        {
            Projection projection = mapView.getProjection();
            projection.toPixels(m_track.get(i - 1), currentPoint);
            double distanceSquared = Math.pow((double)currentPoint.x - lastPoint.x, 2) + Math.pow((double)currentPoint.y - lastPoint.y, 2);
            // Spacing is measured from the last accepted point, not the previous one, so a run of
            // close positions is thinned until the track moves far enough.
            if(distanceSquared > minDistanceSquared)
            {
                if(currentPoint.x > 0 && currentPoint.x < canvas.getWidth() && currentPoint.y > 0 && currentPoint.y < canvas.getHeight())
                {
                    // search backwards for the nearest point with a different position to get the direction
                    IGeoPoint lastAnotherPoint = null;
                    for(int j = i - 1; j >= 0 && lastAnotherPoint == null; j -= 1)
                    {
                        if(m_track.get(i).getLatitude() != m_track.get(j).getLatitude() ||
                                m_track.get(i).getLongitude() != m_track.get(j).getLongitude())
                        {
                            lastAnotherPoint = m_track.get(j);
                        }
                    }
                    if(lastAnotherPoint == null)
                    {
                        // If every earlier position equals this one there is no heading, nothing
                        // is drawn, and the swap is skipped, so the reference point stays
                        // unchanged.
                        continue;
                    }
                    // Latitude difference serves as the vertical axis and longitude as the
                    // horizontal, so atan2(dLon, dLat) is 0 for northward travel and π/2 for
                    // eastward, matching the triangle's upward tip turned clockwise.
                    double dx = m_track.get(i).getLatitude() - lastAnotherPoint.getLatitude();
                    double dy = m_track.get(i).getLongitude() - lastAnotherPoint.getLongitude();
                    double angleRads = Math.atan2(dy, dx);
                    _draw(canvas, currentPoint, angleRads);
                }
                Point swapTemp = currentPoint;
                currentPoint = lastPoint;
                lastPoint = swapTemp;
            }
        }
    }

    private void _draw(Canvas canvas, Point point, double angle)
    {
        Path path = _getRotatedShape(point.x, point.y, angle, m_reusePath);
        canvas.drawPath(path, m_fillPaint);
        canvas.drawPath(path, m_strokePaint);
    }

    private Path _getRotatedShape(int shiftX, int shiftY, double angle, Path pathToReuse)
    {
        double cosAngle = Math.cos(angle);
        double sinAngle = Math.sin(angle);
        // Base corners at y = height/3 and the tip at -2·height/3 average to 0, so rotation spins
        // the triangle about its centroid; width 20 and height 30 give corners (-10,10), (10,10)
        // and (0,-20).
        float x1 = -m_width / 2;
        float x2 = m_width / 2;
        float y2 = m_height / 3;
        float y1 = m_height / 3;
        float y3 = m_height * -2 / 3;
        float rx1 = _rotatePointX(x1, y1, sinAngle, cosAngle);
        float rx2 = _rotatePointX(x2, y2, sinAngle, cosAngle);
        float rx3 = _rotatePointX(0, y3, sinAngle, cosAngle);
        float ry1 = _rotatePointY(x1, y1, sinAngle, cosAngle);
        float ry2 = _rotatePointY(x2, y2, sinAngle, cosAngle);
        float ry3 = _rotatePointY(0, y3, sinAngle, cosAngle);
        float fShiftX = shiftX;
        float fShiftY = shiftY;
        pathToReuse.rewind();
        pathToReuse.moveTo(rx1 + fShiftX, ry1 + fShiftY);
        pathToReuse.lineTo(rx2 + fShiftX, ry2 + fShiftY);
        pathToReuse.lineTo(rx3 + fShiftX, ry3 + fShiftY);
        pathToReuse.close();
        return pathToReuse;
    }

    private int _rotatePointX(float x, float y, double sinAngle, double cosAngle)
    {
        // With screen y pointing down, a positive angle turns clockwise; the result is truncated
        // to whole pixels.
        return (int)(x * cosAngle - y * sinAngle);
    }

    private int _rotatePointY(float x, float y, double sinAngle, double cosAngle)
    {
        return (int)(x * sinAngle + y * cosAngle);
    }

    private final List<MMVehiclePosition> m_track;

    private float m_width;
    private float m_height;
    private float m_distance;

    private final Paint m_fillPaint, m_strokePaint;

    private Path m_reusePath = new Path();

    private static final int BORDER_COLOUR = Color.BLACK;
}
