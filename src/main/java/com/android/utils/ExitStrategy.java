/*
 * Holds one static flag shared by every caller, set at once and cleared later by a reset posted to
 * the main thread's looper.
 */
package com.android.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Double-back exit: after startExitDelay(ms), canExit() is true until ms have passed.
 */
public class ExitStrategy {

    private static boolean canExit = false;
    private static Handler handler = new Handler(Looper.getMainLooper());

    private static Runnable exitDelay = new Runnable() {
        @Override
        public void run() {
            canExit = false;
        }
    };

    public static boolean canExit() {
        return canExit;
    }

    public static void startExitDelay(long delay) {
        canExit = true;
        // Drops a pending reset, so a repeat call restarts the full window.
        handler.removeCallbacks(exitDelay);
        handler.postDelayed(exitDelay, delay);
    }
}
