package com.android.utils;

import android.content.Context;
import android.util.Log;

/**
 * Logging helpers used across the app. Every call goes to android.util.Log.
 */
public class Debug {

    public static void d(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, "" + msg);
    }

    public static void PrintException(Exception e) {
        Log.e("Exception", "" + e, e);
    }

    /**
     * Logs the exception under tag, naming the screen (context) it happened in.
     */
    public static void printStackTrace(Context context, String tag, Exception e) {
        Log.e(tag, "" + (context != null ? context.getClass().getSimpleName() : null) + ": " + e, e);
    }
}
