/*
 * Process-wide in-memory store of encoded tile bytes, keyed by the tile source's relative
 * filename, filled by saveTile and read by getItem. Each save adds its byte count to a running
 * total. When the total exceeds the configured maximum, trim drops entries oldest-first by
 * timestamp until the total is at or below the trim size. One shared read buffer serves every
 * save.
 */
package com.gardebex.view.navielmap;

import com.gardebex.MonitoringLogger;
import com.gardebex.SavedSettings;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.util.StreamUtils;

class DraravexTileMemoryCache
{
    static DraravexTileMemoryCache m_instance = null;
    /**
     * Copy buffer of 8192 bytes, allocated when the singleton is constructed.
     */
    static byte [] m_backingArray;

    HashMap<String, CacheItem> m_data = null;
    /**
     * Sum of stored tile lengths in bytes, kept in step with m_data by saveTile and trim.
     */
    long m_cacheSize = 0;

    static DraravexTileMemoryCache instance ()
    {
        // The single instance is created on first use.
        if (m_instance == null)
        {
            m_instance = new DraravexTileMemoryCache ();
        }

        return m_instance;
    }

    private DraravexTileMemoryCache()
    {
        m_cacheSize = 0;
        m_data = new HashMap<> ();
        m_backingArray = new byte [8192];
    }

    public long getCacheSize ()
    {
        return m_cacheSize;
    }

	public boolean saveTile(final ITileSource pTileSource, final MapTile pTile, final InputStream aInputStream) {
		BufferedInputStream bi = null;
		ByteArrayOutputStream memOutStream = null;
		boolean result = false;

		try
		{
            String tile_key = pTileSource.getTileRelativeFilenameString (pTile);

            // An existing key counts as success without reading the stream, so a tile keeps its
            // first bytes and its original timestamp.
            if (m_data.containsKey (tile_key))
                return true;

            memOutStream = new ByteArrayOutputStream();
			bi = new BufferedInputStream (aInputStream);
			int bytesread;

			// Example: a 20000-byte stream may arrive as reads of 8192, 8192 and 3616 bytes before
			// -1 ends the loop.
			while ((bytesread = bi.read(m_backingArray, 0, 8192)) != -1)
			{
				memOutStream.write(m_backingArray, 0, bytesread);
			}

			bi.close();

			CacheItem item = new CacheItem (new Date ().getTime (), memOutStream);
            m_cacheSize += memOutStream.size ();
			m_data.put (tile_key, item);

            // Example: with a maximum of 10 MB and a trim size of 8 MB, a save that raises the
            // total to 10.2 MB evicts the oldest tiles until at most 8 MB remain.
            if (m_cacheSize > SavedSettings.getMemoryCacheMaxSize())
            {
                trim (SavedSettings.getMemoryCacheTrimSize());
            }

			result = true;
		} catch (final Exception e)
		{
			// Failures are logged and saveTile returns false.
			MonitoringLogger.instance().logError (e);
		} finally
		{
            if (bi != null)
			    StreamUtils.closeStream(bi);

            if (memOutStream != null)
                StreamUtils.closeStream(memOutStream);
		}

		return result;
	}

    public CacheItem getItem (String aKey)
    {
        return  m_data.get (aKey);
    }

    public long trim (long aThreshold)
    {
        final int size = m_data.size();
        // Keys are copied into an array first, so removing entries later does not disturb
        // iteration over the map.
        String keys[] = new String [size];

        int ix = 0;

        for (String key : m_data.keySet ())
        {
            keys[ix++] = key;
        }

        // Сортируем по старости
        Arrays.sort (keys, new Comparator()
        {
            @Override
            public int compare (Object o1, Object o2)
            {
                return Long.valueOf (m_data.get (o1.toString ()).timestamp).compareTo (m_data.get (o2.toString ()).timestamp);
            }
        });

        // Удаляем элементы, пока размер кэша не <=  aThreshold
        for (int i=0; m_cacheSize > aThreshold && i<size; i++)
        {
            // The loop stops once the total is at or below the threshold or every entry is gone; a
            // threshold of 0 or less empties the cache.
            m_cacheSize -= m_data.get (keys [i]).tile.length;
            m_data.remove (keys [i]);
        }

        // Returns the remaining total in bytes.
        return m_cacheSize;
    }
}
