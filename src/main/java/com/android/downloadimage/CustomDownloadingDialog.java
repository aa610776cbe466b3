/*
 * Builds the whole layout in code in the constructor, so the views exist before show(). Cancel can
 * only stop a task that setAsync stored before the button was pressed. UpdateProgress changes
 * views, so it must run on the main thread.
 */
package com.android.downloadimage;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvavex.photosuit.R;

/**
 * Progress dialog for a download: a message, a percentage bar and a Cancel button. Cancel closes
 * the dialog, cancels the task given to setAsync and tells the listener.
 */
public class CustomDownloadingDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView txtProgress;
    private AsyncTask<?, ?, ?> async;

    public CustomDownloadingDialog(Context context, String message, final DialogCancelListener dialogCancelListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16 dp to pixels; at density 2.0 this is 32 px on each side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);

        TextView txtMessage = new TextView(context);
        txtMessage.setText(message);
        layout.addView(txtMessage);

        // Passing the horizontal style as the default style attribute gives a determinate bar. A
        // max of 100 lets progress be a percentage.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        layout.addView(progressBar);

        txtProgress = new TextView(context);
        txtProgress.setText("0%");
        layout.addView(txtProgress);

        Button btnCancel = new Button(context);
        btnCancel.setText(R.string.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Without a stored task, only the listener is told. cancel(true) may interrupt the
                // task's running thread.
                if (async != null) {
                    async.cancel(true);
                }
                if (dialogCancelListener != null) {
                    dialogCancelListener.responce(true);
                }
            }
        });
        layout.addView(btnCancel);
        setContentView(layout);
    }

    /**
     * The task that Cancel stops.
     */
    public void setAsync(AsyncTask<?, ?, ?> async) {
        this.async = async;
    }

    /**
     * The bar clamps values to the 0 to 100 range, but the text shows the raw number; for example,
     * 120 shows a full bar and "120%".
     */
    public void UpdateProgress(int progress) {
        progressBar.setProgress(progress);
        txtProgress.setText(progress + "%");
    }
}
