/*
 * Builds the field lists for position requests and turns the returned values back into
 * MMVehiclePosition objects. Each parser reads values by index in the same order as its field
 * list, so getArgs must change together with parseResponse, and getTrackRequestArgs together with
 * parseTrackRequestResponse.
 */
package com.gardebex.dispatch;

import com.gardebex.data.MMVehiclePosition;

import dispatch.common.Position;
import dispatch.common.PositionRequestFields;
import dispatch.common.Variant;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PositionRequestHelper {

    /**
     * Eight names whose positions 0 to 7 are the indices parseResponse reads; the second list is
     * passed empty.
     */
    public static PositionRequestFields getArgs() {

        List<String> lsFields = new ArrayList<>();
        lsFields.add("captured_timestamp");
        lsFields.add("lat_deg");
        lsFields.add("lon_deg");
        lsFields.add("speed_kmh");
        lsFields.add("fuel_l");
        lsFields.add("mileage_km");
        lsFields.add("direction_deg");
        lsFields.add("satellites_count");
        return  new PositionRequestFields(lsFields, new ArrayList<>());
    }

    /**
     * Returns null when latitude or longitude is not a double. When the list does not hold exactly
     * eight values, it returns an object with nothing set.
     */
    public static MMVehiclePosition parseResponse(Position pos){
        List<Variant> lsResp = pos.getValues();
        MMVehiclePosition vehiclePos = new MMVehiclePosition();
        if (lsResp.size() == 8) {
            if (!lsResp.get(1).isSetDoubleValue() || !lsResp.get(2).isSetDoubleValue()  ) return null;

            // The timestamp is taken as seconds and scaled to milliseconds, so 1500 becomes new
            // Date(1500000); a missing timestamp gives new Date(0).
            vehiclePos.setDtLastUpdate( lsResp.get(0).isSetI64Value() ?  new Date( lsResp.get(0).getI64Value()* 1000 ) :  new Date( 0   ) );
            // Other missing values become -1; latitude and longitude never reach the fallback,
            // because the check above has already returned null for them.
            vehiclePos.setLatitude( lsResp.get(1).isSetDoubleValue()      ?  lsResp.get(1).getDoubleValue() :  -1 );
            vehiclePos.setLongitude( lsResp.get(2).isSetDoubleValue()     ?  lsResp.get(2).getDoubleValue() :  -1 );
            vehiclePos.setSpeed( lsResp.get(3).isSetDoubleValue()         ?  lsResp.get(3).getDoubleValue() :  -1 );
            vehiclePos.setFuel( lsResp.get(4).isSetDoubleValue()          ?  lsResp.get(4).getDoubleValue() :  -1 );
            vehiclePos.setKilometrage( lsResp.get(5).isSetDoubleValue()   ?  lsResp.get(5).getDoubleValue() : -1 );
            vehiclePos.setDirection( lsResp.get(6).isSetDoubleValue()     ?  lsResp.get(6).getDoubleValue() :  -1 );
            vehiclePos.setSatellitesCount( lsResp.get(7).isSetI32Value()   ?  lsResp.get(7).getI32Value() :  -1 );
        }
        return vehiclePos;
    }

    public static PositionRequestFields getTrackRequestArgs() {

        List<String> lsFields = new ArrayList<>();
        lsFields.add("captured_timestamp");
        lsFields.add("lat_deg");
        lsFields.add("lon_deg");

        return  new PositionRequestFields(lsFields, new ArrayList<>());
    }

    /**
     * Reads indices 1 and 2 before the size test, so the list must hold at least three values.
     * When the size is not exactly three, the returned object has nothing set.
     */
    public static MMVehiclePosition parseTrackRequestResponse(Position pos){
        List<Variant> lsResp = pos.getValues();
        if (!lsResp.get(1).isSetDoubleValue() || !lsResp.get(2).isSetDoubleValue()  ) return null;
        MMVehiclePosition vehiclePos = new MMVehiclePosition();
        if (lsResp.size() == 3) {
            vehiclePos.setDtLastUpdate( lsResp.get(0).isSetI64Value() ?  new Date( lsResp.get(0).getI64Value()* 1000 ) :  new Date( 0   ) );
            vehiclePos.setLatitude( lsResp.get(1).isSetDoubleValue()      ?  lsResp.get(1).getDoubleValue() :  -1 );
            vehiclePos.setLongitude( lsResp.get(2).isSetDoubleValue()     ?  lsResp.get(2).getDoubleValue() :  -1 );
        }
        return vehiclePos;
    }
}
