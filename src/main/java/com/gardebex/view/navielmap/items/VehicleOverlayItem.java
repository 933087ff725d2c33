/*
 * Builds the map marker and the tap balloon for one vehicle from its VehicleState. The constructor
 * places the item at the vehicle's last position, or at 0,0 if there is none. The marker comes
 * from the state's map bitmap, scaled and rotated to the heading, or else from a drawn arrowhead
 * in the vehicle colour, with the vehicle name layered on top. generateBalloon fills the
 * vehicle_balloon layout with name, address, position age, update time, speed, fuel and mileage
 * and turns it into a Drawable.
 */
package com.gardebex.view.navielmap.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draravex.widget.NBorderImageView;
import com.gardebex.MonitoringLogger;
import com.gardebex.R;
import com.gardebex.SavedSettings;
import com.gardebex.TextDrawable;
import com.gardebex.VehicleState;
import com.gardebex.data.MMVehicle;
import com.gardebex.data.MMVehiclePosition;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.OverlayItem;

public class VehicleOverlayItem extends DraravexOverlayItem
{

    /**
     * The marker is built from this state once, in the constructor, while generateBalloon reads it
     * again on each call and so shows the latest position.
     */
    VehicleState m_vs;

    private SavedSettings settings() { return SavedSettings.instance(); }

    public VehicleOverlayItem(VehicleState vs, DisplayMetrics dm)
    {
        super(vs.getLastPosition() != null ? new GeoPoint(vs.getLastPosition().getLatitude(), vs.getLastPosition().getLongitude()) : new GeoPoint(0, 0), dm);
        // m_vs must be assigned before the marker is built, because _getMarkerForVehicle and
        // _getMarkerArrow read it.
        m_vs = vs;
        setMarkerHotspot(OverlayItem.HotspotPlace.CENTER);
        Drawable marker = _getMarkerForVehicle(vs.getVehicle().getName());
        setMarker(marker);
    }

    @Override
    public Drawable generateBalloon(Context context)
    {
        // Any failure while filling the layout is logged and yields null, the same result as a
        // vehicle without a position.
        try
        {
            MMVehiclePosition pos = m_vs.getLastPosition();
            if(pos != null)
            {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                View balloonLayout = _inflateView(context, R.layout.vehicle_balloon);
                NBorderImageView ivIcon = balloonLayout.findViewById(R.id.iv_vehicle_icon);
                TextView tvVehicleName = balloonLayout.findViewById(R.id.tv_vehicle_name);
                TextView tvStreet = balloonLayout.findViewById(R.id.balloon_street_address);
                TextView tvCity = balloonLayout.findViewById(R.id.balloon_city_address);
                TextView tvPositionAge = balloonLayout.findViewById(R.id.tv_position_age);
                TextView tvLastUpdate = balloonLayout.findViewById(R.id.tv_last_update);
                TextView tvValue1 = balloonLayout.findViewById(R.id.balloon_value1);
                TextView tvValue2 = balloonLayout.findViewById(R.id.balloon_value2);
                TextView tvValue3 = balloonLayout.findViewById(R.id.balloon_value3);
                MMVehicle v = m_vs.getVehicle();
                m_vs.setIconUri(ivIcon);
                Drawable background = balloonLayout.getBackground();
                // A shape background keeps its fill and gets a 2 dp outline in the vehicle colour
                // (4 px at density 2); any other background is replaced by the plain colour.
                if(background instanceof GradientDrawable)
                {
                    ((GradientDrawable)background).setStroke((int)(2 * metrics.density), v.getDisplayColor());
                }
                else
                {
                    balloonLayout.setBackgroundColor(v.getDisplayColor());
                }
                tvVehicleName.setText(v.getName());
                // Track points carry no address, so a vehicle just made active may have none yet.
                String streetAddress = pos.getAddress() != null ? pos.getAddress().getStreetAddress() : "";
                String cityAddress = pos.getAddress() != null ? pos.getAddress().getCityAddress() : "";
                if(!streetAddress.isEmpty())
                {
                    tvStreet.setText(streetAddress);
                }
                else
                {
                    // Height 0 collapses an empty address line instead of leaving a blank row.
                    tvStreet.setHeight(0);
                }
                if(!cityAddress.isEmpty())
                {
                    tvCity.setText(cityAddress);
                }
                else
                {
                    tvCity.setHeight(0);
                }
                tvPositionAge.setText(pos.getLastPositionAge());
                tvLastUpdate.setText(pos.getUpdateTimeString());
                // Speed is truncated, so 47.9 shows as "47 " followed by the unit string.
                tvValue1.setText(String.format("%d ", (int)pos.getSpeed()) + context.getText(R.string.kmh));
                String na = context.getText(R.string.unavailable).toString();
                // A value of -1 marks a missing fuel or mileage reading.
                boolean isFuel = pos.getFuel() != -1;
                boolean isMileage = pos.getKilometrage() != -1;
                // With the remove-missing setting on, a missing value hides its row and the
                // divider before it; otherwise the row shows the unavailable text.
                if(!isFuel && settings().getRemoveMissingDataFromBaloon())
                {
                    LinearLayout llt = balloonLayout.findViewById(R.id.ll_2);
                    View vd = balloonLayout.findViewById(R.id.v_divider1);
                    vd.setVisibility(View.GONE);
                    llt.setVisibility(View.GONE);
                }
                else
                {
                    tvValue2.setText(isFuel ? (String.format("%d ", (int)pos.getFuel()) + context.getText(R.string.l)) : na);
                }
                if(!isMileage && settings().getRemoveMissingDataFromBaloon())
                {
                    LinearLayout llt = balloonLayout.findViewById(R.id.ll_3);
                    View vd = balloonLayout.findViewById(R.id.v_divider2);
                    vd.setVisibility(View.GONE);
                    llt.setVisibility(View.GONE);
                }
                else
                {
                    tvValue3.setText(isMileage ? (String.format("%d ", (int)pos.getKilometrage()) + context.getText(R.string.km)) : na);
                }
                return _getBitmapDrawable(balloonLayout, context);
            }
        }
        catch (Exception e)
        {
            MonitoringLogger.instance().logError(e);
        }
        return null;
    }

