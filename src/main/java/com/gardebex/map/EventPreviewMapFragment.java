/*
 * Shows one event on a map surface with zoom buttons; the event arrives in the fragment arguments
 * under ARG_EVENT. The constructor creates the zoom-button, map and toolbar controllers, each
 * given this fragment. onViewCreated wires the touch and click listeners, then hands the map
 * controller an empty-track provider and the event, and onDestroyView clears the event again.
 * After every touch or zoom click, the buttons' enabled state is refreshed from the map
 * controller's zoom limits.
 */
package com.gardebex.map;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.view.MotionEventCompat;

import butterknife.BindView;

import com.gardebex.R;
import com.gardebex.data.MMEvent;
import com.gardebex.fragments.BaseFragment;
import com.gardebex.fragments.ToolbarController;
import com.gardebex.interfaces.ITrackProvider;

import java.util.ArrayList;

public class EventPreviewMapFragment extends BaseFragment {

    public static final String ARG_EVENT = "EventPreviewMapFragment.event";

    @BindView(R.id.map_surface_view)
    MapSurfaceView mMapView;

    @BindView(R.id.zoom_in)
    ImageButton mZoomInButton;

    @BindView(R.id.zoom_out)
    ImageButton mZoomOutButton;

    private final MapZoomButtonsController mZoomButtonsController;
    private final MapController mMapController;
    private final ToolbarController toolbarController;
    /**
     * Returns a new empty list for any id, so no vehicle track is drawn in preview mode.
     */
    private final ITrackProvider mPreviewModeTrackProvider = s -> new ArrayList<>();

    public EventPreviewMapFragment() {
        super(R.layout.fragment_preview_map);
        mZoomButtonsController = new MapZoomButtonsController(this);
        mMapController = new MapController(this);
        toolbarController = new ToolbarController(this, R.string.fragment_map_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Only down and up actions show the controls and restart the hide timer. Returning false
        // leaves every event to the map view, so its own gestures keep working.
        mMapView.setOnTouchListener((v, event) -> {
            switch (MotionEventCompat.getActionMasked(event)) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                    mZoomButtonsController.showZoomControls();
                    mZoomButtonsController.scheduleHideZoomControls();
                    checkZoomButtonsState();
                    break;
            }
            return false;
        });

        // Each click restarts the hide timer, so the buttons stay visible while the user keeps
        // zooming.
        mZoomInButton.setOnClickListener(v -> {
            mMapView.getController().zoomIn();
            mZoomButtonsController.scheduleHideZoomControls();
            checkZoomButtonsState();
        });
        mZoomOutButton.setOnClickListener(v -> {
            mMapView.getController().zoomOut();
            mZoomButtonsController.scheduleHideZoomControls();
            checkZoomButtonsState();
        });


        // A missing event fails fast with IllegalArgumentException rather than showing a map with
        // nothing to preview.
        MMEvent event = requireArguments().getParcelable(ARG_EVENT);
        if (event == null) {
            throw new IllegalArgumentException("event is null");
        }

        mMapController.setTrackProvider(mPreviewModeTrackProvider);
        mMapController.setPreviewEvent(event);

    }

    @Override
    public void onDestroyView() {
        // Clears the preview event from the map controller before the superclass tears the view
        // down.
        mMapController.setPreviewEvent(null);
        super.onDestroyView();
    }

    /**
     * A button is disabled once the map controller reports that its direction is exhausted; for
     * example, at the maximum zoom level the zoom-in button turns off.
     */
    private void checkZoomButtonsState() {
        mZoomInButton.setEnabled(mMapController.canZoomIn());
        mZoomOutButton.setEnabled(mMapController.canZoomOut());
    }

}
