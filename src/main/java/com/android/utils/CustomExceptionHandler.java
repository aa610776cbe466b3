package com.android.utils;

import android.app.Activity;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

/**
 * Sends the stack trace of an uncaught exception through CrashReport, then hands the exception on
 * to the handler that was the default before this one.
 */
public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultUEH;
    private Activity activity;

    public CustomExceptionHandler(Activity activity) {
        this.activity = activity;
        this.defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
        // Each start of the home screen installs a new handler: hand on to the one before the
        // first, so that a crash is reported once.
        if (defaultUEH instanceof CustomExceptionHandler) {
            defaultUEH = ((CustomExceptionHandler) defaultUEH).defaultUEH;
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            StringWriter result = new StringWriter();
            e.printStackTrace(new PrintWriter(result));
            // The previous handler usually ends the process, so the report is waited for (at most
            // the request's own timeout) before handing on.
            new CrashReport(activity).executeOnExecutor(CrashReport.THREAD_POOL_EXECUTOR, result.toString())
                    .get(Constant.TIMEOUT, TimeUnit.MILLISECONDS);
        } catch (Exception ex) {
            Debug.PrintException(ex);
        }
        if (defaultUEH != null) {
            defaultUEH.uncaughtException(t, e);
        }
    }
}
