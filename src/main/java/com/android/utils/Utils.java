/*
 * A static helper toolkit for one photo app. It wraps a single private SharedPreferences file with
 * typed getters and setters, and many other methods keep their state there: counters, ad-pacing
 * thresholds, the user agent and the theme colour. Three counter-based gates (canShowAd,
 * canShowDirectAd, canShowRotateAd) read counters that their matching increment methods raise, and
 * they redraw a random threshold through random() whenever a cycle ends. File helpers create,
 * list, save and delete images in a "Snow_Effect_Photo" folder on external storage, and they pass
 * each written or removed file to the application object for a gallery refresh. The rest covers
 * device facts, date formatting, typefaces, the clipboard, dialogs, toasts and arming or
 * cancelling the AlarmReceiver alarm, and many of these methods catch and log their own exceptions
 * and return a default.
 */
package com.android.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.v7.app.AlertDialog;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.alarmservice.AlarmReceiver;
import com.android.objects.FrameData;
import com.android.objects.ImageData;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.pelvavex.photosuit.MyApplication;
import com.pelvavex.photosuit.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Holds no instance state; every member is static, and TAG is the log tag passed to Debug.
 */
public class Utils {

    public static String TAG = "Utils";

    /**
     * Action of the broadcast sent by incrementCommonCounter, which puts the new counter value in
     * the extra "some_msg".
     */
    public final static String COMMON_PREFERENCES_ACTION = "android.intent.action.SETCOMMONPREF";
    /**
     * Preference key of the int counter raised by incrementCommonCounter.
     */
    public final static String COMMON_COUNTER = "Common_Counter";

