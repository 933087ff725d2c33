/*
 * Holds an address as seven strings, country down to building. It can be built empty, from a
 * dispatch Address, or from a Parcel, and is changed through setters. writeToParcel and the Parcel
 * constructor must use the same field order: country, district, region, city, parish, street,
 * building. The getters combine the parts into display strings, and getMaxPreciseAddress picks the
 * most detailed combination the non-empty parts allow.
 */
package com.gardebex.data;

import android.os.Parcel;
import android.os.Parcelable;

import dispatch.common.Address;

public class MMAddressInfo implements Parcelable {
    /**
     * Fields start as empty strings. getStreetAddress and getCityAddress call isEmpty without a
     * null check and rely on the fields staying non-null, whereas getMaxPreciseAddress checks each
     * field for null.
     */
    private String mCountry = "";
    private String mDistrict = "";
    private String mRegion = "";
    private String mCity = "";
    private String mParish = "";
    private String mStreet = "";
    private String mBuilding = "";

    public MMAddressInfo() { }

    /**
     * Reads must follow the exact order used in writeToParcel, or values land in the wrong fields.
     */
    public MMAddressInfo(Parcel in) {
        mCountry = in.readString();
        mDistrict = in.readString();
        mRegion = in.readString();
        mCity = in.readString();
        mParish = in.readString();
        mStreet = in.readString();
        mBuilding = in.readString();
    }

    /**
     * Copies field by field by name, so the assignment order here does not matter.
     */
    public MMAddressInfo(Address fullAddress) {
        mCountry = fullAddress.country;
        mParish = fullAddress.parish;
        mRegion = fullAddress.region;
        mCity = fullAddress.city;
        mDistrict = fullAddress.district;
        mStreet = fullAddress.street;
        mBuilding = fullAddress.building;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mCountry);
        out.writeString(mDistrict);
        out.writeString(mRegion);
        out.writeString(mCity);
        out.writeString(mParish);
        out.writeString(mStreet);
        out.writeString(mBuilding);
    }

    public String getStreetAddress() {
        // For example, street "Main St" with building "5" gives "Main St, 5"; with an empty
        // building it gives "Main St".
        return mBuilding.isEmpty() ? mStreet : mStreet + ", " + mBuilding;
    }

    public String getCityAddress() {
        // Country always comes first, even when empty. For example, region "" with country "C" and
        // city "T" gives "C, T".
        return mRegion.isEmpty() ? mCountry + ", " + mCity : mCountry + ", " + mRegion + ", " + mCity;
    }

    /**
     * With a street, the result is street[, building][, district][, city[, parish][, country]].
     * Parish and country appear only when city is non-empty, and region is never used in this
     * branch. For example, "Main St", "5", "", "Town", "P", "C" gives "Main St, 5, Town, P, C".
     */
    public String getMaxPreciseAddress() {
        String result = "";
        if (mStreet != null && !mStreet.isEmpty()) {
            if (mBuilding != null && !mBuilding.isEmpty()) {
                result += mStreet + ", " + mBuilding;
            } else {
                result += mStreet;
            }

            if (mDistrict != null && !mDistrict.isEmpty()) {
                result += ", " + mDistrict;
            }

            if (mCity != null && !mCity.isEmpty()) {
                result += ", " + mCity;

                if (mParish != null && !mParish.isEmpty()) {
                    result += ", " + mParish;
                }

                if (mCountry != null && !mCountry.isEmpty()) {
                    result += ", " + mCountry;
                }
            }
        } else {
            // With no street, the city is preferred: "country, city" or just the city.
            if (mCity != null && !mCity.isEmpty()) {
                if (mCountry != null && !mCountry.isEmpty()) {
                    result += mCountry;
                    result += ", " + mCity;
                } else {
                    result += mCity;
                }

            } else {
                // With no street and no city, the fallback is region[, parish][, country].
                if (mRegion != null && !mRegion.isEmpty()) {

                    if (mParish != null && !mParish.isEmpty()) {
                        result += mRegion + ", " + mParish;
                    } else {
                        result += mRegion;
                    }

                    if (mCountry != null && !mCountry.isEmpty()) {
                        result += ", " + mCountry;
                    }
                } else {
                    // With no region either, the result is parish[, country] or just the country.
                    // If every part is empty, the result is "".
                    if (mParish != null && !mParish.isEmpty()) {
                        if (mCountry != null && !mCountry.isEmpty()) {
                            result += mParish + ", " + mCountry;
                        } else {
                            result += mParish;
                        }
                    } else {
                        if (mCountry != null && !mCountry.isEmpty()) {
                            result += mCountry;
                        }
                    }
                }
            }
        }
        return result;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public void setDistrict(String district) {
        mDistrict = district;
    }

    public String getRegion() {
        return mRegion;
    }

    public void setRegion(String region) {
        mRegion = region;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getParish() {
        return mParish;
    }

    public void setParish(String parish) {
        mParish = parish;
    }

    public String getStreet() {
        return mStreet;
    }

    public void setStreet(String street) {
        mStreet = street;
    }

    public String getBuilding() {
        return mBuilding;
    }

    public void setBuilding(String building) {
        mBuilding = building;
    }

    /**
     * Parcelable requires this creator, which rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<MMAddressInfo> CREATOR
            = new Parcelable.Creator<MMAddressInfo>() {
        public MMAddressInfo createFromParcel(Parcel in) {
            return new MMAddressInfo(in);
        }

        public MMAddressInfo[] newArray(int size) {
            return new MMAddressInfo[size];
        }
    };
}
