/*
 * Robolectric shadow that turns three ZoomButtonsController calls into no-ops, so that MapView can
 * enable and show its built-in zoom buttons without reaching the controls.
 */
package start;

import android.widget.ZoomButtonsController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Part of the device's stand-in: Robolectric's own shadow of ZoomButtonsController skips its
 * constructor and leaves the controls null, so osmdroid's MapView would fail on its built-in zoom
 * buttons. The map's own zoom buttons (zoom_in, zoom_out) are the app's and stay real.
 */
@Implements(ZoomButtonsController.class)
public class ShadowZoomButtonsController {
    /**
     * All three bodies are empty: the arguments are ignored, and nothing is recorded for a test to
     * check later.
     */
    @Implementation
    protected void setZoomInEnabled(boolean enabled) {
    }

    @Implementation
    protected void setZoomOutEnabled(boolean enabled) {
    }

    @Implementation
    protected void setVisible(boolean visible) {
    }
}