    public static void incrementCommonCounter(Activity context)
    {
        // Read-modify-write through the int overloads, so a first call on an empty store writes 1.
        setPref(context, COMMON_COUNTER, getPref(context, COMMON_COUNTER, 0) + 1);

        try{
            // The value is read back after apply(). apply() updates the in-memory preferences at
            // once, so a stored 3 is broadcast as 4. A failing broadcast is printed, not thrown.
            Intent i = new Intent(COMMON_PREFERENCES_ACTION).putExtra("some_msg", getPref(context, COMMON_COUNTER, 0));
            context.sendBroadcast(i);
        }catch(Exception e){e.printStackTrace();}
    }
    /**
     * Every setPref/getPref overload opens the same private file named after the package, so a key
     * holds one type. Reading an int key through the long getter throws ClassCastException from
     * SharedPreferences. Setters commit with apply(), which writes to disk in the background, and
     * they print rather than throw any exception.
     */
    public static void setPref(Context c, String pref, String val) {
        try {
            final SharedPreferences preferences = c.getSharedPreferences(c.getPackageName(),
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor e = preferences.edit();
            e.putString(pref, val);
            e.apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The loader is a process-wide singleton that is configured only on the first call that finds
     * it uninitialised. Later calls return it with that first configuration and ignore their
     * context. If an exception occurs, the instance is returned in whatever state it reached.
     */
    public static ImageLoader initImageLoaderWithCacheFolder(Context mContext) {
        ImageLoader imageLoader = null;
        try {
            imageLoader = ImageLoader.getInstance();
            if(imageLoader != null && !imageLoader.isInited()) {

                //Find the dir to save cached images
                File cacheDir = StorageUtils.getCacheDirectory(mContext, true);
                Debug.e(TAG,"cacheDir:"+cacheDir.getAbsolutePath());

                // Defaults for every display call: cache in memory and on disk, honour EXIF
                // orientation, scale to the exact target size, and clear the view before a load
                // starts.
                DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                        .cacheOnDisk(true)
                        .cacheInMemory(true)
                        .considerExifParams(true)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .resetViewBeforeLoading(true)
                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                        .build();

                // Worker threads run two steps below normal priority. LIFO serves the most
                // recently queued request first. The weak-reference memory cache lets the garbage
                // collector reclaim cached bitmaps, and one decoded size per image is kept in
                // memory.
                ImageLoaderConfiguration.Builder builder =
                        new ImageLoaderConfiguration.Builder(mContext)
                                .threadPriority(Thread.NORM_PRIORITY - 2)
                                .denyCacheImageMultipleSizesInMemory()
                                .diskCache(new UnlimitedDiskCache(cacheDir))
                                .defaultDisplayImageOptions(defaultOptions)
                                .tasksProcessingOrder(QueueProcessingType.LIFO)
                                .memoryCache(new WeakMemoryCache());

                ImageLoaderConfiguration config = builder.build();
                imageLoader = ImageLoader.getInstance();
                imageLoader.init(config);
            }
        }catch(Exception e){e.printStackTrace();}
        return imageLoader;
    }

    /**
     * Title-cases the first character overall and the first character after each space character,
     * and leaves every other character as it is: "hello  wORLD" becomes "Hello  WORLD". A null
     * input throws.
     */
    public static String toTitleCase(String input) {
        StringBuilder titleCase = new StringBuilder();
        boolean nextTitleCase = true;
        for (char c : input.toCharArray()) {
            if (Character.isSpaceChar(c)) {
                nextTitleCase = true;
            } else if (nextTitleCase) {
                c = Character.toTitleCase(c);
                nextTitleCase = false;
            }
            titleCase.append(c);
        }
        return titleCase.toString();
    }

    /**
     * Reads from the file the setters write and returns val when the key is absent. Unlike the
     * setters, no exception is caught here.
     */
    public static String getPref(Context c, String pref, String val) {
        final SharedPreferences preferences = c.getSharedPreferences(c.getPackageName(),
                Context.MODE_PRIVATE);
        return preferences.getString(pref, val);
    }

    public static void setPref(Context c, String pref, int val) {
        try {
            final SharedPreferences preferences = c.getSharedPreferences(c.getPackageName(),
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor e = preferences.edit();
            e.putInt(pref, val);
            e.apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pairs with the int setter; counters and ad thresholds in this class are stored through this
     * pair.
     */
    public static int getPref(Context c, String pref, int val) {
        final SharedPreferences preferences = c.getSharedPreferences(c.getPackageName(),
                Context.MODE_PRIVATE);
        return preferences.getInt(pref, val);
    }

    public static void setPref(Context c, String pref, long val) {
        try {
            final SharedPreferences preferences = c.getSharedPreferences(c.getPackageName(),
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor e = preferences.edit();
            e.putLong(pref, val);
            e.apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pairs with the long setter. A literal such as 0L is needed to pick this overload over the
     * int one.
     */
    public static long getPref(Context c, String pref, long val) {
        final SharedPreferences preferences = c.getSharedPreferences(c.getPackageName(),
                Context.MODE_PRIVATE);
        return preferences.getLong(pref, val);
    }

    /**
     * Takes a boxed Boolean. A null value fails at unboxing inside the try and is only printed,
     * whereas the matching getPref lets that failure reach the caller.
     */
    public static void setPref(Context c, String pref, Boolean val) {
        try {
            final SharedPreferences preferences = c.getSharedPreferences(c.getPackageName(),
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor e = preferences.edit();
            e.putBoolean(pref, val);
            e.apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static boolean getPref(Context c, String pref, Boolean val) {
        final SharedPreferences preferences = c.getSharedPreferences(c.getPackageName(),
                Context.MODE_PRIVATE);
        return preferences.getBoolean(pref, val);
    }

    /**
     * Removes one key; removing an absent key changes nothing.
     */
    public static void delPref(Context c, String pref) {
        try {
            final SharedPreferences preferences = c.getSharedPreferences(c.getPackageName(),
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor e = preferences.edit();
            e.remove(pref);
            e.apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Clears every key in the shared file, including the counters and ad settings kept by the
     * other methods here.
     */
    public static void ClearAllPreference(Context c) {
        try {
            final SharedPreferences preferences = c.getSharedPreferences(c.getPackageName(),
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor e = preferences.edit();
            e.clear();
            e.apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * FEATURE_CAMERA reports a camera facing away from the screen, so a device with only a front
     * camera yields false.
     */
    public static boolean isDeviceSupportCamera(Context ctx) {
        if(ctx.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Configures the given client with the "User_Agent" preference (empty when unset), the
     * Constant.TIMEOUT timeout and redirect following.
     */
    public static void AddHeaderParamater(Activity activity,AsyncHttpClient asyncHttpClient){
        asyncHttpClient.setUserAgent(getPref(activity, "User_Agent", ""));
        asyncHttpClient.setTimeout(Constant.TIMEOUT);
        asyncHttpClient.setEnableRedirects(true);
    }
    /**
     * Both account and ad flags default to false when never stored.
     */
    public static boolean IsAccountDisabled(Context context){
        return  getPref(context, Constant.DISABLE_ACCOUNT, false);
    }
    public static boolean IsAdViewDisabled(Context context){
        return  getPref(context, Constant.DISABLE_AD, false);
    }

    /**
     * Both dates travel as dd-MM-yyyy strings and are reformatted to yyyy-MM-dd for
     * getDayDifference. The result is true when show_ad_after_days is 0, or when the days since
     * last_user_ad_update_date strictly exceed it: with 3, a gap of 3 days gives false and a gap
     * of 4 gives true. An unparsable stored date reformats to "", getDayDifference then returns 0,
     * and the result depends only on the setting being 0.
     */
    public static boolean checkForAdLoad(Context mContext) {
        String last_update = getPref(mContext,"last_user_ad_update_date","01-01-2016");
        String current_update = format(new Date().getTime(), "dd-MM-yyyy");
        int day_different = getDayDifference(format(last_update, "dd-MM-yyyy","yyyy-MM-dd"),format(current_update, "dd-MM-yyyy","yyyy-MM-dd"));
        Debug.e("checkForAdLoad", "last_update:" + last_update);
        Debug.e("checkForAdLoad", "current_update:" + current_update);
        Debug.e("checkForAdLoad", "day_different:" + day_different);
        return ((getPref(mContext, "show_ad_after_days", 0)==0)||(day_different>getPref(mContext, "show_ad_after_days", 0)));
    }

    /**
     * Draws from 1 to the sum of both ratios and returns 1 when the draw is at most
     * google_ad_ratio, else 2. With the defaults 100 and 0, the draw never exceeds 100, so the
     * result is 1. With 70 and 30, a draw of 71 to 100 gives 2, weighted as random() weights its
     * range.
     */
    public static int getRandomAd(Context mContext) {
        int google_ratio = getPref(mContext, "google_ad_ratio", 100);
        int facebook_ratio = getPref(mContext, "facebook_ad_ratio", 0);
        int random_number = random(1,(google_ratio+facebook_ratio));
        Debug.e("GetRandomAd", "Google Ratio: " + google_ratio);
        Debug.e("GetRandomAd", "Facebook Ratio: " + facebook_ratio);
        Debug.e("GetRandomAd", "Random Number: " + random_number);
        if(random_number>google_ratio)
        {
            return 2;//facebook ads
        }
        else
        {
            return 1;//google ads
        }
    }

/**
 * Copies non-empty text to the clipboard. Below Honeycomb it uses the old text-only clipboard;
 * otherwise it sets a ClipData labelled "Clip". An empty message does nothing, and a null message
 * fails inside the try and is logged.
 */
@SuppressWarnings("deprecation")
public static void settxtClipboardtoCopy(Activity context,String message)
        {

        try {
        int sdk_Version=android.os.Build.VERSION.SDK_INT;
        if(message.length()!=0)
        {
        if (sdk_Version < android.os.Build.VERSION_CODES.HONEYCOMB) {
        android.text.ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(message);
        } else {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Clip", message);
        clipboard.setPrimaryClip(clip);
        }
        }
        } catch (Exception e) {
           Debug.printStackTrace(context,"settxtClipboardtoCopy",e);
        }
        }

    /**
     * Creates a new Typeface from assets on each call and returns null after logging when the
     * asset cannot be read; getBold and getNormal follow the same pattern.
     */
    public static Typeface getSplashFont(Context c){
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(c.getAssets(),"fonts/water_park.ttf");
        }catch (Exception e)
        {
            Debug.PrintException(e);
        }
        return typeface;
    }

    public static Typeface getBold(Context c){
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(c.getAssets(),"fonts/Roboto-Medium.ttf");
        }catch (Exception e)
        {
            Debug.PrintException(e);
        }
        return typeface;
    }

    public static Typeface getNormal(Context c){
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(c.getAssets(),"fonts/Roboto-Regular.ttf");
        }catch (Exception e)
        {
            Debug.PrintException(e);
        }
        return typeface;
    }
    /**
     * Checks only mobile and Wi-Fi networks, in that order, and counts a connecting network as
     * connected. Any other network type, a missing ConnectivityManager or an exception gives
     * false.
     */
    public static boolean isInternetConnected(Context mContext) {
        try{
            ConnectivityManager connect = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connect != null) {
                NetworkInfo resultMobile = connect.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo resultWifi = connect.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                if(resultMobile!=null && resultMobile.isConnectedOrConnecting()){
                    return true;
                } else if(resultWifi!=null && resultWifi.isConnectedOrConnecting()){
                    return true;
                } else{
                    return false;
                }
            } else {
                return false;
            }
        }catch(Exception e){Debug.PrintException(e);}
        return false;
    }

    /**
     * Returns the Settings.Secure ANDROID_ID, or the literal "No DeviceId" when the value is null
     * or empty or the lookup throws, so callers never receive null.
     */
    public static String getUserId(Context c) {
        String aid="No DeviceId";
        try{
            aid = android.provider.Settings.Secure.getString(
                    c.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

            if(aid==null){
                aid = "No DeviceId";
            }else if(aid.length()<=0){
                aid = "No DeviceId";
            }
        }catch(Exception e){
            aid = "No DeviceId";
            Debug.PrintException(e);
        }
        return aid;
    }

    /**
     * Returns versionName, or "Undefined" if the package lookup throws.
     */
    public static String getAppVersion(Context c) {
        String ver="Undefined";
        try {
            ver = c.getPackageManager().getPackageInfo(c.getPackageName(),
                    0).versionName;
        }catch (Exception e){
            ver="Undefined";
            Debug.PrintException(e);
        }
        return ver;
    }

    /**
     * Returns versionCode, or 0 if the package lookup throws.
     */
    public static int getAppVersionCode(Context c) {
        int code=0;
        try {
            code = c.getPackageManager().getPackageInfo(c.getPackageName(),
                    0).versionCode;
        }catch (Exception e){
            code=0;
            Debug.PrintException(e);
        }
        return code;
    }

    //To Get Device Width
    @SuppressWarnings("deprecation")
    public static int getDeviceWidth(Context context) {
        int width;
        try {
            DisplayMetrics metrics = context.getResources()
                    .getDisplayMetrics();
            // widthPixels follows the current orientation, so the width and height values swap on
            // rotation.
            width = metrics.widthPixels;
        } catch (Exception e) {
            // If the metrics cannot be read, the width is 480 pixels; getDeviceHeight uses the
            // same value.
            width = 480;
            Debug.PrintException(e);
        }
        return width;

    }

    /**
     * The integer arithmetic runs before the float conversion, so any fraction is dropped: 1080 px
     * at 33 percent is 35640 / 100 = 356.
     */
    public static int getDeviceWidth(Context context, int percentage) {
        int width = getDeviceWidth(context);
        float actualWidth = (width * percentage) / 100;
        return (int)actualWidth;
    }

    // To Get Device Height
    public static int getDeviceHeight(Context context) {
        int height;
        try {
            DisplayMetrics metrics = context.getResources()
                    .getDisplayMetrics();
            height = metrics.heightPixels;
        } catch (Exception e) {
            Debug.PrintException(e);
            height = 480;

        }

        return height;
    }

    /**
     * Truncates the same way as the width version: 1920 px at 25 percent gives 480, and 1919 at 25
     * gives 479.
     */
    public static int getDeviceHeight(Context context, int percentage) {
        int height = getDeviceHeight(context);
        float actualHeight = (height * percentage) / 100;
        return (int)actualHeight;
    }

    public static void incrementNotificationCounter(Context context)
    {
        // Counts generated notifications under "notification_generate_count", starting from 0 when
        // unset.
        setPref(context, "notification_generate_count", getPref(context, "notification_generate_count", 0) + 1);
    }
    /**
     * Zeroes both interstitial counters and draws a fresh threshold, progress_ad_count. When
     * interstitial_position is above 3, the threshold falls in position-2 to position, so 7 gives
     * 5 to 7; otherwise it falls in 1 to position, so 3 gives 1 to 3. canShowAd repeats this same
     * redraw whenever it ends a cycle.
     */
    public static void resetAdCounter(Context context){
        int interstitial_position = getPref(context, "interstitial_position", 7);

        setPref(context,"progress_ad_counter",0);
        setPref(context,"ad_counter_progress",0);

        if(interstitial_position>3)
        {
            setPref(context, "progress_ad_count", Utils.random(interstitial_position-2, interstitial_position));
        }
        else
        {
            setPref(context, "progress_ad_count", Utils.random(1, interstitial_position));
        }
        int progress_ad_count = getPref(context, "progress_ad_count", 0);
        Debug.e(TAG, "canShowAd set after progress_ad_count:" + progress_ad_count);
    }
    /**
     * Raises both counters together. canShowAd resets them separately: after a third-branch show,
     * progress_ad_counter keeps counting toward interstitial_position while ad_counter_progress
     * restarts at 0.
     */
    public static void incrementAdCounter(Context context)
    {
        setPref(context, "progress_ad_counter", getPref(context, "progress_ad_counter", 0) + 1);
        setPref(context, "ad_counter_progress", getPref(context, "ad_counter_progress", 0) + 1);
    }
    /**
     * A trace with interstitial_position 7 and a drawn threshold of 5, checked after each
     * increment. The fifth check sees ad_counter_progress 5 and takes the third branch: it returns
     * true, zeroes only that counter and raises the threshold to 8. Two more increments bring
     * progress_ad_counter to 7 while ad_counter_progress is 2, so the second branch resets both
     * counters and redraws without showing.
     */
    public static boolean canShowAd(Context context)
    {
        boolean result = false;
        try{
            /*
            * if (ad_counter_progress == interstitial_position) show and reset the counters
            * if (progress_ad_counter >= interstitial_position) reset the counters without showing
            * if (ad_counter_progress >= progress_ad_count) show and rotate
            * */

            int progress_ad_counter = getPref(context, "progress_ad_counter", 0);
            int interstitial_position = getPref(context, "interstitial_position", 7);
            int ad_counter_progress = getPref(context, "ad_counter_progress", 0);
            // Without a stored threshold, interstitial_position is used. On a fresh store the
            // first true therefore comes from the first branch after that many increments, for
            // example 7.
            int progress_ad_count = getPref(context, "progress_ad_count", interstitial_position);

            Debug.e(TAG,"canShowAd #######################################");
            Debug.e(TAG, "canShowAd progress_ad_counter:" + progress_ad_counter);
            Debug.e(TAG, "canShowAd interstitial_position:" + interstitial_position);
            Debug.e(TAG,"canShowAd ad_counter_progress:"+ad_counter_progress);
            Debug.e(TAG,"canShowAd progress_ad_count:"+progress_ad_count);

            // The exact hit on interstitial_position is tested before the overflow check, so when
            // both counters reach it together the call returns true.
            if (ad_counter_progress == interstitial_position) {
                setPref(context,"progress_ad_counter",0);
                setPref(context,"ad_counter_progress",0);
                if(interstitial_position>3)
                {
                    setPref(context, "progress_ad_count", Utils.random(interstitial_position-2, interstitial_position));
                }
                else
                {
                    setPref(context, "progress_ad_count", Utils.random(1, interstitial_position));
                }
                progress_ad_count = getPref(context, "progress_ad_count", 0);
                Debug.e(TAG,"canShowAd set after progress_ad_count:"+progress_ad_count);
                result = true;
            } else if (progress_ad_counter >= interstitial_position) {
                setPref(context,"progress_ad_counter",0);
                setPref(context,"ad_counter_progress",0);

                if(interstitial_position>3)
                {
                    setPref(context, "progress_ad_count", Utils.random(interstitial_position-2, interstitial_position));
                }
                else
                {
                    setPref(context, "progress_ad_count", Utils.random(1, interstitial_position));
                }
                progress_ad_count = getPref(context, "progress_ad_count", 0);
                Debug.e(TAG,"canShowAd set without progress_ad_count:"+progress_ad_count);
                result = false;
            } else{
                // Reads the same key as ad_counter_progress above, so within one call it holds the
                // same value.
                int check_ad_counter_progress = getPref(context, "ad_counter_progress", 0);
                Debug.e(TAG,"canShowAd check ad_counter_progress:"+check_ad_counter_progress);

                if(check_ad_counter_progress>=progress_ad_count)
                {
                    setPref(context,"ad_counter_progress",0);
                    // A threshold one above the position stops the third branch from firing again
                    // within this cycle. The first or second branch always reaches its condition
                    // before ad_counter_progress could exceed the position.
                    setPref(context,"progress_ad_count",interstitial_position+1);
                    progress_ad_count = getPref(context, "progress_ad_count", 0);
                    Debug.e(TAG, "canShowAd set rotate progress_ad_count:" + progress_ad_count);
                    result = true;
                }
            }
        }catch(Exception e){Debug.PrintException(e);}
        return result;
    }

    /**
     * Uses the same two-counter scheme as incrementAdCounter, feeding canShowDirectAd.
     */
    public static void incrementDirectAdCounter(Context context)
    {
        setPref(context,"rotate_ad_direct_counter",getPref(context,"rotate_ad_direct_counter",0)+1);
        setPref(context,"ad_direct_counter_rotate",getPref(context,"ad_direct_counter_rotate",0)+1);
    }
    /**
     * Mirrors canShowAd with direct_position (default 5) and the threshold direct_ad_count. For 5
     * the threshold is drawn from 3 to 5, and after a third-branch show it becomes 6.
     */
    public static boolean canShowDirectAd(Context context)
    {
        boolean result = false;
        try{
            /*
            * if (ad_counter_direct == direct_position) show and reset the counters
            * if (rotate_ad_direct_counter >= direct_position) reset the counters without showing
            * if (ad_direct_counter_rotate >= direct_ad_count) show and rotate
            * */

            int rotate_ad_direct_counter = getPref(context, "rotate_ad_direct_counter", 0);
            int direct_position = getPref(context, "direct_position", 5);
            int ad_counter_direct = getPref(context, "ad_direct_counter_rotate", 0);
            // Without a stored threshold, direct_position is used, so a fresh store first returns
            // true after 5 increments through the first branch.
            int direct_ad_count = getPref(context, "direct_ad_count", direct_position);

            Debug.e(TAG,"canShowDirectAd #######################################");
            Debug.e(TAG, "canShowDirectAd rotate_ad_direct_counter:" + rotate_ad_direct_counter);
            Debug.e(TAG, "canShowDirectAd direct_position:" + direct_position);
            Debug.e(TAG, "canShowDirectAd ad_direct_counter_rotate:" + ad_counter_direct);
            Debug.e(TAG, "canShowDirectAd direct_ad_count:" + direct_ad_count);

            // As in canShowAd, the exact hit is tested first, and the overflow test uses the other
            // counter, rotate_ad_direct_counter.
            if (ad_counter_direct == direct_position) {
                setPref(context, "rotate_ad_direct_counter", 0);
                setPref(context, "ad_direct_counter_rotate", 0);
                if(direct_position>3)
                {
                    setPref(context, "direct_ad_count",Utils.random(direct_position-2,direct_position));
                }
                else
                {
                    setPref(context, "direct_ad_count",Utils.random(1,direct_position));
                }
                direct_ad_count = getPref(context, "direct_ad_count", 0);
                Debug.e(TAG,"canShowDirectAd set after direct_ad_count:"+direct_ad_count);
                result = true;
            } else if (rotate_ad_direct_counter >= direct_position) {
                setPref(context, "rotate_ad_direct_counter", 0);
                setPref(context, "ad_direct_counter_rotate", 0);
                if(direct_position>3)
                {
                    setPref(context, "direct_ad_count",Utils.random(direct_position-2,direct_position));
                }
                else
                {
                    setPref(context, "direct_ad_count",Utils.random(1,direct_position));
                }

                direct_ad_count = getPref(context, "direct_ad_count", 0);
                Debug.e(TAG,"canShowDirectAd set without direct_ad_count:"+direct_ad_count);
                result = false;
            } else{
                int ad_counter_check_direct = getPref(context, "ad_direct_counter_rotate", 0);
                Debug.e(TAG,"canShowDirectAd check ad_direct_counter_rotate:"+ad_counter_check_direct);

                if(ad_counter_check_direct>=direct_ad_count)
                {
                    setPref(context, "ad_direct_counter_rotate", 0);
                    setPref(context, "direct_ad_count",direct_position+1);
                    direct_ad_count = getPref(context, "direct_ad_count", 0);
                    Debug.e(TAG,"canShowDirectAd set rotate direct_ad_count:"+direct_ad_count);
                    result = true;
                }
            }
        }catch(Exception e){Debug.PrintException(e);}
        return result;
    }

    /**
     * Uses the same two-counter scheme, feeding canShowRotateAd.
     */
    public static void incrementRotateAdCounter(Context context)
    {
        setPref(context,"rotate_ad_counter",getPref(context,"rotate_ad_counter",0)+1);
        setPref(context,"ad_counter_rotate",getPref(context,"ad_counter_rotate",0)+1);
    }
    /**
     * Mirrors canShowAd with rotate_position (default 3). Because 3 is not above 3, the default
     * threshold is drawn from 1 to 3 rather than from position-2 to position.
     */
    public static boolean canShowRotateAd(Context context)
    {
        boolean result = false;
        try{
            /*
            * if (ad_counter == rotate_position) show and reset the counters
            * if (rotate_ad_counter >= rotate_position) reset the counters without showing
            * if (ad_counter >= rotate_ad_count) show and rotate
            * */

            int rotate_ad_counter = getPref(context, "rotate_ad_counter", 0);
            int rotate_position = getPref(context, "rotate_position", 3);
            int ad_counter = getPref(context, "ad_counter_rotate", 0);
            int rotate_ad_count = getPref(context, "rotate_ad_count", rotate_position);

            Debug.e(TAG,"canShowRotateAd #######################################");
            Debug.e(TAG, "canShowRotateAd rotate_ad_counter:" + rotate_ad_counter);
            Debug.e(TAG, "canShowRotateAd rotate_position:" + rotate_position);
            Debug.e(TAG, "canShowRotateAd ad_counter:" + ad_counter);
            Debug.e(TAG,"canShowRotateAd rotate_ad_count:"+rotate_ad_count);

            if (ad_counter == rotate_position) {
                setPref(context,"rotate_ad_counter",0);
                setPref(context,"ad_counter_rotate",0);
                if(rotate_position>3)
                {
                    setPref(context, "rotate_ad_count",Utils.random(rotate_position-2,rotate_position));
                }
                else
                {
                    setPref(context, "rotate_ad_count",Utils.random(1,rotate_position));
                }
                rotate_ad_count = getPref(context, "rotate_ad_count", 0);
                Debug.e(TAG,"canShowRotateAd set after rotate_ad_count:"+rotate_ad_count);
                result = true;
            } else if (rotate_ad_counter >= rotate_position) {
                setPref(context,"rotate_ad_counter",0);
                setPref(context,"ad_counter_rotate",0);
                if(rotate_position>3)
                {
                    setPref(context, "rotate_ad_count",Utils.random(rotate_position-2,rotate_position));
                }
                else
                {
                    setPref(context, "rotate_ad_count",Utils.random(1,rotate_position));
                }

                rotate_ad_count = getPref(context, "rotate_ad_count", 0);
                Debug.e(TAG,"canShowRotateAd set without rotate_ad_count:"+rotate_ad_count);
                result = false;
            } else{
                int ad_counter_check_rotate = getPref(context, "ad_counter_rotate", 0);
                Debug.e(TAG,"canShowRotateAd check ad_counter:"+ad_counter_check_rotate);

                if(ad_counter_check_rotate>=rotate_ad_count)
                {
                    setPref(context,"ad_counter_rotate",0);
                    // After a show, the threshold becomes rotate_position + 1, 4 by default, so
                    // the cycle ends through the first or second branch.
                    setPref(context,"rotate_ad_count",rotate_position+1);
                    rotate_ad_count = getPref(context, "rotate_ad_count", 0);
                    Debug.e(TAG,"canShowRotateAd set rotate rotate_ad_count:"+rotate_ad_count);
                    result = true;
                }
            }
        }catch(Exception e){Debug.PrintException(e);}
        return result;
    }


    /**
     * Deletes the file when it exists and, in either case, passes it to refreshdeleteGallery so
     * the application object can update the media index. Failures are logged.
     */
    public static void deletefromSDCard(Context context,File file) {
        try {
            //Delete from download folder
            if(file.exists()) {
                Debug.e("removeFromDownload","exists");
                if (file.delete()) {
                    Debug.e("removeFromDownload"," deleted from download folder");
                }
            }
            else{
                Debug.e("removeFromDownload"," file not exist to delete from download folder");

            }
            refreshdeleteGallery(context,file);
        }catch (Exception e){Debug.PrintException(e);}
    }

    /**
     * The cast requires the application object to be MyApplication. Otherwise the
     * ClassCastException is logged and nothing is refreshed; refreshGallery takes the same route.
     */
    public static void refreshdeleteGallery(Context context,File file) {
        try {
            MyApplication app = (MyApplication)context.getApplicationContext();
            app.refreshdeleteGallery(file);
        }catch (Exception e){Debug.PrintException(e);}
    }

    public static void refreshGallery(Context context,File file) {
        try {
            MyApplication app = (MyApplication)context.getApplicationContext();
            app.refreshGallery(file);
        }catch (Exception e){Debug.PrintException(e);}
    }

    /**
     * Takes the extension from the URL text and maps it through the platform MIME table. The
     * result is null when the table has no entry, for example for a name without an extension.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Uses the Holo light dialog theme from Honeycomb on, and an older light theme without a title
     * otherwise. The Context overload further down does the same, and an Activity argument binds
     * to this overload.
     */
    public static ContextThemeWrapper GetDialogContext(Activity act) {
        ContextThemeWrapper themedContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            themedContext =
                    new ContextThemeWrapper( act, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        } else {
            themedContext =
                    new ContextThemeWrapper( act, android.R.style.Theme_Light_NoTitleBar);
        }

        return themedContext;
    }
    public static boolean isSDcardMounted(){
        // MEDIA_MOUNTED means readable and writable, so read-only media count as not mounted;
        // externalMemoryAvailable makes the same check.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Searches the folder at the external storage root, not Constant.storagePath. It matches the
     * id field of a download's name, "Photo_<id>_<file>.jpg".
     */
    public static boolean isPhotoExistInSDCard(Context mContext,String photoId){
        File file = new File(Environment.getExternalStorageDirectory(), "Snow_Effect_Photo");
        if(file.isDirectory())
        {
            File[] listFile = file.listFiles();
            for (int i = 0; i < listFile.length; i++)
            {
                // The trailing underscore in the prefix keeps id "1" from matching a file whose id
                // is "12".
                if(listFile[i].getName().startsWith("Photo_" + photoId + "_"))
                {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Scans the same folder as isPhotoExistInSDCard and returns the absolute path of the first
     * name starting with "Photo_<id>_". Files are taken in the order listFiles gives, which has no
     * fixed order. The result is null when nothing matches or the folder is missing.
     */
    public static String getSDCardPath(Context mContext,String photoId){
        String sdcardPath = null;
        File file = new File(Environment.getExternalStorageDirectory(), "Snow_Effect_Photo");
        if(file.isDirectory())
        {
            File[] listFile = file.listFiles();
            for (int i = 0; i < listFile.length; i++)
            {
                sdcardPath = listFile[i].getAbsolutePath();
                if(listFile[i].getName().startsWith("Photo_" + photoId + "_"))
                {
                    return sdcardPath;
                }
            }
        }

        return null;
    }

    /**
     * Lets getFromSdcard accept only names with exactly two underscores.
     */
    public static int Count_under_Score(String s)
    {
        int counter = 0;
        for(int i = 0; i < s.length(); i++ ) {
            if( s.charAt(i) == '_' ) {
                counter++;
            }
        }
        return counter;
    }
    /**
     * Builds ImageData entries from Constant.storagePath/Snow_Effect_Photo, sorted newest first by
     * modification time. The list is empty when storage isn't mounted or the folder is missing.
     */
    public static ArrayList<ImageData> getFromSdcard()
    {
        ArrayList<ImageData> filelist = new ArrayList<ImageData>();

        if(isSDcardMounted()) {
            File file = new File(Constant.storagePath,"Snow_Effect_Photo");
            if(file.isDirectory())
            {
                File[] listFile = file.listFiles();
                for (int i = 0; i < listFile.length; i++)
                {
                    ImageData queue = new ImageData();
                    if(listFile[i].getAbsolutePath().contains("Snow_Effect_Photo")){
                        String s = "" + listFile[i].getName();
                        // Only names with exactly two underscores are parsed.
                        // "Photo_12_sunset.jpg" splits into "Photo", "12" and "sunset.jpg", giving
                        // id "12" and file "sunset". "Photo_12_my_pic.jpg" has three underscores
                        // and is skipped.
                        if(Count_under_Score(s)==2)
                        {
                            String result[] = s.split("_",3);
                            String photoid = result[1];
                            if(photoid!=null)
                            {
                                // replace removes every ".jpg" in the name, not only a trailing
                                // one.
                                String photoname = result[2].replace(".jpg","");
                                if(photoname!=null)
                                {
                                    queue.id = photoid;
                                    queue.file = photoname;
                                    queue.sdcardPath = listFile[i].getAbsolutePath();
                                    queue.lastModified = listFile[i].lastModified();
                                    filelist.add(queue);
                                }
                            }
                        }
                    }
                }

                // Orders by descending lastModified; equal times compare as 0, so their order
                // after the sort is the listing order.
                Collections.sort(filelist, new Comparator<ImageData>(){
                    @Override
                    public int compare(ImageData object1, ImageData object2) {
                        // newest first
                        return (object1.lastModified < object2.lastModified ? 1 : (object1.lastModified == object2.lastModified ? 0 : -1));
                    }
                });
            }
        }
        return filelist;
    }

    /**
     * Lists saved works from Snow_Effect_Photo under the Pictures folder and creates that folder
     * if needed. If creation fails, it switches to Snow_Effect_Photo at the storage root and
     * creates that instead. Only files whose names start with "Snow_Effect_Photo" are returned,
     * newest first.
     */
    public static ArrayList<FrameData> getMyWorksFromSdcard()
    {
        ArrayList<FrameData> filelist = new ArrayList<FrameData>();

        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Snow_Effect_Photo");
        boolean success = true;
        if (!dir.exists()) {
            success = dir.mkdirs();
            if(!success){
                Debug.e("savePicture", dir+" not success");
                // success is reset here, so a fallback folder that already exists still counts as
                // usable. If the fallback must be created, success becomes the result of that
                // mkdirs.
                success = true;
                dir = new File(root, "Snow_Effect_Photo");
                if (!dir.exists()) {
                    success = dir.mkdirs();
                }

            }
        }

        if(success&&dir.isDirectory())
        {
            File[] listFile = dir.listFiles();
            for (int i = 0; i < listFile.length; i++)
            {
                FrameData queue = new FrameData();
                Debug.e(TAG, "path:" + listFile[i].getAbsolutePath());

                if(listFile[i].getAbsolutePath().contains("Snow_Effect_Photo")&&listFile[i].getName().startsWith("Snow_Effect_Photo")){
                    queue.sdcardPath = listFile[i].getAbsolutePath();
                    queue.lastModified = listFile[i].lastModified();
                    filelist.add(queue);
                }
            }

            Collections.sort(filelist, new Comparator<FrameData>(){
                @Override
                public int compare(FrameData object1, FrameData object2) {
                    // newest first
                    return (object1.lastModified < object2.lastModified ? 1 : (object1.lastModified == object2.lastModified ? 0 : -1));
                }
            });
        }

        return filelist;
    }

    /**
     * Rounds a uniform draw from [min, max+1) and clamps the top, which gives min to max inclusive
     * with uneven weights. For random(5,7) the raw value lies in [5,8): 5 comes from [5,5.5) with
     * chance 1/6, 6 from [5.5,6.5) with 1/3, and 7 from [6.5,8) with 1/2. When max is below min,
     * the clamp returns max, so random(1,0) gives 0.
     */
    public static int random(int min,int max)
    {
        int random = Math.round((float) (min + (Math.random() * (max - min + 1))));
        if(random>=max)
        {
            random = max;
        }
        return random;
    }

    /**
     * Joins each trimmed id with commas, then removes every remaining space: ids " 3" and "4 5"
     * give "3,45". A null id throws, and an empty list gives "". ArrayToString does the same for
     * FrameData without logging.
     */
    public static String ArrayImageDataToString(ArrayList<ImageData> list) {
        StringBuilder sb = new StringBuilder();
        String returnedItems;
        String s;

        for (ImageData imageData : list)
        {
            if (sb.length() > 0)
                sb.append(",");

            s = imageData.id.trim();
            sb.append(s);
        }

        returnedItems = sb.toString().replace(" ", "");
        Debug.e("", "" + returnedItems);
        return returnedItems;
    }

    public static String ArrayToString(ArrayList<FrameData> list) {
        StringBuilder sb = new StringBuilder();
        String returnedItems;
        String s;

        for (FrameData imageData : list)
        {
            if (sb.length() > 0)
                sb.append(",");

            s = imageData.id.trim();
            sb.append(s);
        }

        returnedItems = sb.toString().replace(" ", "");

        return returnedItems;
    }

    /**
     * Removes spaces and splits on commas. String.split drops trailing empty fields, so "a,b,"
     * gives [a, b], while "a,,b" keeps an empty middle entry and "" gives a single empty string. A
     * null input throws.
     */
    public static ArrayList<String> StringToArray(String returnedItems){
        returnedItems = returnedItems.replace(" ","");

        String[] array = returnedItems.split(",");
        return new ArrayList<String>(Arrays.asList(array));
    }

    /**
     * Returns epoch milliseconds for freq days from now, at a random hour from 6 to 18 and a
     * random minute from 1 to 59, with seconds and milliseconds cleared. With freq 0 the time
     * falls on the current day and can be earlier than now. Constant.Repeat_Notification_Call is
     * returned only if an exception interrupts the computation.
     */
    public static long getFirestUpdateAlarmTime(int freq) {
        long repeat_time = Constant.Repeat_Notification_Call;
        try{
            Debug.e(TAG,"freq:"+freq);
            Calendar calendar = Calendar.getInstance();
            Date today = calendar.getTime();
            calendar.add(Calendar.DAY_OF_YEAR, freq);
            calendar.set(Calendar.HOUR_OF_DAY, random(6, 18));
            calendar.set(Calendar.MINUTE, random(1, 59));
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            Date tomorrow = calendar.getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss.SSS aa", Locale.US);
            String todayAsString = dateFormat.format(today);
            String tomorrowAsString = dateFormat.format(tomorrow);
            Debug.e(TAG,todayAsString);
            Debug.e(TAG,tomorrowAsString);
            repeat_time = tomorrow.getTime();
         }catch(Exception e){Debug.PrintException(e);}
        return repeat_time;
    }
    /**
     * REPEAT_TIME is read only for the log line. A true state re-arms the alarm, and false cancels
     * it.
     */
    public static void changeCalLocationService(boolean state,Context mContext){

        String repeatdateString = Utils.getPref(mContext, "REPEAT_TIME", "N/A");
        Debug.e(TAG, "notification service previous repeated " + repeatdateString);

        if(state){
            restartChangingCalWallService(mContext);
        }else{
            stopChangingCalLocationService(mContext);
        }
    }

    /**
     * Cancels before setting, so the AlarmReceiver alarm is armed afresh on each restart.
     */
    public static void restartChangingCalWallService(Context mContext) {
        stopChangingCalLocationService(mContext);
        startChangingCalLocationService(mContext);
    }

    public static void startChangingCalLocationService(Context mContext){
        try {
            AlarmReceiver alarm = new AlarmReceiver();
            alarm.setAlarm(mContext);
        } catch (Exception e) {
            Debug.e(TAG, "In Stop " + "Profile " + e.toString());
        }
    }

    public static void stopChangingCalLocationService(Context context){
        try {

            AlarmReceiver alarm = new AlarmReceiver();
            alarm.cancelAlarm(context);

            Debug.e(TAG,"after stoping : Alarm is not active");

        } catch (Exception e) {
            Debug.e(TAG, "In Stop " + "Profile " + e.toString());
        }
    }

    /**
     * Parses both yyyy-MM-dd strings and divides the millisecond gap by 86,400,000, truncating.
     * Dates three days apart give 3, and a stop date before the start gives a negative count. Any
     * parse failure returns 0.
     */
    public static int getDayDifference(String dateStart,String dateStop){
        int days=0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try{
        Date d1 = format.parse(dateStart);
        Date d2 = format.parse(dateStop);
        if(d1!=null&&d2!=null)
        {
            long diff = d2.getTime() - d1.getTime();
            days = (int)(diff / (1000 * 60 * 60 * 24));
        }
        }catch(Exception e){Debug.PrintException(e);}
        return days;
    }

    /**
     * Returns "" when timeStr doesn't match fromPattern. Both formatters use the default locale,
     * so text fields such as month names depend on it.
     */
    public static String format(String timeStr,String fromPattern,String toPattern) {
        String newTime = "";
        SimpleDateFormat sdf = new SimpleDateFormat(fromPattern, Locale.getDefault());
        try{
            Date d = sdf.parse(timeStr);

            SimpleDateFormat sdf1 = new SimpleDateFormat(toPattern, Locale.getDefault());
            newTime = sdf1.format(d);
        }catch(Exception e){Debug.PrintException(e);}
        return newTime;
    }

    /**
     * Formats epoch milliseconds with the default locale, and returns "" if the pattern is
     * rejected.
     */
    public static String format(long time,String pattern) {
        String s = "";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        try{
            s = sdf.format(new Date(time));
        }catch(Exception e){Debug.PrintException(e);}
        return s;
    }

    /**
     * Only NameNotFoundException is caught. GET_ACTIVITIES only widens the detail of the lookup,
     * and any returned info means the package exists.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed ;
    }

    /**
     * getLaunchIntentForPackage finds no intent for a package without a launcher entry; any
     * failure to start is logged rather than thrown.
     */
    public static void openApp(Activity context, String packgName) {
        try{
        context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packgName));
        }catch(Exception e){Debug.PrintException(e);}
    }

    /**
     * Pins the intent to the first resolving activity whose lower-cased package name starts with
     * prefix. The prefix itself is not lower-cased, so it must be given in lower case to match.
     * With no match, the intent is left as it was.
     */
    public static void filterByPackageName(Context context,Intent intent,String prefix) {
        List<ResolveInfo> matches = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : matches) {
            Debug.e("packageName:",""+info.activityInfo.packageName.toLowerCase());
            if (info.activityInfo.packageName.toLowerCase().startsWith(prefix)) {
                intent.setPackage(info.activityInfo.packageName);
                break;
            }
        }
    }
    /**
     * Only ConnectionResult.SUCCESS counts, so outdated, missing or disabled services all give
     * false.
     */
    public static boolean checkPlayServices(Context context) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        }
        return false;
    }

    /**
     * Builds a one-line status of Play Services availability for failure reports.
     */
    public static String getFailAddDetails(Context context) {
        String s =  "";
        if(checkPlayServices(context))
        {
            s = s+"Google Play Services Util Available";
        }
        else
        {
            s = s+"Google Play Services Util Not Available";
        }

        return s;
    }

    /**
     * Counts installed applications without FLAG_SYSTEM, and returns 0 if the listing throws.
     */
    public static int getInstalledAppCount(Context c) {
        int count=0;
        try {
            final PackageManager packageManager = c.getPackageManager();
            final List<ApplicationInfo> packages = packageManager
                    .getInstalledApplications(PackageManager.GET_META_DATA);
            Iterator<ApplicationInfo> itr = packages.iterator();
            ApplicationInfo pkg = null;
            while (itr.hasNext()) {
                pkg = itr.next();
                if (!isSystemPackage(pkg)) {
                    count++;
                }
            }
        }catch (Exception e){
            count=0;
            Debug.PrintException(e);
        }
        return count;
    }

    /**
     * Tests the FLAG_SYSTEM bit of the application flags.
     */
    private static boolean isSystemPackage(ApplicationInfo pkgInfo) {
        return ((pkgInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) ? true
                : false;
    }

    public static  boolean externalMemoryAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    /**
     * Computes free bytes on the data partition as blocks times block size. Both values are long,
     * so large partitions don't overflow. The result is formatted by formatSize, or is "" on
     * failure.
     */
    public static  String getAvailableInternalMemorySize() {
    String mSize = "";
    try {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        mSize = formatSize(availableBlocks * blockSize);
    }catch(Exception e){Debug.PrintException(e);}
        return mSize;
    }
    /**
     * Does the same with the total block count instead of the available one.
     */
    public static String getTotalInternalMemorySize() {
        String mSize = "";
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            mSize = formatSize(totalBlocks * blockSize);

        }catch(Exception e){Debug.PrintException(e);}
        return mSize;
    }
    /**
     * Returns "" when external storage isn't mounted read-write, as well as on failure.
     */
    public static  String getAvailableExternalMemorySize() {
        String mSize = "";
    try {
        if(externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            mSize = formatSize(availableBlocks * blockSize);
        }else{
            mSize = "";
        }
    }catch(Exception e){Debug.PrintException(e);}
            return mSize;
    }
    /**
     * Does the same with the total block count of external storage.
     */
    public static String getTotalExternalMemorySize() {
        String mSize = "";
        try {
            if(externalMemoryAvailable()) {
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSize();
                long totalBlocks = stat.getBlockCount();
                mSize = formatSize(totalBlocks * blockSize);
            }else{
                mSize = "";
            }

        }catch(Exception e){Debug.PrintException(e);}
        return mSize;
    }
    /**
     * Divides by 1024 at most twice, truncating, then groups the digits in threes. 5,000,000 bytes
     * gives 4882 KB, then 4 MB, shown as "4MB". 1,500,000,000 bytes gives 1464843 KB, then 1430
     * MB, shown as "1,430MB". Values below 1024 get no suffix, and MB is the largest unit.
     */
    public static String formatSize(long size) {
        String suffix = null;
        String format_data = "";

        try{
        if (size >= 1024) {
            suffix = "KB";
            size /= 1024;
            if (size >= 1024) {
                suffix = "MB";
                size /= 1024;
            }
        }

        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

        // Inserting from the right keeps the earlier offsets valid: "1430" has length 4, so a
        // comma goes in at offset 1.
        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }

        if (suffix  != null)
            resultBuffer.append(suffix );
            format_data = resultBuffer.toString();
        }catch(Exception e){Debug.PrintException(e);}
        return format_data;
    }

    public static boolean hasExternalStoragePermission(Context context) {
        // Checks the calling process or this app for WRITE_EXTERNAL_STORAGE, which is the grant
        // the folder creation below depends on.
        int perm =
                context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Ensures Constant.storagePath/Snow_Effect_Photo exists when storage is mounted and write
     * permission is held, and returns its absolute path, or "" otherwise. If the storage root
     * exists, the folder still can't be created and isScan is true, it shows a dialog offering a
     * media scan of the storage root.
     */
    public static String CreateDir(final Activity activity,boolean isScan){
        String dirPath = "";

        Debug.e(TAG,"canReadWritePermission");
        //We can read and write the media
        if(isSDcardMounted()&& hasExternalStoragePermission(activity)){
            Debug.e(TAG,"isSDcardMounted && hasExternalStoragePermission");
            File file = new File(Constant.storagePath, "Snow_Effect_Photo");
            Debug.e(TAG,"External Storage: " + file.getAbsolutePath());

            if (!file.exists())
            {
                Debug.e(TAG,"!file.exists() try 1");
                if (!file.mkdirs())
                {
                    Debug.e(TAG,"Problem creating wallpaper folder");
                }
            }


            // A second creation attempt on the same path is made before giving up.
            File file1 = new File(Constant.storagePath,"Snow_Effect_Photo");
            if (!file1.exists())
            {
                Debug.e(TAG,"!file.exists() try 2");
                if (!file1.mkdirs())
                {
                    Debug.e(TAG,"Problem creating wallpaper folder");
                }
            }

            File file2 = new File(Constant.storagePath,"Snow_Effect_Photo");
            if (file2.exists())
            {
                dirPath = file2.getAbsolutePath();
                Debug.e(TAG,"External Storage dirPath: " + dirPath);
            }

            File sdcard_file = new File(Constant.storagePath);
            if(sdcard_file.exists()&&!file2.exists()&&isScan){
                try{
                    AlertDialog.Builder alertbuilder= new AlertDialog.Builder(Utils.GetDialogContext(activity));
                    alertbuilder.setMessage(R.string.sdcard_scan_message);
                    alertbuilder.setCancelable(true)
                            .setPositiveButton(R.string.btn_sdcard_scan,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            try{
                                                if(dialog!=null)
                                                {
                                                    dialog.dismiss();
                                                }
                                                // Scans the storage root path with no MIME type and
                                                // no completion callback.
                                                MediaScannerConnection.scanFile(activity, new String[]{sdcard_file.getAbsolutePath()}, null, null);

                                            }catch(Exception e){
                                                Debug.printStackTrace(activity,"CreateDir",e);
                                            }
                                        }
                                    })
                            .setNegativeButton(R.string.btn_cancel,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            if(dialog!=null) {
                                                try {
                                                    dialog.dismiss();
                                                } catch (Exception e) {
                                                    Debug.PrintException(e);
                                                }
                                            }
                                        }
                                    });

                    // The dialog's buttons exist only after show(), so the APP_COLOR_THEME colour
                    // is applied afterwards. A malformed colour string throws in Color.parseColor
                    // and is caught below.
                    AlertDialog materialDialog = alertbuilder.create();
                    materialDialog.show();
                    int currentThemeColor = Color.parseColor( Utils.getPref(activity,"APP_COLOR_THEME","#3DA8F9"));
                    materialDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(currentThemeColor);
                    materialDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(currentThemeColor);



                }catch(Exception e){Debug.PrintException(e);}
            }

        }


        return dirPath;
    }

    /**
     * createTempFile inserts generated characters between the prefix and ".jpg", so two calls
     * within the same second still get distinct files. The result is null if the
     * Pictures/Snow_Effect_Photo folder can't be created or the file can't be made.
     */
    public static File getOutputCameraFile() {
        try{
            String imageFileName = "JPEG_" +new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_";
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/"+ "Snow_Effect_Photo");
            if (folder.exists()||folder.mkdirs()) {
                return File.createTempFile(
                        imageFileName,  /* prefix */
                        ".jpg",         /* suffix */
                        folder      /* directory */
                );
            }else{
                return null;
            }
        }catch(Exception e){return null;}
    }

    /**
     * Writes the bitmap as PNG into the app cache directory as cropped_<epoch seconds>.png. PNG
     * ignores the quality value. Two calls in the same second write to the same name, and the path
     * is returned even when writing failed.
     */
    public static String saveCropBmp(Context context,Bitmap image){
        File pictureFile = new File(String.valueOf(context.getCacheDir()));
        String file_path = pictureFile+File.separator+"cropped_"+(System.currentTimeMillis() / 1000)+".png";
        try {
            FileOutputStream fos = new FileOutputStream(file_path);
            image.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Debug.PrintException(e);
            Debug.e(TAG,"FileNotFoundException " + e.getMessage());
        } catch (IOException e) {
            Debug.PrintException(e);
            Debug.e(TAG,"IOException " + e.getMessage());
        }
        return file_path;
    }
    /**
     * Renders the view into its drawing cache and takes a bitmap from it before the cache is
     * destroyed and disabled. A failure, such as a view with no cache to take, is logged and
     * yields null. The ImageView overload below works the same way.
     */
    public static Bitmap getCacheBitMap(FrameLayout view) {
        Bitmap bitmap =null;
        try{
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.destroyDrawingCache();
            view.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return bitmap;
    }
    public static Bitmap getCacheBitMap(ImageView view) {
        Bitmap bitmap =null;
        try{
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.destroyDrawingCache();
            view.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return bitmap;
    }
    /**
     * Writes bmp as file_name + "." + photo_type to Pictures/Snow_Effect_Photo, or to
     * Snow_Effect_Photo at the storage root if the first folder can't be created. "jpg" selects
     * JPEG, while "png" and any other type write PNG, so "jpeg" produces PNG data under a .jpeg
     * name. On success the file goes to refreshGallery and its path is returned; otherwise the
     * result is null.
     */
    public static String savePicture(Context context,Bitmap bmp,String file_name,int image_quality,String photo_type) {
        String file_path = null;
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Snow_Effect_Photo");
        boolean success = true;
        if (!dir.exists()) {
            success = dir.mkdirs();
            if(!success){
                Debug.e("savePicture",dir+" not success");
                success = true;
                dir = new File(root, "Snow_Effect_Photo");
                if (!dir.exists()) {
                    success = dir.mkdirs();
                }

            }
        }
        if(success){
            Debug.e("savePicture",dir+" is success");
            File file = new File(dir, file_name+"."+photo_type);
            try {
                if (!file.exists()) {
                    // An existing file with the same name is kept and overwritten by the stream
                    // below.
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    if(photo_type.equalsIgnoreCase("png"))
                    {
                        bmp.compress(Bitmap.CompressFormat.PNG, image_quality, fos);
                    }
                    else if(photo_type.equalsIgnoreCase("jpg"))
                    {
                        bmp.compress(Bitmap.CompressFormat.JPEG, image_quality, fos);
                    }
                    else
                    {
                        bmp.compress(Bitmap.CompressFormat.PNG, image_quality, fos);
                    }
                    fos.close();
                    // The gallery refresh runs only after the stream is closed, so the scanned
                    // file is complete.
                    refreshGallery(context,file);
                    file_path = file.toString();
                } catch (Exception e) {
                    Debug.e("savePicture",  "cannot save picture");
                    Debug.printStackTrace(context,"savePicture",e);
                }
            } catch (IOException e) {
                Debug.e("savePicture",  "cannot save picture");
                Debug.printStackTrace(context,"savePicture",e);
            }
        }else{
            Debug.e("savePicture",dir+" not success");
        }
        return file_path;
    }

    /**
     * Delegates to the MyApplication toast; if the application object is another type, the cast
     * failure is logged.
     */
    public static void showToast(Activity context, String text) {
        try {
            MyApplication app = (MyApplication)context.getApplicationContext();
            app.showToast(context, text);
        }catch (Exception e){Debug.PrintException(e);}
    }

    public static ContextThemeWrapper GetDialogContext(Context act) {
        ContextThemeWrapper themedContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            themedContext =
                    new ContextThemeWrapper( act, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        } else {
            themedContext =
                    new ContextThemeWrapper( act, android.R.style.Theme_Light_NoTitleBar);
        }

        return themedContext;
    }
    /**
     * Shows the message through the themed dialog context for LENGTH_LONG.
     */
    public static void ShowToast(Context c,String Message){
        Toast.makeText(GetDialogContext(c),Message,Toast.LENGTH_LONG).show();

    }

    /**
     * Divides, rounds half up to a long, and scales back. 17.0 to a multiple of 5 is round(3.4) =
     * 3, giving 15; 17.5 gives round(3.5) = 4, giving 20.
     */
    public static int roundToNearestMultiple(double num, int multipleOf) {
        return  (int) (Math.round(num/multipleOf)*multipleOf);
    }
}
