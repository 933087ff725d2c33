/*
 * Performs a blocking POST with HttpURLConnection and reads the whole reply into memory. The
 * caller gets either the body as a string or null, never a thrown exception. Every failure, from a
 * malformed URL to a read timeout, is caught and logged through MonitoringLogger, and the
 * connection is disconnected on every path.
 */
package com.gardebex.api;

import com.gardebex.MonitoringLogger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Sends one JSON-RPC request over HTTP or HTTPS, as the URL says, and hands back the raw response
 * text for the caller to parse.
 */
public class HttpTransport
{
    /**
     * POSTs the request as UTF-8 JSON and returns the response body. The timeout applies to both
     * connecting and reading. An error status still returns its body, since a JSON-RPC error
     * (e.g. code 402) may come with one. Returns null when the request fails or no body comes back;
     * the exception is logged.
     */
    public static String HttpRequest(String url, JSONObject request, int timeoutMillis)
    {
        HttpURLConnection connection = null;
        try
        {
            byte[] body = request.toString().getBytes("UTF-8");

            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Sends the body with a known Content-Length instead of buffering or chunking it, so
            // exactly body.length bytes must then be written.
            connection.setFixedLengthStreamingMode(body.length);

            OutputStream out = connection.getOutputStream();
            try
            {
                out.write(body);
            }
            finally
            {
                out.close();
            }

            // getResponseCode waits for the status; from 400 up the body comes on the error
            // stream, and getInputStream would throw instead.
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null)
            {
                return null;
            }

            ByteArrayOutputStream response = new ByteArrayOutputStream();
            try
            {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 at end of stream. Each pass appends only the bytes it filled, so
                // a short last chunk adds no leftover buffer bytes.
                while ((read = in.read(buffer)) != -1)
                {
                    response.write(buffer, 0, read);
                }
            }
            finally
            {
                in.close();
            }
            return new String(response.toByteArray(), "UTF-8");
        }
        catch (Exception e)
        {
            MonitoringLogger.instance().logError(e);
            return null;
        }
        finally
        {
            if (connection != null)
            {
                connection.disconnect();
            }
        }
    }
}
