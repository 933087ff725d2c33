/*
 * Holds one cached tile's encoded bytes, copied from the stream, with the time it was stored.
 */
package com.gardebex.view.navielmap;

import java.io.ByteArrayOutputStream;

class CacheItem
{
    long timestamp;
    byte [] tile;

    public CacheItem (long currentTime, ByteArrayOutputStream memOutStream)
    {
        timestamp = currentTime;
        // The stream's contents are copied here, so the stream can be closed once this returns.
        tile = memOutStream.toByteArray ();
    }
}
