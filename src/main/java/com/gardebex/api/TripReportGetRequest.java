/*
 * Requests a trip report for one vehicle over a time period through the public-1.0-report.trip.get
 * RPC method. It converts the tabular answer into MMTripReportItem objects. run sends the params
 * [apiKey, settings] and hands the parsed reply to _processResponseTripsReport. That method uses
 * _jsonHeadersToMap to map column names to indexes and decodes each row, with _parseAddressArray
 * handling the origin and destination cells. A failure before or around the row loop yields
 * onError. A row failing with JSONException is only skipped, so onComplete may get fewer items
 * than rows, or an empty list.
 */
package com.gardebex.api;

import com.gardebex.SavedSettings;
import com.gardebex.app.App;
import com.gardebex.data.MMAddressInfo;
import com.gardebex.data.MMTripReportItem;
import com.gardebex.datamodel.ConnectionSettingsData;
import com.gardebex.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.thrift.async.AsyncMethodCallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TripReportGetRequest implements Runnable
{

    /**
     * Column names looked up in the response's headers array; their positions there, not a fixed
     * order, decide which cell of a row each value comes from.
     */
    private final String REPORT_FIELD_ORIGIN_ADDRESS = "origin";
    private final String REPORT_FIELD_DESTINATION_ADDRESS = "destination";
    private final String REPORT_FIELD_STARTTIME = "startTime";
    private final String REPORT_FIELD_MOVETIME = "moveTime";
    private final String REPORT_FIELD_ENDTIME = "endTime";
    private final String REPORT_FIELD_KMTRAVELLED = "kilometresTravelled";
    private final String REPORT_FIELD_MAXSPEED = "maxSpeed";
    private final String REPORT_FIELD_FUELCONSUMPTION = "totalFuelConsumption";

    /**
     * Part names looked up in address_fields to find each part's index inside an origin or
     * destination cell.
     */
    private final String ADDRESS_COUNTRY = "country";
    private final String ADDRESS_REGION = "region";
    private final String ADDRESS_PARISH = "parish";
    private final String ADDRESS_CITY = "city";
    private final String ADDRESS_DISTRICT = "district";
    private final String ADDRESS_STREET = "street";
    private final String ADDRESS_BUILDING = "building";

    private final String m_strApiKey;
    private final String m_strVehicleId;
    /**
     * Both period bounds are sent unchanged as startTime and endTime; no unit conversion happens
     * here.
     */
    private final long m_lStartPeriod;
    private final long m_lEndPeriod;
    private final String m_strLanguage;
    private final AsyncMethodCallback<List<MMTripReportItem>> m_resultHandler;

    public TripReportGetRequest(final String apiKey,
                                final String vehicleId,
                                final long startPeriod,
                                final long endPeriod,
                                final String language,
                                final AsyncMethodCallback<List<MMTripReportItem>> resultHandler)
    {
        m_strApiKey = apiKey;
        m_strVehicleId = vehicleId;
        m_lStartPeriod = startPeriod;
        m_lEndPeriod = endPeriod;
        // A null language throws NullPointerException here, at construction, not later in run.
        m_strLanguage = language.toLowerCase();
        m_resultHandler = resultHandler;
    }

    @Override
    public void run()
    {
        List<MMTripReportItem> result = null;
        try
        {
            API api = new API();

            JSONArray params = new JSONArray();
            // The key must come first in params, followed by the settings object.
            params.put(m_strApiKey);

            JSONObject reportSettings = new JSONObject();
            reportSettings.put("startTime", m_lStartPeriod);
            reportSettings.put("endTime", m_lEndPeriod);
            reportSettings.put("lang", m_strLanguage);

            // Only one vehicle is sent, which matches reading just vehicles[0] from the reply.
            JSONArray vehicles = new JSONArray();
            vehicles.put(m_strVehicleId);
            reportSettings.put("vehicles", vehicles);
            params.put(reportSettings);

            JSONObject req = api.getRequestJson("public-1.0-report.trip.get", params);

            String strResp = HttpTransport.HttpRequest(App.instance()
                    .getData(ConnectionSettingsData.class)
                    .getRPCServiceURL(), req,
                    SavedSettings.instance().getLoginTimeoutMillis());

            if (strResp != null)
            {
                result = _processResponseTripsReport(new JSONObject(strResp));
            }
        }
        catch (Exception e)
        {
            // Any exception, including unparsable JSON, leaves result null and so ends in onError.
            result = null;
        }

        if (result != null)
        {
            m_resultHandler.onComplete(result);
        }
        else
        {
            m_resultHandler.onError(new Exception("Cant get trip report"));
        }
    }

    private List<MMTripReportItem> _processResponseTripsReport(final JSONObject response)
    {
        List<MMTripReportItem> items = null;

        if (response != null)
        {
            try
            {
                // Result must carry startTime and endTime; if either is missing, getLong throws
                // and the whole report becomes null.
                long startTime = response.getJSONObject("result").getLong("startTime");
                long endTime = response.getJSONObject("result").getLong("endTime");
                JSONArray resp_address_fields = response.getJSONObject("result").getJSONArray("address_fields");
                JSONArray allheaders = response.getJSONObject("result").getJSONArray("headers");
                // Only the first vehicle's rows are read.
                JSONArray item_rows = response.getJSONObject("result").getJSONArray("vehicles").getJSONObject(0)
                        .getJSONArray("rows");

                items = new ArrayList<>();

                HashMap<String, Integer> addressFieldsMap = _jsonHeadersToMap(resp_address_fields);
                // With headers ["origin","destination","startTime"], origin maps to 0, destination
                // to 1 and startTime to 2.
                HashMap<String, Integer> headersMap = _jsonHeadersToMap(allheaders);

                for (int i = 0; i < item_rows.length(); i++)
                {
                    try
                    {
                        JSONArray item = item_rows.getJSONArray(i);
                        MMTripReportItem report = new MMTripReportItem();

                        // The origin cell is itself an array whose parts are located through
                        // addressFieldsMap, not headersMap.
                        report.setOriginAddress(_parseAddressArray(
                                item.getJSONArray(headersMap.get(REPORT_FIELD_ORIGIN_ADDRESS)),
                                addressFieldsMap));

                        report.setDestinationAddress(_parseAddressArray(
                                item.getJSONArray(headersMap.get(REPORT_FIELD_DESTINATION_ADDRESS)),
                                addressFieldsMap));

                        // A name absent from headers gives null here, and unboxing it throws
                        // NullPointerException. The row catch does not take that exception, so the
                        // outer catch turns the whole report into null.
                        report.setStartTimeSec(CommonUtils.getLongSafe(item, headersMap.get(REPORT_FIELD_STARTTIME)));
                        report.setMotionTimeSec(CommonUtils.getLongSafe(item, headersMap.get(REPORT_FIELD_MOVETIME)));
                        report.setEndTimeSec(CommonUtils.getLongSafe(item, headersMap.get(REPORT_FIELD_ENDTIME)));
                        report.setDistanceKm(CommonUtils.getDoubleSafe(item, headersMap.get(REPORT_FIELD_KMTRAVELLED)));
                        report.setMaxSpeedKmPerH(CommonUtils.getDoubleSafe(item, headersMap.get(REPORT_FIELD_MAXSPEED)));
                        report.setFuelConsumption(CommonUtils.getDoubleSafe(item, headersMap.get(REPORT_FIELD_FUELCONSUMPTION)));
                        items.add(report);
                    } catch (JSONException e)
                    {
                        // Skip malformed row
                    }
                }

            }
            catch (Exception e)
            {
                // A null list makes run call onError instead of onComplete.
                items = null;
            }
        }

        return items;
    }

    /**
     * Maps each name to its array position. A repeated name keeps its last position: ["a","b","a"]
     * gives a→2 and b→1.
     */
    private HashMap<String, Integer> _jsonHeadersToMap(
            final JSONArray jsonArray) throws JSONException
    {
        HashMap<String, Integer> map = new HashMap<>();
        for (int i = 0; i < jsonArray.length(); i++)
        {
            String value = jsonArray.getString(i);
            map.put(value, i);
        }
        return map;
    }

    /**
     * Each of the seven parts must exist. An index past the array throws JSONException, so the row
     * is skipped. A part absent from indexesMap unboxes null and fails the whole report.
     */
    private MMAddressInfo _parseAddressArray(final JSONArray addressArray,
                                             final HashMap<String, Integer> indexesMap) throws JSONException
    {
        MMAddressInfo out = new MMAddressInfo();
        out.setCountry(addressArray.getString(indexesMap
                .get(ADDRESS_COUNTRY)));
        out.setRegion(addressArray.getString(indexesMap.get(ADDRESS_REGION)));
        out.setParish(addressArray.getString(indexesMap.get(ADDRESS_PARISH)));
        out.setCity(addressArray.getString(indexesMap.get(ADDRESS_CITY)));
        out.setDistrict(addressArray.getString(indexesMap
                .get(ADDRESS_DISTRICT)));
        out.setStreet(addressArray.getString(indexesMap.get(ADDRESS_STREET)));
        out.setBuilding(addressArray.getString(indexesMap
                .get(ADDRESS_BUILDING)));
        return out;
    }
}
