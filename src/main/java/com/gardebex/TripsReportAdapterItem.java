/*
 * Wraps one trip-report record as a list row tagged as a date, parking or drive entry. It passes
 * through the record's times, destination address, maximum speed and distance.
 */
package com.gardebex;

import com.gardebex.data.MMAddressInfo;
import com.gardebex.data.MMTripReportItem;

public class TripsReportAdapterItem {
    public enum ItemType {
        DATE, PARKING, DRIVE;
    }

    private final MMTripReportItem m_item;
    private final ItemType m_type;

    public TripsReportAdapterItem(MMTripReportItem item, ItemType type) {
        m_item = item;
        m_type = type;
    }

    public TripsReportAdapterItem(MMTripReportItem item) {
        m_item = item;
        // Any positive motion time makes the row a drive, and zero or less makes it parking. DATE
        // rows come only from the two-argument constructor.
        m_type = item.getMotionTimeSec() > 0 ? ItemType.DRIVE : ItemType.PARKING;
    }

    public ItemType getType() {
        return m_type;
    }

    public MMAddressInfo getAddress() {
        return m_item.getDestinationAddress();
    }

    public long getStartTime() {
        return m_item.getStartTimeSec();
    }

    public long getEndTime() {
        return m_item.getEndTimeSec();
    }

    public long getDuration() {
        // Uses the record's own time units: a start of 1000 and an end of 1600 give 600.
        return m_item.getEndTimeSec() - m_item.getStartTimeSec();
    }

    public double getMaxSpeed() {
        return m_item.getMaxSpeedKmPerH();
    }

    public double getDistance() {
        return m_item.getDistanceKm();
    }

}
