package com.android.healper;

import android.content.Context;

import com.android.objects.FrameData;
import com.android.objects.ImageData;
import com.android.utils.Constant;
import com.android.utils.Utils;
import com.loopj.android.http.RequestParams;

/**
 * Addresses of the content server. The server's address (scheme, host and port, no trailing
 * slash, e.g. "http://127.0.0.1:8080") is the "base_url" setting (Constant.BASE_URL) in the app's
 * preferences; the paths below are appended to it.
 */
public class DataUrls {

    // The How-to-draw category of this app on the server.
    private static final String CATEGORY_NAME = "photosuit";

    private static String getBaseUrl(Context context) {
        return Utils.getPref(context, Constant.BASE_URL, "");
    }

    // Settings and more-apps list (POST with getawstart).
    public static String getUrlAwstart(Context context) {
        return getBaseUrl(context) + "/api/start";
    }

    public static RequestParams getawstart(Context context) {
        RequestParams params = new RequestParams();
        params.put("package_name", context.getPackageName());
        return params;
    }

    // One page of the Ideas gallery (POST with getimages).
    public static String getUrlAwimages(Context context) {
        return getBaseUrl(context) + "/api/images";
    }

    public static RequestParams getimages(Context context, String offset, String count) {
        RequestParams params = new RequestParams();
        params.put("offset", offset);
        params.put("count", count);
        return params;
    }

    /**
     * A downloaded image (isLocal) is read from its file, a server image from the server's images
     * folder as "<id>_<file>.jpg". The server sends each image at one size, so width is not
     * part of the address.
     */
    public static String getImageUrl(Context context, ImageData photo, int width, boolean isLocal) {
        if (isLocal) {
            return "file://" + photo.sdcardPath;
        }
        return getBaseUrl(context) + "/images/" + photo.id + "_" + photo.file + ".jpg";
    }

    // A saved work, read from its file.
    public static String getImageUrl(Context context, FrameData frameData) {
        return "file://" + frameData.sdcardPath;
    }

    // Crash reports (POST form).
    public static String getUrlCresh(Context context) {
        return getBaseUrl(context) + "/api/crash";
    }

    // All How-to-draw categories with their drawings.
    public static String getAllCategoryUrl(Context context) {
        return getBaseUrl(context) + "/api/categories";
    }

    // The drawings of this app's How-to-draw category.
    public static String getCategoryUrl(Context context) {
        return getAllCategoryUrl(context) + "/" + getCategoryName(context);
    }

    public static String getCategoryName(Context context) {
        return CATEGORY_NAME;
    }

    // Callers append "<category>/<drawing>/<file>" or "<category>/<file>".
    public static String getAllCategoryImageUrl(Context context) {
        return getBaseUrl(context) + "/howtodraw/";
    }
}
