package com.android.objects;

import java.util.ArrayList;

/**
 * One page of the Ideas gallery (DataUrls.getUrlAwimages). total_count is the number of images on
 * the server, sent as a string; statuscode 0 means the page holds no images.
 */
public class Category {
    public int statuscode;
    public String total_count;
    public ArrayList<ImageData> imageData;
}
