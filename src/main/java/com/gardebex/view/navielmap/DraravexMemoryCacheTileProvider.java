/*
 * Tile module that answers each request either from the tile file under TILE_PATH_BASE or from the
 * bytes held in the shared memory cache, choosing by DraravexTileWriter.getUseFile() at every
 * load. The osmdroid base class runs the loader returned by getTileLoader on its own thread pool.
 * Each loader reads the current tile source from an atomic reference, so setTileSource can replace
 * it between loads. A tile older than the maximum age is still returned but marked expired through
 * ExpirableBitmapDrawable. Failures other than low memory are logged and produce no tile.
 */
package com.gardebex.view.navielmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.gardebex.ActivityMonitoring;
import com.gardebex.MonitoringLogger;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import microsoft.mappoint.TileSystem;

import org.osmdroid.tileprovider.ExpirableBitmapDrawable;
import org.osmdroid.tileprovider.IRegisterReceiver;
import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.MapTileRequestState;
import org.osmdroid.tileprovider.constants.OpenStreetMapTileProviderConstants;
import org.osmdroid.tileprovider.modules.MapTileFileStorageProviderBase;
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;
import org.osmdroid.tileprovider.tilesource.BitmapTileSourceBase;
import org.osmdroid.tileprovider.tilesource.ITileSource;

/**
 * Tile module that serves tiles already held in DraravexTileMemoryCache, or read from the tile
 * directory when DraravexTileWriter.getUseFile() is on. It never downloads anything itself.
 */
public class DraravexMemoryCacheTileProvider extends MapTileFileStorageProviderBase
{
    /**
     * Each call builds a new TileLoader bound to this provider's tile source and maximum age.
     */
    @Override
    protected Runnable getTileLoader() {
        return new TileLoader();
    }
    /**
     * Atomic because loader threads read it while setTileSource may replace it from another
     * thread; while it is null, every load returns null.
     */
    private final AtomicReference<ITileSource> mTileSource = new AtomicReference<ITileSource>();
    /**
     * Age in milliseconds past which a returned tile is marked expired, compared against
     * System.currentTimeMillis() differences.
     */
    private final long mMaximumCachedFileAge;

    /**
     * Constructor
     * @param pRegisterReceiver
     * @param pTileSource
     * @param pMaximumCachedFileAge
     */
    public DraravexMemoryCacheTileProvider(final IRegisterReceiver pRegisterReceiver, final ITileSource pTileSource,
                                          final long pMaximumCachedFileAge, final int pThreadPoolSize, final int pPendingQueueSize) {
        // The thread pool size and pending queue size go to the base class, which limits
        // concurrent loads and queued requests.
        super(pRegisterReceiver, pThreadPoolSize, pPendingQueueSize);
        this.setTileSource(pTileSource);
        mMaximumCachedFileAge = pMaximumCachedFileAge;
    }

    /**
     * Uses osmdroid's default maximum cached file age.
     */
    public DraravexMemoryCacheTileProvider(final IRegisterReceiver pRegisterReceiver, final ITileSource pTileSource) {
        this(pRegisterReceiver, pTileSource, OpenStreetMapTileProviderConstants.DEFAULT_MAXIMUM_CACHED_FILE_AGE);
    }

    /**
     * Uses osmdroid's filesystem thread count and queue size for the worker pool.
     */
    public DraravexMemoryCacheTileProvider(final IRegisterReceiver pRegisterReceiver, final ITileSource pTileSource,
                                          final long pMaximumCachedFileAge) {
        this(pRegisterReceiver, pTileSource, pMaximumCachedFileAge,
                OpenStreetMapTileProviderConstants.NUMBER_OF_TILE_FILESYSTEM_THREADS,
                OpenStreetMapTileProviderConstants.TILE_FILESYSTEM_MAXIMUM_QUEUE_SIZE);
    }

    @Override
    public int getMinimumZoomLevel() {
        final ITileSource tileSource = mTileSource.get();
        // With no tile source set, the lower zoom bound is 0.
        return tileSource != null ? tileSource.getMinimumZoomLevel() : 0;
    }

    @Override
    public int getMaximumZoomLevel() {
        final ITileSource tileSource = mTileSource.get();
        // With no tile source set, the upper bound falls back to TileSystem's maximum zoom level.
        return tileSource != null ? tileSource.getMaximumZoomLevel() : TileSystem.getMaximumZoomLevel();
    }

    @Override
    public void setTileSource(final ITileSource pTileSource) {
        mTileSource.set(pTileSource);
    }

    @Override
    public boolean getUsesDataConnection() {
        // Neither load path touches the network, so this module reports no data connection use.
        return false;
    }

    @Override
    protected String getName() {
        return "Draravex Memory Cache Provider";
    }

    @Override
    protected String getThreadGroupName() {
        return "memory";
    }

