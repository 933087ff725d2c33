/*
 * Shows and hides the zoom controls view by posting messages to a Handler. A show takes effect as
 * soon as its message is handled, and a hide 3000 ms after the last scheduling call.
 */
package com.gardebex.map;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.BindView;

import com.draravex.controllers.ViewController;
import com.draravex.fragments.NFragment;
import com.gardebex.MonitoringLogger;
import com.gardebex.R;

public class MapZoomButtonsController extends ViewController {

    private static final int ZOOM_CONTROLS_TIMEOUT = 3000;
    private static final int MSG_SET_VISIBLE = 1;
    private static final int MSG_SET_INVISIBLE = 2;

    @BindView(R.id.zoom_controls)
    View mZoomControls;

    /**
     * The no-argument Handler uses the looper of the thread creating the controller. Both cases
     * check for null because unbinding clears mZoomControls while messages may still be queued.
     */
    private final Handler m_zoomControlsMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_VISIBLE:
                    if (null != mZoomControls) {
                        mZoomControls.setVisibility(View.VISIBLE);
                    }
                    break;

                case MSG_SET_INVISIBLE:
                    if (null != mZoomControls) {
                        mZoomControls.setVisibility(View.GONE);
                    }
                    break;

                default:
                    MonitoringLogger.instance().logError("Unknown message type for zoom controls handler");
                    break;
            }
        }
    };


    public MapZoomButtonsController(NFragment context) {
        super(context, R.id.zoom_controls);
    }

    public void showZoomControls() {
        // Skips posting when the controls are already visible or a show is queued, so repeated
        // touches queue at most one.
        if (mZoomControls.getVisibility() != View.VISIBLE && !m_zoomControlsMessageHandler.hasMessages(MSG_SET_VISIBLE)) {
            m_zoomControlsMessageHandler.sendEmptyMessage(MSG_SET_VISIBLE);
        }
    }

    public void scheduleHideZoomControls() {
        // Removing the pending hide first restarts the countdown, so the controls stay up until 3
        // s pass without a new call.
        m_zoomControlsMessageHandler.removeMessages(MSG_SET_INVISIBLE);
        m_zoomControlsMessageHandler.sendEmptyMessageDelayed(MSG_SET_INVISIBLE, ZOOM_CONTROLS_TIMEOUT);
    }
}
