/*
 * Implements osmdroid's filesystem cache interface, which receives each downloaded tile as a
 * stream. saveFile picks one of two stores by the static flag: the in-memory
 * DraravexTileMemoryCache under a class-wide lock, or a file written without locking. The memory
 * path returns what the cache reports. The file path returns true only when the whole stream was
 * copied, and logs any exception.
 */
package com.gardebex.view.navielmap;

import com.gardebex.MonitoringLogger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.constants.OpenStreetMapTileProviderConstants;
import org.osmdroid.tileprovider.modules.IFilesystemCache;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.util.StreamUtils;

/**
 * Keeps each downloaded tile where DraravexMemoryCacheTileProvider reads it back: in
 * DraravexTileMemoryCache under the tile's relative file name or, in file mode, in a file of that
 * relative name under the tile directory (with no extension added, unlike osmdroid's TileWriter).
 */
public class DraravexTileWriter implements IFilesystemCache
{
    /**
     * Tiles are kept in memory; file mode is off.
     */
    private static boolean m_useFile = false;

    /**
     * Read on every save, so the choice is made per tile.
     */
    public static boolean getUseFile ()
    {
        return m_useFile;
    }

    @Override
    public boolean saveFile (final ITileSource pTileSource, final MapTile pTile, final InputStream pStream)
    {
        if (getUseFile ())
            return saveToFile (pTileSource, pTile, pStream);

        // The download threads share the cache and its single read buffer, so saves go one at a
        // time.
        synchronized (DraravexTileWriter.class)
        {
            return DraravexTileMemoryCache.instance ().saveTile (pTileSource, pTile, pStream);
        }
    }

    private boolean saveToFile (final ITileSource pTileSource, final MapTile pTile, final InputStream pStream)
    {
        // The tile source's relative name may contain subfolders below TILE_PATH_BASE, which is
        // why the parent folder is checked next.
        final File file = new File (OpenStreetMapTileProviderConstants.TILE_PATH_BASE,
                                    pTileSource.getTileRelativeFilenameString (pTile));
        OutputStream out = null;
        boolean result = false;

        try
        {
            final File parent = file.getParentFile ();
            // mkdirs is false also when another thread made the folder first, so existence is
            // checked again.
            if (!parent.exists () && !parent.mkdirs () && !parent.exists ())
                return false;

            out = new BufferedOutputStream (new FileOutputStream (file.getPath ()), StreamUtils.IO_BUFFER_SIZE);
            StreamUtils.copy (pStream, out);
            // Set only after the full copy, so an exception midway leaves the result false.
            result = true;
        } catch (final Exception e)
        {
            MonitoringLogger.instance ().logError (e);
        } finally
        {
            // out is null when opening the file failed, so there is nothing to close; pStream is
            // never closed here.
            if (out != null)
                StreamUtils.closeStream (out);
        }

        return result;
    }
}
