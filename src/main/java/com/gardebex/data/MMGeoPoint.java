/*
 * Holds a longitude and latitude pair that is filled from a Thrift GeoPoint, parceled as two
 * doubles, and turned into an osmdroid GeoPoint for map display.
 */
package com.gardebex.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.osmdroid.api.IGeoPoint;

public class MMGeoPoint implements Parcelable {

  public static final Creator<MMGeoPoint> CREATOR = new Creator<MMGeoPoint>() {
    public MMGeoPoint createFromParcel(Parcel parcel) {
      return new MMGeoPoint(parcel);
    }

    public MMGeoPoint[] newArray(int size) {
      return new MMGeoPoint[size];
    }
  };

  private double mLongitude;
  private double mLatitude;

  public MMGeoPoint() {
    mLongitude = 0;
    mLatitude = 0;
  }

  /**
   * Reads longitude then latitude, the same order writeToParcel writes them.
   */
  public MMGeoPoint(Parcel parcel) {
    mLongitude = parcel.readDouble();
    mLatitude = parcel.readDouble();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeDouble(mLongitude);
    parcel.writeDouble(mLatitude);
  }

  /**
   * osmdroid's GeoPoint constructor takes latitude first, hence the reversed argument order.
   */
  public IGeoPoint toMap() {
    return new org.osmdroid.util.GeoPoint(mLatitude, mLongitude);
  }

  public double getLongitude() {
    return mLongitude;
  }

  public void setLongitude(double longitude) {
    mLongitude = longitude;
  }

  public double getLatitude() {
    return mLatitude;
  }

  public void setLatitude(double latitude) {
    mLatitude = latitude;
  }

  /**
   * The argument must be non-null; MMEvent checks for a null position before calling.
   */
  public static MMGeoPoint fromThriftGeoPoint(dispatch.common.GeoPoint thriftGeoPoint) {
    MMGeoPoint point = new MMGeoPoint();
    point.setLongitude(thriftGeoPoint.getLon());
    point.setLatitude(thriftGeoPoint.getLat());
    return point;
  }
}
