/*
 * Forwards bar colours to an activity's window only while that window is held. onCreate must run
 * before the setters for them to have any effect, and once onDestroy has run, a late colour call
 * does nothing.
 */
package com.draravex.widget;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

/**
 * Tints the status and navigation bars of one activity's window. It is created with the activity,
 * before the window exists, so the window is taken in onCreate and released in onDestroy; colours
 * set outside that span are ignored, as are colours on systems before Lollipop.
 */
public class SystemBarTintManager {

    private final Activity activity;
    private Window window;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void onCreate() {
        window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window draws the bar backgrounds itself, so the colours below take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    public void onDestroy() {
        // Only the window is released; the activity reference is kept for the manager's whole
        // lifetime.
        window = null;
    }

    public void setStatusBarTintColor(@ColorInt int color) {
        // Both checks are needed: window is null outside the onCreate to onDestroy span, and
        // setStatusBarColor exists only from Lollipop.
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(color);
        }
    }

    public void setNavigationBarTintColor(@ColorInt int color) {
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(color);
        }
    }
}
