/*
 * Builds osmdroid's chained tile provider from five modules: bundled assets, the in-memory cache
 * module, the filesystem cache, file archives and the network downloader. The array asks the
 * modules in the order they are added, so every local source comes before any download. Only the
 * downloader is given the tile writer and the network availability check.
 */
package com.gardebex.view.navielmap;

import android.content.Context;

import org.osmdroid.tileprovider.IMapTileProviderCallback;
import org.osmdroid.tileprovider.IRegisterReceiver;
import org.osmdroid.tileprovider.MapTileProviderArray;
import org.osmdroid.tileprovider.modules.IFilesystemCache;
import org.osmdroid.tileprovider.modules.INetworkAvailablityCheck;
import org.osmdroid.tileprovider.modules.MapTileAssetsProvider;
import org.osmdroid.tileprovider.modules.MapTileDownloader;
import org.osmdroid.tileprovider.modules.MapTileFileArchiveProvider;
import org.osmdroid.tileprovider.modules.MapTileFilesystemProvider;
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;
import org.osmdroid.tileprovider.modules.NetworkAvailabliltyCheck;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.tileprovider.util.SimpleRegisterReceiver;

public class DraravexTileProvider extends MapTileProviderArray implements IMapTileProviderCallback {
    /**
     * Uses osmdroid's default tile source.
     */
    public DraravexTileProvider(final Context aContext) {
        this(aContext, TileSourceFactory.DEFAULT_TILE_SOURCE);
    }

    public DraravexTileProvider(final Context aContext, final ITileSource pTileSource) {
        // Creates a plain register receiver and a network availability check from the context.
        this(new SimpleRegisterReceiver(aContext), new NetworkAvailabliltyCheck(aContext), pTileSource, aContext);
    }

    public DraravexTileProvider(final IRegisterReceiver pRegisterReceiver, final INetworkAvailablityCheck aNetworkAvailablityCheck,
                               final ITileSource pTileSource, final Context aContext) {
        // The base keeps the tile source and receiver; the modules appended to mTileProviderList
        // below are consulted in that order.
        super(pTileSource, pRegisterReceiver);

        // Downloaded tiles are saved through DraravexTileWriter, not a plain filesystem writer.
        IFilesystemCache tileWriter = new DraravexTileWriter ();

        MapTileModuleProviderBase tileProvider = new MapTileAssetsProvider(pRegisterReceiver,
                                                                           aContext.getAssets(), pTileSource);
        mTileProviderList.add(tileProvider);

        // Memory cache provider
        tileProvider = new DraravexMemoryCacheTileProvider (pRegisterReceiver, pTileSource);
        mTileProviderList.add(tileProvider);

        tileProvider = new MapTileFilesystemProvider(pRegisterReceiver, pTileSource);
        mTileProviderList.add(tileProvider);

        tileProvider = new MapTileFileArchiveProvider(pRegisterReceiver, pTileSource);
        mTileProviderList.add(tileProvider);

        // Last in the chain, so downloading is reached only after every earlier module has
        // produced no tile.
        tileProvider = new MapTileDownloader(pTileSource, tileWriter, aNetworkAvailablityCheck);
        mTileProviderList.add(tileProvider);
    }
}
