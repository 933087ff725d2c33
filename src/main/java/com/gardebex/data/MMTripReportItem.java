/*
 * Plain holder for one trip's summary: origin and destination addresses, start, end and motion
 * times in seconds, distance, top speed and fuel consumption, each kept only through its getter
 * and setter pair.
 */
package com.gardebex.data;

public class MMTripReportItem {
	MMAddressInfo m_originAddress;
	MMAddressInfo m_destinationAddress;
	/**
	 * Motion time is stored on its own; nothing here derives it from the start and end times.
	 */
	long m_nMotionTimeSec;
	long m_nStartTimeSec;
	long m_nEndTimeSec;
	/**
	 * Number fields start at zero and address fields at null until their setters run.
	 */
	double m_dDistanceKm;
	double m_dMaxSpeedKmPerH;
	/**
	 * This class fixes no unit for fuel consumption and keeps the value as given.
	 */
	double m_dFuelConsumption;

	public MMAddressInfo getOriginAddress() {
		return m_originAddress;
	}
	public void setOriginAddress(MMAddressInfo m_originAddress) {
		this.m_originAddress = m_originAddress;
	}
	public MMAddressInfo getDestinationAddress() {
		return m_destinationAddress;
	}
	public void setDestinationAddress(MMAddressInfo m_destinationAddress) {
		this.m_destinationAddress = m_destinationAddress;
	}
	public long getMotionTimeSec() {
		return m_nMotionTimeSec;
	}
	public void setMotionTimeSec(long m_nMotionTimeSec) {
		this.m_nMotionTimeSec = m_nMotionTimeSec;
	}
	public long getStartTimeSec() {
		return m_nStartTimeSec;
	}
	public void setStartTimeSec(long m_nStartTimeSec) {
		this.m_nStartTimeSec = m_nStartTimeSec;
	}
	public long getEndTimeSec() {
		return m_nEndTimeSec;
	}
	public void setEndTimeSec(long m_nEndTimeSec) {
		this.m_nEndTimeSec = m_nEndTimeSec;
	}
	public double getDistanceKm() {
		return m_dDistanceKm;
	}
	public void setDistanceKm(double m_dDistanceKm) {
		this.m_dDistanceKm = m_dDistanceKm;
	}
	public double getMaxSpeedKmPerH() {
		return m_dMaxSpeedKmPerH;
	}
	public void setMaxSpeedKmPerH(double m_dMaxSpeedKmPerH) {
		this.m_dMaxSpeedKmPerH = m_dMaxSpeedKmPerH;
	}
	public double getFuelConsumption() {
		return m_dFuelConsumption;
	}
	public void setFuelConsumption(double m_dFuelConsumption) {
		this.m_dFuelConsumption = m_dFuelConsumption;
	}
}
