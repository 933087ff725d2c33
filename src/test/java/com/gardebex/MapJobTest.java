/*
 * Checks the main map screen after login: track lines and markers of active vehicles, a marker's
 * balloon, the callout pager over the map, the zoom controls, the centre button and the map
 * position kept across a logout. activateFromList makes vehicles active through the drawer's
 * vehicles list. Map content is checked by drawing a frame into a Robolectric canvas and reading
 * back the recorded paths, paints and description, and through the DraravexOverlay that icons
 * finds. The touch helpers send synthetic down, move and up events, then advance the main looper
 * so gesture timeouts can fire.
 */
package com.gardebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.draravex.utils.Screens;
import com.gardebex.app.App;
import com.gardebex.data.MMVehiclePosition;
import com.gardebex.datamodel.VehiclesData;
import com.gardebex.map.MapSurfaceView;
import com.gardebex.vehicles.VehicleFragment;
import com.gardebex.view.navielmap.DraravexOverlay;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLegacyPath;
import org.robolectric.shadows.ShadowPath;

public class MapJobTest extends AppTestBase {

    @Test
    public void mainMapDrawsTrackPointsAndMarkerOfEachActiveVehicleAndFollowsThem() {
        ActivityMonitoring monitoring = loginAs("demo", "demo123");
        activateFromList(monitoring, "Delivery van 1", "Delivery van 2");
        MapSurfaceView map = monitoring.findViewById(R.id.map_surface_view);
        // The overlay may not exist yet, so icons is checked for null before its size.
        assertTrue(waitFor(() -> icons(map) != null && icons(map).size() == 2));
        // Following the first vehicle of the callouts.
        assertNear(state("v1").getLastPosition(), map.getMapCenter());

        // A fixed zoom, so the pixel positions projected below match the frame drawn next.
        map.getController().setZoom(13);
        ShadowLegacyCanvas drawn = drawFrame(map);
        for (String id : new String[]{"v1", "v2"}) {
            int colour = state(id).getVehicle().getDisplayColor();
            // Counts stroked paths painted in this vehicle's display colour.
            int lines = 0;
            for (int i = 0; i < drawn.getPathPaintHistoryCount(); i++) {
                Paint paint = drawn.getDrawnPathPaint(i);
                if (paint.getColor() == colour && paint.getStyle() == Paint.Style.STROKE) {
                    lines++;
                }
            }
            // Its last two hours hold two trips more than 10 min apart, so the track is split.
            assertTrue(id + " lines: " + lines, lines >= 2);
            MMVehiclePosition last = state(id).getLastPosition();
            // Projects the last position to screen pixels at the zoom the frame was drawn with.
            Point end = map.getProjection().toPixels(new GeoPoint(last.getLatitude(), last.getLongitude()), null);
            boolean reached = false;
            for (int i = 0; i < drawn.getPathPaintHistoryCount(); i++) {
                List<ShadowPath.Point> line = ((ShadowLegacyPath) Shadow.extract(drawn.getDrawnPath(i))).getPoints();
                // A path reaches the position when it has more than one point and its final
                // LINE_TO lands exactly on that pixel.
                reached |= drawn.getDrawnPathPaint(i).getColor() == colour && line.size() > 1
                        && line.get(line.size() - 1).equals(new ShadowPath.Point(end.x, end.y, ShadowPath.Point.Type.LINE_TO));
            }
            assertTrue(id + " line reaches its last position", reached);
            boolean marker = false;
            for (int i = 0; i < icons(map).size(); i++) {
                IGeoPoint at = icons(map).getItem(i).getPoint();
                // A marker matches within 1e-5 degrees, about a metre.
                marker |= Math.abs(at.getLatitude() - last.getLatitude()) < 1e-5
                        && Math.abs(at.getLongitude() - last.getLongitude()) < 1e-5;
            }
            assertTrue(id + " marker at its last position", marker);
        }
        int points = 0;
        for (int i = 0; i < drawn.getPathPaintHistoryCount(); i++) {
            // Opaque white paths are the track point dots, and at least one must be drawn.
            if (drawn.getDrawnPathPaint(i).getColor() == 0xFFFFFFFF) {
                points++;
            }
        }
        assertTrue("white track points drawn: " + points, points > 0);
    }

