package com.android.downloadimage;

import com.android.objects.MyQueue;

/**
 * Told when a DownloadImageFile ends: responce is true when the image was saved.
 */
public interface AsyncListener {
    public void responcedata(Boolean responce, MyQueue queueitem);
}
