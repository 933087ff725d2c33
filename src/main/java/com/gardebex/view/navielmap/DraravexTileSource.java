/*
 * XY tile source that builds each tile URL by formatting the base URL with x, y and zoom. Its
 * drawables come either from a file or from the shared memory cache, chosen by
 * DraravexTileWriter.getUseFile(). In file mode the file is decoded and then deleted; in memory
 * mode the given path string serves as the cache key. Decoding uses the shared bitmap pool's
 * reusable options.
 */
package com.gardebex.view.navielmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.File;

import org.osmdroid.tileprovider.BitmapPool;
import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.ReusableBitmapDrawable;
import org.osmdroid.tileprovider.tilesource.XYTileSource;

public class DraravexTileSource extends XYTileSource
{
    public DraravexTileSource(String aName, int aZoomMinLevel, int aZoomMaxLevel, int aTileSizePixels,
                             String aImageFilenameEnding, String... aBaseUrl)
    {
        super(aName, aZoomMinLevel, aZoomMaxLevel, aTileSizePixels, aImageFilenameEnding, aBaseUrl);
    }

    @Override
    public String getTileURLString(final MapTile aTile)
    {
        // The base URL acts as a format string with x, y and zoom as arguments in that order; a
        // base ending in %3$d/%1$d/%2$d.png with x=5, y=7, zoom 3 gives 3/5/7.png.
        return String.format (getBaseUrl(),
                              aTile.getX(),
                              aTile.getY(),
                              aTile.getZoomLevel());
    }

    @Override
    public Drawable getDrawable (final String aFilePath)
    {
        try
        {
            final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

            // Lets the decoder reuse a pooled bitmap instead of allocating a new one.
            BitmapPool.getInstance().applyReusableOptions (bitmapOptions);

            Bitmap bitmap = null;

            if (DraravexTileWriter.getUseFile ())
            {
                bitmap = BitmapFactory.decodeFile(aFilePath, bitmapOptions);

                try
                {
                    // The file is removed right after decoding, whether or not decoding succeeded,
                    // so each tile file is read at most once.
                    new File(aFilePath).delete();
                } catch (Throwable e)
                {
                    Log.e("OsmDroid", "Error deleting invalid file: " + aFilePath, e);
                }
            } else
            {
                // The path string is used as the memory cache key; a miss or missing bytes leaves
                // the bitmap null.
                CacheItem lc_item =  DraravexTileMemoryCache.instance ().getItem (aFilePath);
                byte [] lc_data = (lc_item != null) ? lc_item.tile : null;
                bitmap = (lc_data != null) ? BitmapFactory.decodeByteArray(lc_data , 0, lc_data.length, bitmapOptions) : null;
            }

            if (bitmap != null)
            {
                return new ReusableBitmapDrawable(bitmap);
            }
        } catch (final OutOfMemoryError e)
        {
            Log.e("OsmDroid", "OutOfMemoryError loading bitmap: " + aFilePath);
            // After running out of memory, garbage collection is requested and null is returned.
            System.gc();
        }

        return null;
    }
}