    /**
     * Loads tiles from the memory cache or, when file mode is enabled, from the filesystem.
     *
     * @see {@link DraravexMemoryCacheTileProvider#getTileLoader()}, {@link TileLoader#loadTile(MapTileRequestState)}
     *
     */
    protected class TileLoader extends MapTileModuleProviderBase.TileLoader {
        @Override
        public Drawable loadTile(MapTileRequestState aRequestState) throws MapTileModuleProviderBase.CantContinueException {
            // The flag is read on every request, so switching the writer's mode affects the next
            // load; only one of the two paths runs per request.
            if (DraravexTileWriter.getUseFile ())
                return loadTileFromFile (aRequestState);

            return loadTileFromMemoryCache (aRequestState);
        }

        /**
         * Uses the tile source's relative filename as the key, the same key
         * DraravexTileMemoryCache.saveTile stores under, then decodes the stored bytes; a cache
         * miss, undecodable bytes or an exception before the drawable is built all give null.
         */
        public Drawable loadTileFromMemoryCache (MapTileRequestState aRequestState) throws CantContinueException
        {
            BitmapDrawable result = null;

            try
            {
                final ITileSource tileSource = mTileSource.get();
                if (tileSource == null)
                    return null;

                final MapTile aTile = aRequestState.getMapTile();
                if (aTile != null)
                {
                    String tileRelativeFilenameString = tileSource.getTileRelativeFilenameString(aTile);
                    CacheItem lc_item =  DraravexTileMemoryCache.instance ().getItem (tileRelativeFilenameString);

                    if (lc_item != null)
                    {
                        // A null bitmap means the stored bytes could not be decoded, and the
                        // method returns null.
                        Bitmap lc_bitmap = BitmapFactory.decodeByteArray(lc_item.tile , 0, lc_item.tile.length);

                        if (lc_bitmap != null)
                        {
                            // Resources come from the monitoring activity so the drawable is
                            // created with that activity's display density.
                            result = new BitmapDrawable (ActivityMonitoring.instance ().getResources (), lc_bitmap);

                            // Example: with a maximum age of 60000 ms, an item stored 90000 ms ago
                            // gives 90000 > 60000, so it is marked expired but still returned.
                            if (System.currentTimeMillis() - lc_item.timestamp > mMaximumCachedFileAge) {
                                ExpirableBitmapDrawable.setDrawableExpired (result);
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // Errors are logged, not rethrown, so this path never raises
                // CantContinueException.
                MonitoringLogger.instance().logError(e);
            }

            return result;
        }

        /**
         * Reads the tile file through the tile source; when that source is a DraravexTileSource in
         * file mode, the file is also deleted after decoding.
         */
        public Drawable loadTileFromFile (MapTileRequestState aRequestState) throws CantContinueException
        {
            try
            {
                final ITileSource tileSource = mTileSource.get();
                if (tileSource == null) {
                    return null;
                }

                final MapTile aTile = aRequestState.getMapTile();

                // When the base class reports no storage, the method returns null without touching
                // the filesystem.
                if (!getSdCardAvailable()) {
                    if (OpenStreetMapTileProviderConstants.DEBUGMODE) {
                        Log.d("OsmDroid", "No sdcard - do nothing for tile: " + aTile);
                    }
                    return null;
                }

                /* Check if we have the file. */
                final File file = new File(OpenStreetMapTileProviderConstants.TILE_PATH_BASE,
                        tileSource.getTileRelativeFilenameString(aTile));
                if (file.exists())
                {
                    try
                    {
                        final Drawable result = tileSource.getDrawable(file.getPath());

                        // Check to see if file has expired
                        final long now = System.currentTimeMillis();
                        final long lastModified = file.lastModified();
                        // Example: with now at 1000000 and a maximum age of 600000, a file
                        // modified at 300000 is before 400000 and counts as expired.
                        final boolean fileExpired = lastModified < now - mMaximumCachedFileAge;

                        // Expiry is marked only on a non-null drawable; a failed decode still
                        // returns null.
                        if (fileExpired
                                && result != null) {
                            if (OpenStreetMapTileProviderConstants.DEBUGMODE) {
                                Log.d("OsmDroid", "Tile expired: " + aTile);
                            }
                            ExpirableBitmapDrawable.setDrawableExpired(result);
                        }

                        return result;
                    } catch (final BitmapTileSourceBase.LowMemoryException e)
                    {
                        Log.w("OsmDroid", "LowMemoryException downloading MapTile: " + aTile + " : " + e);
                        // Low memory becomes CantContinueException, which the outer handler
                        // rethrows, so the caller sees it instead of a null tile.
                        throw new CantContinueException(e);
                    }
                }

            }
            catch (CantContinueException e)
            {
                // Caught before the generic handler so this exception is passed on rather than
                // logged and dropped.
                throw e;
            }
            catch (Exception e)
            {
                // Any other failure is logged and the method falls through to return null.
                MonitoringLogger.instance().logError(e);
            }

            return null;
        }
    }

}
