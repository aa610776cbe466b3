/*
 * Wraps a plain Dialog whose only content is an indeterminate ProgressBar. The dialog and bar are
 * built once in the constructor and reused by every run and ClosePD call.
 */
package com.android.progressview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import com.android.utils.Debug;

/**
 * A borderless dialog holding only a spinning loader. run() shows it, ClosePD() hides it; the same
 * instance can be shown again.
 */
public class MaterialProgressDialog {

    private Dialog dialog;
    private ProgressBar progressBar;

    public MaterialProgressDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        dialog.setContentView(progressBar);
        // The transparent window background leaves only the spinner visible.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back presses and outside touches do not close it unless setCancelableLoader(true) is
        // called.
        dialog.setCancelable(false);
    }

    public void setLoaderColor(int color) {
        // SRC_IN keeps the spinner's shape and replaces its colour.
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setCancelableLoader(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void run() {
        try {
            // The isShowing checks make repeated run or ClosePD calls harmless. Showing or
            // dismissing for a finished activity can throw, and that exception is logged instead.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    public void ClosePD() {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }
}
