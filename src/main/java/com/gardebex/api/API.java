/*
 * Builds JSON-RPC 2.0 request objects and turns the error member of a response into an APIError.
 * getRequestJson stamps each request with an id taken from one counter that grows by one per
 * request across all instances. parseError reads the error's code and data, and the data's format
 * string. If the error member cannot be read, it stores the exception message instead.
 */
package com.gardebex.api;

import com.gardebex.MonitoringLogger;
import com.gardebex.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class API
{
    /**
     * Holds the last id handed out; it is pre-incremented under the class lock, so the first
     * request gets 1.
     */
    static int m_lastId = 0;

    public API()
    {
    }

    public JSONObject getRequestJson(String method, JSONArray params)
    {
        JSONObject rpcRequest = new JSONObject();
        try
        {
            rpcRequest.put("jsonrpc", "2.0");
            rpcRequest.put("buildVersion", "*");
            rpcRequest.put("method", method);
            rpcRequest.put("params", params);
            // The id counter is shared by all instances
            synchronized (API.class)
            {
                rpcRequest.put("id", ++m_lastId);
            }
        } catch (JSONException e)
        {
            // On JSONException the object is still returned, holding only the members put before
            // the failure.
            e.printStackTrace();
        }

        return rpcRequest;
    }

    /**
     * A null response gives an APIError whose three fields are all null.
     */
    public APIError parseError(JSONObject response)
    {
        APIError err = new APIError();

        if (response != null)
        {
            try
            {
                JSONObject jsonError = response.getJSONObject("error");
                err.errCode = CommonUtils.getStringSafe(jsonError, "code");
                err.errDataJson = CommonUtils.getJSONObjectSafe(jsonError, "data");
                // Without a data object the description stays null, even when a code was read.
                if (err.errDataJson != null)
                {
                    err.errDescription = CommonUtils.getStringSafe(err.errDataJson, "format");
                }
            } catch (JSONException e)
            {
                MonitoringLogger.instance().logError(e);
                // Reached when the error member itself is absent, so the code stays null and the
                // description carries the exception message.
                err.errDescription = e.getMessage();
            }
        }

        return err;
    }

}
