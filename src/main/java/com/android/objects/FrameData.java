package com.android.objects;

/**
 * A saved work found on the card (Utils.getMyWorksFromSdcard).
 */
public class FrameData {
    public String id;
    public String sdcardPath;
    public long lastModified;
}
