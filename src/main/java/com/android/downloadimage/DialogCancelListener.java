package com.android.downloadimage;

/**
 * Told when the user cancels a CustomDownloadingDialog.
 */
public interface DialogCancelListener {
    public void responce(Boolean isCancel);
}
