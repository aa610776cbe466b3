package com.android.objects;

/**
 * An image to download, with what to do once it is saved: share it or set it as wallpaper.
 */
public class MyQueue {
    public ImageData photo;
    public boolean isShare;
    public boolean setAsWallpaper;
}
