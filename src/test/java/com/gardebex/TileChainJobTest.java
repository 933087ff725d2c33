/*
 * Saves a blank 256 by 256 PNG for one map tile through DraravexTileWriter, then checks that the
 * tile provider of the map shown after login returns that tile as a BitmapDrawable of the same
 * size. The written tile and the provider share only the tile source and the MapTile key, so the
 * test passes only if the writer stores the file where the provider's chain looks for it.
 */
package com.gardebex;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.gardebex.map.MapSurfaceView;
import com.gardebex.view.navielmap.DraravexTileProvider;
import com.gardebex.view.navielmap.DraravexTileWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.MapTileProviderBase;

public class TileChainJobTest extends AppTestBase {

    @Test
    public void tileSavedByTheWriterIsReadBackByTheMapsTileChain() throws Exception {
        ActivityMonitoring monitoring = loginAs("demo", "demo123");
        MapSurfaceView map = monitoring.findViewById(R.id.map_surface_view);
        MapTileProviderBase chain = map.getTileProvider();
        assertTrue(chain instanceof DraravexTileProvider);
        // Away from what the map shows, so only this test asks for it.
        MapTile tile = new MapTile(10, 550, 335);

        // What the downloader hands over once a tile host answers.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An all-black RGB image encoded as PNG; its 256 by 256 size is the only thing checked on
        // the way back.
        ImageIO.write(new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB), "png", png);
        assertTrue(new DraravexTileWriter().saveFile(chain.getTileSource(), tile, new ByteArrayInputStream(png.toByteArray())));

        // getMapTile answers null while the tile is not yet available, so the test polls through
        // waitFor instead of reading once.
        assertTrue(waitFor(() -> chain.getMapTile(tile) != null));
        Drawable drawn = chain.getMapTile(tile);
        assertTrue(drawn instanceof BitmapDrawable);
        // Matching both dimensions shows the drawable was decoded from the saved PNG.
        assertTrue(drawn.getIntrinsicWidth() == 256 && drawn.getIntrinsicHeight() == 256);
    }
}
