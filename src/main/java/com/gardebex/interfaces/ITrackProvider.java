/*
 * Supplies the list of recorded positions for a vehicle id.
 */
package com.gardebex.interfaces;

import com.gardebex.data.MMVehiclePosition;

import java.util.List;

public interface ITrackProvider {
    List<MMVehiclePosition> getTrack(String vehicleId);
}
