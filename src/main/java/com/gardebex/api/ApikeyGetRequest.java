/*
 * Fetches an API key by posting login and password to the public-1.0-apikey.get RPC method on
 * whatever thread runs it. The result goes to the callback. A 402 error still completes with the
 * key found in its data and sets m_bExpired. Otherwise the result member is the key, and any parse
 * failure, missing key or empty key ends in onError.
 */
package com.gardebex.api;

import com.gardebex.SavedSettings;
import com.gardebex.app.App;
import com.gardebex.datamodel.ConnectionSettingsData;

import org.apache.thrift.async.AsyncMethodCallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApikeyGetRequest implements Runnable
{
    private final String m_strLogin;
    private final String m_strPassword;
    private final AsyncMethodCallback<String> m_resultHandler;
    /**
     * Set to true only when the server answered with error code 402; it is set before onComplete
     * runs.
     */
    protected boolean m_bExpired = false;

    public ApikeyGetRequest(final String login, final String password,
                            final AsyncMethodCallback<String> resultHandler)
    {
        m_strLogin = login;
        m_strPassword = password;
        m_resultHandler = resultHandler;
    }

    @Override
    public void run()
    {
        String strKey = null;
        API api = new API();
        JSONArray params = new JSONArray();
        params.put(m_strLogin);
        params.put(m_strPassword);

        JSONObject req = api.getRequestJson("public-1.0-apikey.get", params);
        String strResp = null;

        // Uses the login timeout; a null response skips parsing and ends in onError.
        strResp = HttpTransport.HttpRequest(App.instance()
                .getData(ConnectionSettingsData.class)
                .getRPCServiceURL(), req,
                SavedSettings.instance().getLoginTimeoutMillis());

        if (strResp != null)
        {
            try
            {
                JSONObject jsonObject = new JSONObject(strResp);
                // A normal reply has no error member, so getJSONObject throws and the ignored
                // catch lets parsing fall through to the result member.
                try
                {
                    // Code 402: the account is expired, but the key is still delivered in the error data
                    JSONObject jsonError = jsonObject.getJSONObject("error");
                    if (jsonError != null && jsonError.getInt("code") == 402)
                    {
                        m_bExpired = true;
                        JSONObject jsonString = jsonError.getJSONObject("data");
                        m_resultHandler.onComplete(jsonString.getString("apikey"));
                        return;
                    }
                }
                catch (JSONException ignored) {}

                // A missing or non-string result throws, is caught below and leaves strKey null.
                strKey = new JSONObject(strResp).getString("result");
            }
            catch (Exception ex)
            {
                strKey = null;
            }
        }

        // An empty key counts as failure just like a missing one.
        if (strKey == null || strKey.isEmpty())
        {
            m_resultHandler.onError(new Exception("Can't get API KEY"));
        }
        else
        {
            m_resultHandler.onComplete(strKey);
        }
    }
}
