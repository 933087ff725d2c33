/*
 * Wraps a single Handler on the main looper, created once in the static initializer, for checking
 * whether the caller is on the main thread and for posting or removing work there.
 */
package com.draravex.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static final Looper mainLooper;
    private static final Handler mainHandler;

    static {
        mainLooper = Looper.getMainLooper();
        mainHandler = new Handler(mainLooper);
    }

    private ThreadUtils(){
        // Utils!
    }

    public static boolean isMainThread() {
        // A thread without a looper gets null here, which never equals the main looper.
        return mainLooper == Looper.myLooper();
    }

    public static void postOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postOnMain(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Removes every pending post of this same Runnable instance, whether delayed or not.
     */
    public static void removeFromMain(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }
}
