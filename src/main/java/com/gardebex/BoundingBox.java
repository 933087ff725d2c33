/*
 * A singleton, shared across the process, that holds a latitude/longitude box grown by adding
 * points. The first point collapses the world-spanning default bounds onto itself, and each later
 * point widens the bounds where it falls outside them. m_numPoints counts every point added.
 */
package com.gardebex;

public class BoundingBox {
	public int m_numPoints = 0;
	public double minLat = -90.0;
	public double minLon = -180.0;
	public double maxLat = 90.0;
	public double maxLon = 180.0;

	private static BoundingBox m_instance = null;

	private void Reset()
	{
		m_numPoints = 0;
		minLat = -90.0;
		minLon = -180.0;
		maxLat = 90.0;
		maxLon = 180.0;
	}

	public static BoundingBox instance() {
		if (m_instance == null)
			m_instance = new BoundingBox();
		return m_instance;
	}

	public void addPoint(double latitude, double longitude)
	{
		// The checks use else-if because, after the first point, min is never greater than max, so
		// a coordinate cannot be above max and below min at the same time.
		if (m_numPoints > 0) {
			if (longitude > maxLon)
				maxLon = longitude;
			else if (longitude < minLon)
				minLon = longitude;
			if (latitude > maxLat)
				maxLat = latitude;
			else if (latitude < minLat)
				minLat = latitude;
		}
		else {
			minLon = maxLon = longitude;
			minLat = maxLat = latitude;
		}
		m_numPoints++;
	}
}