    private Drawable _getMarkerForVehicle(String vehicleName)
    {
        // calculate values
        DisplayMetrics dm = getDisplayMetrics();
        // Base size is 32 scaled pixels, 64 px at a scaled density of 2; the arrow uses it whole
        // and the name text gets half.
        int innerSize = (int)(32*dm.scaledDensity);
        Drawable centerIcon;
        if(m_vs.mIconMapBitmap != null)
        {
            int w = m_vs.mIconMapBitmap.getWidth(), h = m_vs.mIconMapBitmap.getHeight(), maxSize = Math.max(w, h);
            // The longer side of the bitmap is scaled to 128 scaled pixels: a 64 × 32 bitmap at
            // scaled density 2 gives scale 4 and a 256 × 128 result.
            float newScale = 128 * dm.scaledDensity / maxSize;
            Matrix matrix = new Matrix();
            matrix.setScale(newScale, newScale);
            MMVehiclePosition lastPos = m_vs.getLastPosition();
            double direction = lastPos == null ? 0 : lastPos.getDirection();
            // preRotate applies the heading, in degrees, before the scale, so it turns the bitmap
            // in its own coordinates; without a position the angle is 0.
            matrix.preRotate((float)direction, h / 2.f, h / 2.f);
            Bitmap resized = Bitmap.createBitmap(m_vs.mIconMapBitmap, 0, 0, w, h, matrix, true);
            centerIcon = new BitmapDrawable(resized);

        }
        else
        {
            centerIcon = _getMarkerArrow(innerSize);
        }
        TextDrawable nameText = new TextDrawable(vehicleName, innerSize / 2, innerSize / 2, dm.density, dm.widthPixels / 2);

        // create layer drawable; without an arrow (no position) the name stands alone
        Drawable[] drawables = centerIcon != null ? new Drawable[]{centerIcon, nameText} : new Drawable[]{nameText};
        return new LayerDrawable(drawables);
    }

    private ShapeDrawable _getMarkerArrow(int size)
    {
        DisplayMetrics dm = getDisplayMetrics();
        ShapeDrawable arrow;
        MMVehiclePosition lastPos = m_vs.getLastPosition();
        if(lastPos != null)
        {
            // The heading is converted from degrees; x uses sin and y uses -cos, so 0 points up
            // and angles grow clockwise like a compass.
            double angle = (Math.PI * lastPos.getDirection()) / 180.000;
            // The two back corners lie 45° either side of the direction opposite the heading,
            // giving an arrowhead notched at the centre.
            double angleCenter = angle + Math.PI;
            double angle1 = angleCenter + Math.PI / 4;
            double angle2 = angleCenter - Math.PI / 4;
            int b = size / 2;
            Path arrowPath = new Path();
            // For size 64 (b = 32) and heading 90°, the path runs from the centre (32,32) to about
            // (9.4,54.6), then to the tip (64,32), then to about (9.4,9.4), and back to the
            // centre.
            arrowPath.moveTo(b, b);
            arrowPath.lineTo((float)(b + b * Math.sin(angle2)), (float)(b - b * Math.cos(angle2)));
            arrowPath.lineTo((float)(b + b * Math.sin(angle)), (float)(b - b * Math.cos(angle)));
            arrowPath.lineTo((float)(b + b * Math.sin(angle1)), (float)(b - b * Math.cos(angle1)));
            arrowPath.lineTo(b, b);
            // The PathShape size equals the bounds, so the path is drawn at 1:1 scale.
            arrow = new ShapeDrawable(new PathShape(arrowPath, size, size));
            arrow.setBounds(0, 0, size, size);
            arrow.setIntrinsicHeight(size);
            arrow.setIntrinsicWidth(size);
            arrow.getPaint().setColor(m_vs.getVehicle().getDisplayColor());
            arrow.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            // Filling and stroking with a 2 dp line thickens the arrow's edge in the same colour.
            float lineSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm);
            arrow.getPaint().setStrokeWidth(lineSize);
        }
        else
        {
            arrow = null;
        }
        return arrow;
    }
}
