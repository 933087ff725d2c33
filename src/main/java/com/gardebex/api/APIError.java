/*
 * Plain holder for an RPC error's code, description and raw data.
 */
package com.gardebex.api;

import org.json.JSONObject;

public class APIError
{
    public String errCode = null;
    public String errDescription = null;
    public JSONObject errDataJson = null;
}