    @Test
    public void tappingMarkerShowsItsBalloonAndTappingAgainHidesIt() {
        ActivityMonitoring monitoring = loginAs("demo", "demo123");
        activateFromList(monitoring, "Delivery van 1");
        MapSurfaceView map = monitoring.findViewById(R.id.map_surface_view);
        assertTrue(waitFor(() -> icons(map) != null && icons(map).size() == 1));
        // The balloon shows the vehicle's icon, which the marker (an arrow) does not.
        String icon = map.getResources().getResourceEntryName(state("v1").getVehicle().getDisplayIcon().resourceId);
        // Before any tap the frame's drawing record must not mention the vehicle's icon.
        assertFalse(drawFrame(map).getDescription().contains(icon));

        // The marker's screen pixel, where both taps go.
        Point at = map.getProjection().toPixels(icons(map).getItem(0).getPoint(), null);
        tap(map, at.x, at.y);
        assertTrue(drawFrame(map).getDescription().contains(icon));

        tap(map, at.x, at.y);
        // The second tap on the same spot hides the balloon and clears the overlay's focused item.
        assertFalse(drawFrame(map).getDescription().contains(icon));
        assertNull(icons(map).getFocusedItem());
    }

    @Test
    public void calloutsListActiveVehiclesSwipeFollowsDismissClearsAndTapOpensThePanel() {
        ActivityMonitoring monitoring = loginAs("demo", "demo123");
        activateFromList(monitoring, "Delivery van 1", "Delivery van 2");
        MapSurfaceView map = monitoring.findViewById(R.id.map_surface_view);
        ViewGroup coordinator = monitoring.findViewById(R.id.coordinator);
        assertTrue(waitFor(() -> findShownText(coordinator, "Delivery van 1") != null
                && findShownText(coordinator, "Delivery van 2") != null));
        ViewPager2 pager = coordinator.findViewById(R.id.callout_list);
        assertEquals(2, pager.getAdapter().getItemCount());

        pager.beginFakeDrag();
        // A leftward drag of 60% of the pager's width must settle on the second callout, and the
        // map must then follow v2.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        assertTrue(waitFor(() -> pager.getCurrentItem() == 1));
        assertTrue(waitFor(() -> isNear(state("v2").getLastPosition(), map.getMapCenter())));

        // Swiped down by its full height: dismissed, the next data tick brings the callouts back.
        int x = pager.getLeft() + pager.getWidth() / 2;
        // Starts 10 px below the pager's top edge so the down event lands on it.
        int y = pager.getTop() + 10;
        long down = SystemClock.uptimeMillis();
        coordinator.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 20 ms apart, each a tenth of the pager's height further down, ending at its
        // full height; the up follows at 220 ms.
        for (int step = 1; step <= 10; step++) {
            coordinator.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE,
                    x, y + pager.getHeight() * step / 10f, 0));
        }
        coordinator.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP,
                x, y + pager.getHeight(), 0));
        // Dismissed means the pager has been removed from its parent.
        assertTrue(waitFor(() -> pager.getParent() == null));
        assertTrue(waitFor(() -> findShownText(coordinator, "Delivery van 1") != null));

        // Tapping the returned callout row opens the panel for v1.
        rowOf(findShownText(coordinator, "Delivery van 1")).performClick();
        assertTrue(waitFor(() -> Screens.findTopmostFragment(monitoring) instanceof VehicleFragment));
        Fragment panel = Screens.findTopmostFragment(monitoring);
        assertEquals("v1", panel.getArguments().getString(VehicleFragment.ARG_VEHICLE_ID));
    }

    @Test
    public void zoomButtonsZoomControlsHideAndAMovedMapIsSavedAndRestored() {
        ActivityMonitoring monitoring = loginAs("demo", "demo123");
        MapSurfaceView map = monitoring.findViewById(R.id.map_surface_view);
        View controls = monitoring.findViewById(R.id.zoom_controls);
        View centre = monitoring.findViewById(R.id.center_map_button);
        // The centre button stays hidden while the map follows and shows once the map is dragged
        // away; clicking it hides it again.
        assertEquals(View.INVISIBLE, centre.getVisibility());
        drag(map, 200, 200, 60, 80);
        assertEquals(View.VISIBLE, centre.getVisibility());
        centre.performClick();
        assertEquals(View.INVISIBLE, centre.getVisibility());

        // Zooming in and then out must return to this level.
        int zoom = map.getZoomLevel();
        monitoring.findViewById(R.id.zoom_in).performClick();
        assertTrue(waitFor(() -> map.getZoomLevel() == zoom + 1));
        monitoring.findViewById(R.id.zoom_out).performClick();
        assertTrue(waitFor(() -> map.getZoomLevel() == zoom));
        // The zoom controls then hide on their own, and a tap on the map brings them back.
        assertTrue(waitFor(() -> controls.getVisibility() == View.GONE));
        tap(map, 10, 10);
        assertEquals(View.VISIBLE, controls.getVisibility());
        // The centre after the moves, expected again after logging out and in.
        IGeoPoint moved = map.getMapCenter();

        pickMenuItem(monitoring, "Log out");
        MapSurfaceView next = loginAs("demo", "demo123").findViewById(R.id.map_surface_view);
        // The new map must come back with the same zoom and centre.
        assertTrue(waitFor(() -> next.getZoomLevel() == zoom));
        assertNear(moved, next.getMapCenter());
    }

    private static VehicleState state(String id) {
        return App.instance().getData(VehiclesData.class).getVehicleStateByVehicleId(id);
    }

    private static boolean isNear(MMVehiclePosition p, IGeoPoint c) {
        // The vehicles move between ticks: a few hundred metres is near.
        return Math.abs(p.getLatitude() - c.getLatitude()) < 0.003 && Math.abs(p.getLongitude() - c.getLongitude()) < 0.003;
    }

    private static void assertNear(MMVehiclePosition p, IGeoPoint c) {
        assertTrue(p.getLatitude() + "," + p.getLongitude() + " vs centre " + c, isNear(p, c));
    }

    private static void assertNear(IGeoPoint p, IGeoPoint c) {
        // Within 1e-4 degrees, roughly 11 m.
        assertEquals(p.getLatitude(), c.getLatitude(), 1e-4);
        assertEquals(p.getLongitude(), c.getLongitude(), 1e-4);
    }

    /** Draws the view as the screen would and returns what was drawn. */
    private static ShadowLegacyCanvas drawFrame(View view) {
        // The bitmap matches the view's size, so the view must already be laid out:
        // Bitmap.createBitmap rejects a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // The canvas shadow keeps a record of the drawing calls made on it.
        return Shadow.extract(canvas);
    }

    /** A single tap, confirmed once the double-tap time has passed. */
    private static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing 500 ms lets the double-tap window pass, so the tap is confirmed as a single
        // one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves 20 ms apart, each a tenth of the way; a drag from (200,200) to (60,80)
            // first passes (186,188).
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, toX, toY, 0));
        // Idles afterwards so fling and timeout handling run before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static DraravexOverlay icons(MapSurfaceView map) {
        // Returns the first DraravexOverlay on the map, or null while none has been added.
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof DraravexOverlay) {
                return (DraravexOverlay) overlay;
            }
        }
        return null;
    }

    /** Ticks the given vehicles active in the vehicles list, as the user does, then goes back to the map. */
    private static void activateFromList(ActivityMonitoring monitoring, String... names) {
        monitoring.findViewById(R.id.appbar_btn_menu).performClick();
        // Opens the drawer, waits for its NavigationView and picks the vehicles entry from its
        // menu.
        assertTrue(waitFor(() -> find(monitoring.getWindow().getDecorView(), NavigationView.class) != null));
        find(monitoring.getWindow().getDecorView(), NavigationView.class).getMenu()
                .performIdentifierAction(R.id.nav_objects, 0);
        for (String name : names) {
            // Each name must be shown before its active checkbox is clicked.
            assertTrue(waitFor(() -> findShownText(monitoring.findViewById(R.id.trackers_view), name) != null));
            rowOf(findShownText(monitoring.findViewById(R.id.trackers_view), name))
                    .findViewById(R.id.tracker_is_active_cb).performClick();
        }
        // Back returns to the map, whose view must reappear before the caller goes on.
        monitoring.onBackPressed();
        assertTrue(waitFor(() -> monitoring.findViewById(R.id.map_surface_view) != null));
    }

    private static View rowOf(View v) {
        // Climbs from a text view to the RecyclerView's direct child, which is the row that takes
        // clicks.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
