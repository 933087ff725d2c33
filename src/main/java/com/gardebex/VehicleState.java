/*
 * Holds one vehicle, its track of positions and the bitmaps shown for it. The track is a
 * copy-on-write list, so a caller of getTrack() iterates a snapshot while positions are added or
 * replaced. setTrack and getLastPosition share the object lock, so the last element is never read
 * between the clear and the refill. Icons are downloaded on background threads: the map icon once
 * at construction, and the display icon the first time setIconUri needs it.
 */
package com.gardebex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.draravex.widget.NBorderImageView;
import com.gardebex.data.MMVehicle;
import com.gardebex.data.MMVehiclePosition;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VehicleState {

    private final MMVehicle m_vehicle;

    private final List<MMVehiclePosition> m_track;

    public Bitmap iconBitmap;
    public Bitmap mIconMapBitmap;

    public VehicleState(MMVehicle vehicle) {
        m_vehicle = vehicle;

        m_track = new CopyOnWriteArrayList<>();

        final MMVehicle.IconId mapIcon = vehicle.getMapIcon();

        // A download starts only when the map icon has a URI. Until it finishes, mIconMapBitmap
        // stays null.
        if(mapIcon.uri != null) {
            new Thread( ()->{
                try (InputStream stream = new URL(mapIcon.uri.toString()).openStream()) {
                    mIconMapBitmap = BitmapFactory.decodeStream(stream);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }

    public MMVehicle getVehicle() {
        return m_vehicle;
    }

    public synchronized void setTrack(List<MMVehiclePosition> vehiclePositions) {
        m_track.clear();
        m_track.addAll(vehiclePositions);
    }

    public List<MMVehiclePosition> getTrack() {
        return m_track;
    }

    public void addPosition(MMVehiclePosition position) {
        m_track.add(position);
    }

    public synchronized MMVehiclePosition getLastPosition() {
        // Returns null for an empty track instead of throwing.
        return m_track.size() > 0 ? m_track.get(m_track.size() - 1) : null;
    }

    public void setIconUri(NBorderImageView vehicleIcon) {
        vehicleIcon.setBorderColor(getVehicle().getDisplayColor());
        final MMVehicle.IconId iconId = m_vehicle.getDisplayIcon();
        // A nonzero resource id takes priority over any downloaded bitmap.
        if (iconId.resourceId != 0) {
            vehicleIcon.setImageResource(iconId.resourceId);
        } else {
            Bitmap b = iconBitmap;
            if (b != null) {
                vehicleIcon.setImageBitmap(b);
            } else {
                // Shows a placeholder while the download runs. Each call made before iconBitmap is
                // set starts another download.
                vehicleIcon.setImageResource(R.drawable.circular_static_progress_bar);
                new Thread( ()->{
                    try (InputStream stream = new URL(iconId.uri.toString()).openStream()) {
                        iconBitmap = BitmapFactory.decodeStream(stream);
                        // The bitmap is decoded off the UI thread and handed to the view through
                        // post().
                        vehicleIcon.post( ()->vehicleIcon.setImageBitmap(iconBitmap) );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).start();
            }
        }
    }

}
