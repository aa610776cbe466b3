package com.android.objects;

/**
 * One image of the Ideas gallery. id and file come from the server; sdcardPath and lastModified
 * are set for a downloaded copy (Utils.getFromSdcard).
 */
public class ImageData {
    public String id;
    public String file;
    public String sdcardPath;
    public long lastModified;
}
