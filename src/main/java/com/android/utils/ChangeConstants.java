package com.android.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.android.objects.ImageData;
import com.pelvavex.photosuit.R;

import java.io.File;

/**
 * Values and store/share actions that change from one app to the next.
 */
public class ChangeConstants {

    // Test devices for the ad requests
    public static final String TEST_AD_DEVICE_ID_1 = "YOUR_TEST_DEVICE_ID_1";
    public static final String TEST_AD_DEVICE_ID_2 = "YOUR_TEST_DEVICE_ID_2";
    public static final String TEST_AD_DEVICE_ID_3 = "YOUR_TEST_DEVICE_ID_3";

    private static final String MARKET_URL = "market://";
    private static final String WEB_MARKET_URL = "https://play.google.com/store/";

    // Everything opened here is started for a result, so the caller's onActivityResult closes the
    // progress it showed before.
    private static final int REQ_CODE_EXTERNAL = 727;

    /**
     * Opens "market://" + path in the store app, or the same page on the web when no store app is
     * installed.
     */
    private static void openMarket(Activity activity, String path) {
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + path)), REQ_CODE_EXTERNAL);
        } catch (ActivityNotFoundException e) {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_MARKET_URL + (path.startsWith("details") ? "apps/" : "") + path)), REQ_CODE_EXTERNAL);
        }
    }

    // This app's store page
    public static void openMarketLink(Activity activity) {
        openMarketLink(activity, activity.getPackageName());
    }

    public static void openMarketLink(Activity activity, String package_name) {
        openMarket(activity, "details?id=" + package_name);
    }

    /**
     * Searches the store for the developer's apps, named by this app's package without its last
     * part ("com.pelvavex.photosuit" searches "com.pelvavex").
     */
    public static void openMoreAppsMarketLink(Activity activity) {
        String package_name = activity.getPackageName();
        openMarket(activity, "search?q=" + Uri.encode(package_name.substring(0, package_name.lastIndexOf('.'))));
    }

    /**
     * Searches the store for the photo's name.
     */
    public static void openBuyLink(Activity activity, ImageData photo) {
        openMarket(activity, "search?q=" + Uri.encode(photo.file));
    }

    public static void shareAppUrl(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + "\n" + WEB_MARKET_URL + "apps/details?id=" + activity.getPackageName());
        activity.startActivityForResult(Intent.createChooser(intent, "Share via"), REQ_CODE_EXTERNAL);
    }

    public static void shareImageDialog(Activity activity, String image_path, String title) {
        shareImageDialog(activity, image_path, title, null);
    }

    /**
     * Shares the image file through the app's FileProvider. With package_name set and an app of
     * that package able to take the share, it goes straight to it; otherwise the chooser opens.
     */
    public static void shareImageDialog(Activity activity, String image_path, String title, String package_name) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(image_path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (package_name != null) {
            Utils.filterByPackageName(activity, intent, package_name);
        }
        if (intent.getPackage() != null) {
            activity.startActivityForResult(intent, REQ_CODE_EXTERNAL);
        } else {
            activity.startActivityForResult(Intent.createChooser(intent, title), REQ_CODE_EXTERNAL);
        }
    }

    /**
     * Width in pixels asked of the server for an image: the screen width.
     */
    public static int getDefaultThumbImageWidth(Context context) {
        return Utils.getDeviceWidth(context);
    }
}
