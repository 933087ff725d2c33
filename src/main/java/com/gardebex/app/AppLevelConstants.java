/*
 * Shared constants: the key name for a vehicle id parameter and the TimePeriod choices, which can
 * be passed inside an Android Parcel.
 */
package com.gardebex.app;

import android.os.Parcel;
import android.os.Parcelable;

public class AppLevelConstants
{
    public static final String VEHICLE_ID_PARAM = "vehicleId";

    public enum TimePeriod implements Parcelable
    {

        TODAY(1),
        YESTERDAY(2),
        WEEK(3),
        MONTH(4);

        /**
         * The numeric id is not written to the parcel; only the constant's name travels.
         */
        public final int id;

        public static final Creator<TimePeriod> CREATOR = new Creator<TimePeriod>()
        {
            @Override
            public TimePeriod createFromParcel(final Parcel parcel)
            {
                // Reads back the name written by writeToParcel; an unknown name makes valueOf
                // throw IllegalArgumentException.
                return TimePeriod.valueOf(parcel.readString());
            }

            @Override
            public TimePeriod[] newArray(final int size)
            {
                return new TimePeriod[size];
            }
        };

        TimePeriod(final int id)
        {
            this.id = id;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int i)
        {
            // Writing the name means renaming a constant changes what is written and read.
            parcel.writeString(this.name());
        }
    }
}
