/*
 * Holds one vehicle's latest reported position and readings and exposes them to osmdroid as an
 * IGeoPoint. Coordinates are stored in degrees and turned into integer microdegrees on request.
 * The update time is rendered two ways: a fixed date pattern, or an elapsed duration measured
 * against the current clock and formatted by DateUtils.
 */
package com.gardebex.data;

import com.gardebex.ActivityMonitoring;
import com.gardebex.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.osmdroid.api.IGeoPoint;

public class MMVehiclePosition implements IGeoPoint{
	/**
	 * Starts empty rather than null so equals can call m_strVehicleId.equals without a check.
	 */
	private String m_strVehicleId = "";

	private double m_latitude;
	private double m_longitude;
	private double m_speed;
	private double m_direction;
	private Date m_lastUpdate;
	private int m_satellites;
	private MMAddressInfo m_addressInfo;
	/**
	 * Fuel and kilometrage start at -1 until set, and equals compares that value like any other.
	 */
	private double m_fuel_l = -1;
	private double m_kilometrage = -1;

	public String getUpdateTimeString() {
		// m_lastUpdate must be set first, since this path has no null check; output is
		// day.month.year then 24-hour time with seconds.
		return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(this.m_lastUpdate);
	}

	public String getLastPositionAge() {
		// With no update time the age is zero.
		long ageMillis = 0;
		if (m_lastUpdate != null) {
			ageMillis = System.currentTimeMillis() - m_lastUpdate.getTime();
		}
		// A timestamp later than the device clock gives zero age rather than a negative one.
		ageMillis = Math.max(ageMillis, 0);
		// Milliseconds become whole seconds by integer division: 90999 ms gives 90.
		return DateUtils.getDurationString(ActivityMonitoring.instance().getResources(), ageMillis / 1000, false);
	}

	public String getVehicleId() {
		return m_strVehicleId;
	}
	public void setVehicleId(String m_strVehicleId) {
		this.m_strVehicleId = m_strVehicleId;
	}
	@Override
	public double getLongitude() {
		return m_longitude;
	}
	public void setLongitude(double m_longitude) {
		this.m_longitude = m_longitude;
	}
	@Override
	public int getLatitudeE6() {
		// The cast truncates toward zero: 12.5 gives 12500000 and -0.0000015 gives -1.
		return (int)(m_latitude * 1E6);
	}
	@Override
	public int getLongitudeE6() {
		return (int)(m_longitude * 1E6);
	}
	@Override
	public double getLatitude() {
		return m_latitude;
	}
	public void setLatitude(double m_latitude) {
		this.m_latitude = m_latitude;
	}
	public double getSpeed() {
		return m_speed;
	}
	public void setSpeed(double m_speed) {
		this.m_speed = m_speed;
	}
	public double getDirection() {
		return m_direction;
	}
	public void setDirection(double m_direction) {
		this.m_direction = m_direction;
	}
	public int getSatellitesCount() {
		return m_satellites;
	}
	public void setSatellitesCount(int m_satellites) {
		this.m_satellites = m_satellites;
	}
	public MMAddressInfo getAddress() {
		return m_addressInfo;
	}
	public void setAddress(MMAddressInfo m_addressInfo) {
		this.m_addressInfo = m_addressInfo;
	}
	public double getFuel() {
		return m_fuel_l;
	}
	public void setFuel(double m_fuel_l) {
		this.m_fuel_l = m_fuel_l;
	}
	public double getKilometrage() {
		return m_kilometrage;
	}
	public void setKilometrage(double m_kilometrage)
	{
		this.m_kilometrage = m_kilometrage;
	}

	public Date getDtLastUpdate()
	{
		return m_lastUpdate;
	}
	public void setDtLastUpdate(Date dtUpdate)
	{
		m_lastUpdate = dtUpdate;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		MMVehiclePosition that = (MMVehiclePosition) o;

		// Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
		if (Double.compare(that.m_longitude, m_longitude) != 0) return false;
		if (Double.compare(that.m_latitude, m_latitude) != 0) return false;
		if (Double.compare(that.m_speed, m_speed) != 0) return false;
		if (Double.compare(that.m_direction, m_direction) != 0) return false;
		if (Double.compare(that.m_fuel_l, m_fuel_l) != 0) return false;
		if (Double.compare(that.m_kilometrage, m_kilometrage) != 0) return false;
		if (m_satellites != that.m_satellites) return false;
		if (!m_strVehicleId.equals(that.m_strVehicleId)) return false;
		if (m_addressInfo != null ? !m_addressInfo.equals(that.m_addressInfo) : that.m_addressInfo != null)
			return false;
		// Two positions with no update time match on this field; one null and one set do not.
		return m_lastUpdate != null ? m_lastUpdate.equals(that.m_lastUpdate) : that.m_lastUpdate == null;

	}
}
