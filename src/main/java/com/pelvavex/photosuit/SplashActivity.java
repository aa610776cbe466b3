/*
 * Runs the app's start screen: it offers photo picking by camera or gallery, passes the chosen
 * image through CropActivity into DashActivity, and opens the ideas and saved-work screens. Each
 * of those actions first checks the storage permission and is re-entered from
 * onRequestPermissionsResult once the permission is granted. Two seconds after onCreate,
 * checkConnection posts to the server, and MyUpdateAppDataResponseHandler stores the returned
 * settings in preferences and caches the raw response. DisplayMoreAppsData turns that cache into
 * three promoted-app slots and an auto-scrolling carousel. One main-thread handler drives three
 * delayed runnables (connection check, rate prompt and carousel step), and the fileUri field
 * carries the picked file from launch to onActivityResult.
 */
package com.pelvavex.photosuit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.healper.DataUrls;
import com.android.objects.AddData;
import com.android.objects.ResponceData;
import com.android.progressview.MaterialProgressDialog;
import com.android.utils.AddUtils;
import com.android.utils.ChangeConstants;
import com.android.utils.Constant;
import com.android.utils.CustomExceptionHandler;
import com.android.utils.Debug;
import com.android.utils.ExitStrategy;
import com.android.utils.UriHelper;
import com.android.utils.Utils;
import com.app.wallpaper.DashboardActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvavex.adapter.AdsAdapterHorizontal;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SplashActivity extends LocalBaseActivity {
    private static final int LIMIT = 1;
    Context context;
    private String TAG = "SplashActivity";
    Activity activity = this;
    /**
     * Local copy of the server's promoted-app list. The carousel click handler indexes it with the
     * adapter position modulo its size, so it must hold the same entries that were handed to
     * adsAdapterHorizontal.
     */
    ArrayList<AddData> adData = new ArrayList<AddData>();
    /**
     * Next carousel position to scroll to. DisplayMoreAppsData seeds it near the middle of the int
     * range, autoScrollStep advances it by one per tick, and onScrolled resets it to three past
     * the first fully visible item.
     */
    int count = 0;
    /**
     * Delay in milliseconds between two runs of autoScrollStep.
     */
    int speedScroll = 1000;
    /**
     * Main-thread handler shared by autoScrollStep, showRateUsDialog and checkConnection. Callers
     * remove a runnable before posting it again so that only one copy of each is pending, and
     * onDestroy removes all three.
     */
    Handler handler = new Handler();
    RecyclerView list_ads;
    private AdsAdapterHorizontal adsAdapterHorizontal;
    LinearLayout ll_ads, ll_default_ads;
    MaterialProgressDialog materialProgressDialog;
    /**
     * One carousel tick: it scrolls to the current count and then reposts itself every speedScroll
     * ms. The loop keeps running until a drag or onDestroy removes it.
     */
    Runnable autoScrollStep = new Runnable() {
        @Override
        public void run() {
            // When the counter has run onto the adapter's reported item count, the data set is
            // refreshed before the scroll request is made.
            if (count == adsAdapterHorizontal.getItemCount()) {
                adsAdapterHorizontal.notifyDataSetChanged();
            }
            // Post-increment: the scroll targets the current value and the next tick targets the
            // one after it. With count at 103, this tick scrolls to 103 and leaves count at 104.
            list_ads.smoothScrollToPosition(count++);

            // Self-reposting keeps the loop going. A settled scroll also posts this runnable again
            // from onScrollStateChanged, which first removes any pending copy.
            handler.postDelayed(this, speedScroll);
        }
    };
    private TextView img_splash_logo;
    ImageLoader imageLoader;
    private LinearLayout lyIdeas, lyStart, lymywork;
    /**
     * Handles taps on the three promoted-app images and their captions. Each view's tag holds the
     * package name that DisplayMoreAppsData stored, and that name is opened in the store.
     */
    View.OnClickListener mOnClickMoreAppsListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Cancels the pending rate prompt so that the dialog does not appear over the store
            // page when the tap lands within the first three seconds.
            try {
                handler.removeCallbacks(showRateUsDialog);
            } catch (Exception e) {
                Debug.PrintException(e);
            }
            // A null or empty tag means no package was assigned to the slot yet, as in the
            // placeholder state of DisplayMoreAppsData(true), so the tap does nothing.
            String package_name = (String) v.getTag();
            if (package_name != null && package_name.length() != 0) {
                if (!Utils.isInternetConnected(getActivity())) {
                    Utils.showToast(getActivity(), getString(R.string.connection_not_available));
                } else if (v == img_moreapps_1 || v == txt_moreapps_1) {
                    try {
                        ChangeConstants.openMarketLink(getActivity(), package_name);
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                } else if (v == img_moreapps_2 || v == txt_moreapps_2) {
                    try {
                        ChangeConstants.openMarketLink(getActivity(), package_name);
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                } else if (v == img_moreapps_3 || v == txt_moreapps_3) {
                    try {
                        ChangeConstants.openMarketLink(getActivity(), package_name);
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            }
        }
    };
    /**
     * Dispatches the three main tiles. Each tap first cancels the pending rate prompt and resets
     * the shared "Common_Counter" preference before Utils.incrementCommonCounter runs on it.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                handler.removeCallbacks(showRateUsDialog);
                Utils.setPref(getActivity(), "Common_Counter", 0);
                Utils.incrementCommonCounter(getActivity());
            } catch (Exception e) {
                Debug.PrintException(e);
            }
            if (v == lyStart) {
                onClickPickPhoto();
            } else if (v == lyIdeas) {
                OnClickTatooIdes();
            } else if (v == lymywork) {
                OnClickMyWorks();
            }
        }
    };
    private TextView txt_moreapps_1, txt_moreapps_2, txt_moreapps_3;
    private AlertDialog materialDialog;
    /**
     * Rate-us prompt, posted 3000 ms after onCreate. It shows only when the user has not already
     * chosen to rate (app_open_count not -1), a connection is available, and the open count has
     * reached rate_us_count.
     */
    Runnable showRateUsDialog = new Runnable() {
        @Override
        public void run() {
            if (Utils.getPref(getActivity(), "app_open_count", 0) != -1) {
                if (Utils.isInternetConnected(getActivity())) {
                    // Example: with the default rate_us_count of 5, the fifth launch that finds
                    // the counter at 5 shows the dialog. rateusDialog then resets the counter to
                    // 0, so the count starts again.
                    if (Utils.getPref(getActivity(), "app_open_count", 0) >= Utils.getPref(getActivity(), "rate_us_count", 0)) {
                        rateusDialog();
                    }
                }
            }
        }
    };
    /**
     * Set once the user reaches DashActivity through Start_Dashboard. After that, server update
     * and disable notices go out as a local broadcast instead of a dialog on this screen.
     */
    boolean isStartApp = false;
    /**
     * Posted 2000 ms after onCreate and again after returning from REQ_CODE_SETTING. Without a
     * connection it does nothing and is not rescheduled.
     */
    Runnable checkConnection = new Runnable() {
        @Override
        public void run() {
            if (Utils.isInternetConnected(getActivity())) {
                UpdateAppData();
                checkForStartPressPreInterstitialAd();
            }
        }
    };
    private ImageView img_moreapps_1;
    private ImageView img_moreapps_2;
    private ImageView img_moreapps_3;

    /**
     * Records whether the activity was opened from a notification.
     */
    private void getIntentData() {
        // Without any extras, the stored notification_open value is left as it was; onCreate sets
        // it to 0 only on runs before the first successful server response.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("notify_open")) {
                Utils.setPref(getActivity(), "notification_open", 1);
            } else {
                Utils.setPref(getActivity(), "notification_open", 0);
            }
        }
    }

    /**
     * Restarts the carousel loop from count 0. DisplayMoreAppsData, which calls it right after
     * scrolling to the seeded position, leaves count at 0, and the loop then continues from that
     * value.
     */
    public void autoScroll() {
        count = 0;
        handler.removeCallbacks(autoScrollStep);
        handler.postDelayed(autoScrollStep, 0);
    }

    /**
     * Order in onCreate: restore fileUri, apply default settings and schedule the server check,
     * record screen data, install the crash handler, wire views, show the cached promoted apps,
     * clear old image caches, then count this launch and schedule the rate prompt.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;
        // Restores the camera or gallery file saved by onSaveInstanceState, so a result that
        // arrives after the activity was recreated can still find its file.
        if (savedInstanceState != null && savedInstanceState.getString("fileUri") != null) {
            fileUri = new File(savedInstanceState.getString("fileUri"));
        }

        try {
            // Logs a Base64 SHA digest of every signing certificate of this package to logcat
            // under the tag "KeyHash:". Any failure is only printed.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // LAST_META_DATE is written only on a successful server response, so these defaults are
        // applied again on every launch until the first response arrives.
        if (Utils.getPref(getActivity(), "LAST_META_DATE", "").equals("")) {
            Utils.setPref(getActivity(), "APP_COLOR_THEME", "#3DA8F9");
            Utils.setPref(getActivity(), Constant.DISABLE_ACCOUNT, false);
            Utils.setPref(getActivity(), Constant.DISABLE_AD, false);

            Utils.setPref(getActivity(), "notification_open", 0);
            Utils.setPref(getActivity(), "show_ad_after_days", 0);
            Utils.setPref(getActivity(), "rotate_data", true);
            Utils.setPref(getActivity(), "reload_ad_view", false);
            Utils.setPref(getActivity(), "google_ad_ratio", 100);
            Utils.setPref(getActivity(), "facebook_ad_ratio", 0);
            Utils.setPref(getActivity(), "show_progress", false);

            Utils.setPref(getActivity(), "sticker_edit_color_show", false);
            // The position and counter defaults fill in only zero values and leave any value the
            // server already stored.
            if (Utils.getPref(getActivity(), "rate_us_count", 0) == 0) {
                Utils.setPref(getActivity(), "rate_us_count", 5);
            }
            if (Utils.getPref(getActivity(), "interstitial_position", 0) == 0) {
                Utils.setPref(getActivity(), "interstitial_position", 7);
            }
            if (Utils.getPref(getActivity(), "direct_position", 0) == 0) {
                Utils.setPref(getActivity(), "direct_position", 5);
            }
            if (Utils.getPref(getActivity(), "rotate_position", 0) == 0) {
                Utils.setPref(getActivity(), "rotate_position", 3);
            }
            // In every branch, the same connection check runs 2 s later, so the server update is
            // requested on each launch whether or not today's date is already recorded.
            handler.removeCallbacks(checkConnection);
            handler.postDelayed(checkConnection, 2000);
        } else {
            if (Utils.getPref(getActivity(), "LAST_META_DATE", "").equals(Utils.format(new Date().getTime(), "dd-MM-yyyy"))) {

                handler.removeCallbacks(checkConnection);
                handler.postDelayed(checkConnection, 2000);
            } else {

                handler.removeCallbacks(checkConnection);
                handler.postDelayed(checkConnection, 2000);
            }
        }


        getIntentData();
        // To check screen resolution of the device
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            int dens = dm.densityDpi;

            // Example: a 1080 by 1920 screen at 480 dpi is stored as " (1080 X 1920 Dpi-480)".
            String screen_info = " (" + width + " X " + height + " Dpi-" + dens + ")";
            Utils.setPref(getActivity(), "screen_information", screen_info);
            // Records the first-launch date only once. Later launches keep the value, in
            // "dd-MM-yyyy" form.
            String last_update = Utils.getPref(getActivity(), "last_user_ad_update_date", "");
            if (last_update.length() == 0) {
                Utils.setPref(getApplicationContext(), "last_user_ad_update_date", Utils.format(new Date().getTime(), "dd-MM-yyyy"));
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        // create exception handler for app crashes
        Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler(getActivity()));
        // Must run before the adapter is built, since AdsAdapterHorizontal and DisplayMoreAppsData
        // both use imageLoader.
        initImageLoader();

        lyStart = (LinearLayout) findViewById(R.id.lyStart);
        lyIdeas = (LinearLayout) findViewById(R.id.lyIdeas);
        lymywork = (LinearLayout) findViewById(R.id.lymywork);

        lyStart.setOnClickListener(mOnClickListener);
        lyIdeas.setOnClickListener(mOnClickListener);
        lymywork.setOnClickListener(mOnClickListener);

        img_moreapps_1 = (ImageView) findViewById(R.id.img_moreapps_1);
        img_moreapps_2 = (ImageView) findViewById(R.id.img_moreapps_2);
        img_moreapps_3 = (ImageView) findViewById(R.id.img_moreapps_3);

        txt_moreapps_1 = (TextView) findViewById(R.id.txt_moreapps_1);
        txt_moreapps_1.setTypeface(Utils.getNormal(getActivity()));
        txt_moreapps_2 = (TextView) findViewById(R.id.txt_moreapps_2);
        txt_moreapps_2.setTypeface(Utils.getNormal(getActivity()));
        txt_moreapps_3 = (TextView) findViewById(R.id.txt_moreapps_3);
        txt_moreapps_3.setTypeface(Utils.getNormal(getActivity()));

        img_moreapps_1.setOnClickListener(mOnClickMoreAppsListener);
        img_moreapps_2.setOnClickListener(mOnClickMoreAppsListener);
        img_moreapps_3.setOnClickListener(mOnClickMoreAppsListener);
        txt_moreapps_1.setOnClickListener(mOnClickMoreAppsListener);
        txt_moreapps_2.setOnClickListener(mOnClickMoreAppsListener);
        txt_moreapps_3.setOnClickListener(mOnClickMoreAppsListener);

        ll_ads = (LinearLayout) findViewById(R.id.ll_ads);
        ll_default_ads = (LinearLayout) findViewById(R.id.ll_default_ads);
        // The adapter stays attached to nothing until DisplayMoreAppsData has a cached list to
        // show.
        adsAdapterHorizontal = new AdsAdapterHorizontal(getActivity(), imageLoader);

        // Replaces the layout manager's smooth scroll with a slower scroller, so each one-item
        // step of the auto-scroll glides visibly.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getActivity()) {
                    private static final float SPEED = 2500f;

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // LinearSmoothScroller treats this value as milliseconds per pixel, so one
                        // inch always takes 2500 ms. At 480 dpi a pixel takes about 5.2 ms.
                        return SPEED / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        list_ads = (RecyclerView) findViewById(R.id.list_ads);
        list_ads.setLayoutManager(layoutManager);
        list_ads.setHasFixedSize(true);
        list_ads.setItemViewCacheSize(3);
        list_ads.setDrawingCacheEnabled(true);
        list_ads.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A user drag stops the auto-scroll loop so that it does not fight the finger.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacks(autoScrollStep);
                }
                // Every settle, including the end of an auto-scroll step, restarts the loop at
                // once, continuing from the count that onScrolled last set.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    handler.removeCallbacks(autoScrollStep);
                    handler.postDelayed(autoScrollStep, 0);
                }

                Debug.e(TAG, "onScrollStateChanged: " + newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps count tied to what is on screen. With item 100 as the first fully visible
                // one, the next tick scrolls to 103.
                count = layoutManager.findFirstCompletelyVisibleItemPosition() + 3;

            }
        });

        list_ads.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), list_ads, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Maps the repeated adapter position back to a list entry. With 4 entries,
                // position 1073741826 gives 2, the third entry.
                int p = position % adData.size();
                Debug.e(TAG, "AdData Position: " + p);
                ChangeConstants.openMarketLink(getActivity(), adData.get(p).package_name);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));


        // True marks the call from onCreate, the only call in which the no-cache case shows
        // placeholders without package tags.
        DisplayMoreAppsData(true);

        ImageView imgGallery = (ImageView) findViewById(R.id.imggallery);
        ImageView imgCamera = (ImageView) findViewById(R.id.imgcamera);
        ImageView imgMyWork = (ImageView) findViewById(R.id.imgmywork);
        ImageView imgRate = (ImageView) findViewById(R.id.imgrate);
        ImageView imgShare = (ImageView) findViewById(R.id.imgshare);
        ImageView imgFeedback = (ImageView) findViewById(R.id.imgfeedback);

        try {
            int currentThemeColor = Color.parseColor(Utils.getPref(getActivity(), "APP_COLOR_THEME", "#3DA8F9"));
        } catch (Exception e) {
            Debug.PrintException(e);
        }

        // The app's working directory is created only when storage access is already granted.
        if (canReadWritePermission()) {
            Utils.CreateDir(getActivity(), false);
        }

        // Call function for clear catch data after sevarl day
        checkForClearCache();

        // Once the user has chosen to rate (-1), the counter is no longer incremented, so the
        // prompt never returns. The count is raised before the prompt is scheduled, which lets
        // this launch reach the threshold.
        if (Utils.getPref(getActivity(), "app_open_count", 0) != -1) {
            Utils.setPref(getActivity(), "app_open_count", Utils.getPref(getActivity(), "app_open_count", 0) + 1);
        }
        handler.removeCallbacks(showRateUsDialog);
        handler.postDelayed(showRateUsDialog, 3000);

        // Repeats the disable notice stored by an earlier status-3 response, even before this
        // run's server reply.
        if (Utils.getPref(getActivity(), Constant.DISABLE_ACCOUNT, false)) {
            alert.showAlertDialog(getActivity(), getString(R.string.no_service_available), false, true);
        }
    }

    /**
     * Takes the shared ImageLoader singleton. If the lookup fails, imageLoader stays null.
     */
    private void initImageLoader() {
        try {
            imageLoader = ImageLoader.getInstance();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Shows a full-screen, transparent, untitled picker dialog with camera and gallery choices. If
     * the dialog has no window, nothing is built or shown.
     */
    public void onClickPickPhoto() {
        final Dialog dialogspinner = new Dialog(Utils.GetDialogContext(getActivity()));
        dialogspinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialogspinner.getWindow() != null) {
            dialogspinner.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            dialogspinner.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            View view = getLayoutInflater().inflate(
                    R.layout.dialog_upload_photo, null);

            TextView tv_title = (TextView) view
                    .findViewById(R.id.tvTitleText);
            tv_title.setTypeface(Utils.getBold(getActivity()));

            ImageView iv_close_dialog = (ImageView) view
                    .findViewById(R.id.iv_close_dialog);

            LinearLayout ll_camera = (LinearLayout) view.findViewById(R.id.ll_select_from_camera);
            LinearLayout ll_gallery = (LinearLayout) view.findViewById(R.id.ll_select_from_gallery);
            TextView tvcamera = (TextView) view
                    .findViewById(R.id.tvcamera);
            tvcamera.setTypeface(Utils.getNormal(getActivity()));
            TextView tvgallery = (TextView) view
                    .findViewById(R.id.tvgallery);
            tvgallery.setTypeface(Utils.getNormal(getActivity()));

            dialogspinner.setContentView(view);

            dialogspinner.show();

            iv_close_dialog.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogspinner.dismiss();
                }
            });
            ll_gallery.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogspinner.dismiss();
                    OnClickGallery();
                }
            });
            ll_camera.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogspinner.dismiss();
                    // Devices without a camera get a toast instead of the capture intent.
                    if (!Utils.isDeviceSupportCamera(getActivity())) {
                        alert.showAlertToast(getActivity(), getString(R.string.camera_not_found));
                    } else {
                        OnClickCamera();
                    }
                }
            });
        }
    }

    /**
     * Like OnClickGallery, OnClickMyWorks and OnClickTatooIdes: without storage permission it asks
     * for it, using a request code that onRequestPermissionsResult maps back to this same method.
     */
    public void OnClickCamera() {
        if (!canReadWritePermission()) {
            openReadWritePermissionDialog(Constant.READ_WRITE_PERMISSION_CAMERA);
        } else {
            try {
                Image_From_Camera();
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
    }

    /**
     * The file being captured or picked. It is set before the camera launches or when the gallery
     * result arrives, and it is read in onActivityResult to start the crop.
     */
    File fileUri;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fileUri != null) {
            outState.putString("fileUri", fileUri.getAbsolutePath());
        }
    }

    public void OnClickGallery() {
        if (!canReadWritePermission()) {
            openReadWritePermissionDialog(Constant.READ_WRITE_PERMISSION_GALLERY);
        } else {
            try {
                Image_From_Gallery();
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
    }

    /**
     * The progress spinner shown here is closed in onActivityResult when MyWorksActivity returns,
     * or by onBackPressed.
     */
    public void OnClickMyWorks() {
        try {
            if (!canReadWritePermission()) {
                openReadWritePermissionDialog(Constant.READ_WRITE_PERMISSION_MYWORKS);
            } else {
                setProgress(true);
                Intent myworks = new Intent(getActivity(), MyWorksActivity.class);
                startActivityForResult(myworks, Constant.READ_WRITE_PERMISSION_MYWORKS);
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    public void OnClickTatooIdes() {
        if (!canReadWritePermission()) {
            openReadWritePermissionDialog(Constant.READ_WRITE_PERMISSION_TATTOOIDES);
        } else {
            try {
                Intent tatoo = new Intent(getActivity(), DashboardActivity.class);
                startActivityForResult(tatoo, Constant.READ_WRITE_PERMISSION_TATTOOIDES);
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
    }

    /**
     * Ignores grantResults and checks the permission again directly. When it is now granted, the
     * action that asked for it is repeated; when it is denied, nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == Constant.READ_WRITE_PERMISSION_MYWORKS) {
            if (canReadWritePermission()) {
                OnClickMyWorks();
            }
        } else if (requestCode == Constant.READ_WRITE_PERMISSION_GALLERY) {
            if (canReadWritePermission()) {
                OnClickGallery();
            }
        } else if (requestCode == Constant.READ_WRITE_PERMISSION_CAMERA) {
            if (canReadWritePermission()) {
                OnClickCamera();
            }
        } else if (requestCode == Constant.READ_WRITE_PERMISSION_TATTOOIDES) {
            if (canReadWritePermission()) {
                OnClickTatooIdes();
            }
        }
    }

    /**
     * The first press starts a 3000 ms window through ExitStrategy and shows the exit hint. The
     * activity finishes only once ExitStrategy.canExit() returns true.
     */
    @Override
    public void onBackPressed() {
        setProgress(false);
        if (ExitStrategy.canExit()) {
            finish();
        } else {
            ExitStrategy.startExitDelay(3000);
            Toast.makeText(getActivity(), getString(R.string.exit_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the image loader caches once more than a week has passed since the last clear.
     */
    public void checkForClearCache() {
        // Without a recorded clear, the early default date gives a large day gap, so the first run
        // clears the caches.
        String last_update = Utils.getPref(getApplicationContext(), "last_user_update", "01-01-2016");
        String current_update = Utils.format(new Date().getTime(), "dd-MM-yyyy");
        // Both dates are converted from "dd-MM-yyyy" to "yyyy-MM-dd" before Utils.getDayDifference
        // compares them.
        int day_different = Utils.getDayDifference(Utils.format(last_update, "dd-MM-yyyy", "yyyy-MM-dd"), Utils.format(current_update, "dd-MM-yyyy", "yyyy-MM-dd"));
        Debug.e(TAG, "last_update:" + last_update);
        Debug.e(TAG, "current_update:" + current_update);
        Debug.e(TAG, "day_different:" + day_different);
        // Strictly more than seven days: a gap of exactly 7 keeps the caches, and a gap of 8
        // clears them.
        if (day_different > 7) {
            try {
                ImageLoader imageLoader = ImageLoader.getInstance();
                // Clear catch data here
                if (imageLoader != null) {
                    imageLoader.clearDiskCache();
                    imageLoader.clearDiscCache();
                    imageLoader.clearMemoryCache();
                    // The date is stored only after the clearing calls succeed, so a failed clear
                    // is tried again on the next launch.
                    Utils.setPref(getApplicationContext(), "last_user_update", Utils.format(new Date().getTime(), "dd-MM-yyyy"));
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Ad teardown runs before the pending runnables are removed. An exception in any step
            // skips the rest but still reaches super.onDestroy().
            AddUtils.addDestory(getActivity());
            handler.removeCallbacks(showRateUsDialog);
            handler.removeCallbacks(checkConnection);
            // Stopped first: a scroll that comes to rest posts the loop again.
            list_ads.stopScroll();
            handler.removeCallbacks(autoScrollStep);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        super.onDestroy();
    }

    /**
     * Like the rate, share and feedback handlers, it shows the spinner only when a connection
     * exists and leaves it for onActivityResult or onBackPressed to close.
     */
    public void onClickMoreApps(View v) {
        try {
            if (!Utils.isInternetConnected(getActivity())) {
                Utils.showToast(getActivity(), getString(R.string.connection_not_available));
            } else {
                setProgress(true);
                ChangeConstants.openMoreAppsMarketLink(getActivity());
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    public void onClickRateUs(View v) {
        try {
            if (!Utils.isInternetConnected(getActivity())) {
                Utils.showToast(getActivity(), getString(R.string.connection_not_available));
            } else {
                // -1 permanently silences the automatic rate prompt: showRateUsDialog, onCreate's
                // counter and the dialog listeners all skip that value.
                Utils.setPref(getActivity(), "app_open_count", -1);
                setProgress(true);
                ChangeConstants.openMarketLink(getActivity());
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    public void onClickShareApp(View v) {
        try {
            if (!Utils.isInternetConnected(getActivity())) {
                Utils.showToast(getActivity(), getString(R.string.connection_not_available));
            } else {
                setProgress(true);
                ChangeConstants.shareAppUrl(getActivity());
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    public void onClickFeedback(View v) {
        try {
            if (!Utils.isInternetConnected(getActivity())) {
                Utils.showToast(getActivity(), getString(R.string.connection_not_available));
            } else {
                setProgress(true);
                // The subject combines the app name with a fixed store label.
                String subject = "Feedback for " + getString(R.string.app_name) + " downloaded from ";
                subject += "Google Play Store";
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{getString(R.string.support_address)});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
                final PackageManager pm = getPackageManager();
                List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
                ResolveInfo best = null;
                // Every match is checked, so when several activities qualify, the last one that
                // looks like Gmail wins. With none, the intent stays implicit.
                for (final ResolveInfo info : matches) {
                    if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) {
                        best = info;
                    }
                }
                if (best != null) {
                    emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                }
                // Started for a result only so that onActivityResult closes the spinner when the
                // mail app returns.
                startActivityForResult(emailIntent, Constant.DEFAULT_INTENT);
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Builds the rate prompt. Rate sets the counter to -1 and opens the store, Remind later sets
     * it to 0, and cancel or dismiss also reset it to 0 unless it is already -1.
     */
    public void rateusDialog() {
        try {
            // Any earlier prompt is closed first so that two dialogs never stack.
            dismissAlertDialog();
            // The counter is reset before anything else, so launches are counted afresh even if
            // building the dialog throws.
            Utils.setPref(getActivity(), "app_open_count", 0);
            String title = String.format(getString(R.string.rate_us_title), "" + getString(R.string.app_name));
            String msg = String.format(getString(R.string.rate_us_desc), getString(R.string.app_name), "Google Play Store");
            AlertDialog.Builder alertbuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            alertbuilder.setTitle(title);
            alertbuilder.setMessage(msg);
            alertbuilder.setCancelable(true);
            alertbuilder.setPositiveButton(Html.fromHtml("<b>" + getString(R.string.btn_rate_us) + "</b>"),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                if (dialog != null) dialog.dismiss();
                                Utils.setPref(getActivity(), "app_open_count", -1);
                                ChangeConstants.openMarketLink(getActivity());
                            } catch (Exception e) {
                                Debug.PrintException(e);
                            }
                        }
                    });
            alertbuilder.setNegativeButton(R.string.btn_remind_later, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        if (dialog != null) dialog.dismiss();
                        Utils.setPref(getActivity(), "app_open_count", 0);
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });

            // Dismiss also fires after either button, so the -1 check keeps a Rate choice from
            // being overwritten with 0.
            alertbuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (Utils.getPref(getActivity(), "app_open_count", 0) != -1) {
                        Utils.setPref(getActivity(), "app_open_count", 0);
                    }
                }
            });
            alertbuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (Utils.getPref(getActivity(), "app_open_count", 0) != -1) {
                        Utils.setPref(getActivity(), "app_open_count", 0);
                    }
                }
            });
            materialDialog = alertbuilder.create();
            materialDialog.show();
            // The buttons exist only after show(), so coloring must follow it. A bad theme string
            // throws here after the dialog is already visible, leaving default button colors.
            int currentThemeColor = Color.parseColor(Utils.getPref(getActivity(), "APP_COLOR_THEME", "#3DA8F9"));
            materialDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(currentThemeColor);
            materialDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.txt_light_gray));
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Posts the request parameters from DataUrls to the start URL, using the stored user agent and
     * the shared timeout. The reply arrives in MyUpdateAppDataResponseHandler.
     */
    public void UpdateAppData() {
        if (Utils.isInternetConnected(getActivity())) {
            try {
                RequestParams params = DataUrls.getawstart(getActivity());
                AsyncHttpClient clientPhotos = new AsyncHttpClient();
                clientPhotos.setTimeout(Constant.TIMEOUT);
                clientPhotos.setEnableRedirects(true);
                clientPhotos.setUserAgent(Utils.getPref(getActivity(), "User_Agent", ""));
                clientPhotos.post(getActivity(), DataUrls.getUrlAwstart(getActivity()), params, new MyUpdateAppDataResponseHandler());
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
    }

    /**
     * Applies the server reply. Statuses 1 and 2 store settings and refresh the promoted apps,
     * status 3 disables the account, and a failure falls back to cached or bundled promoted apps.
     */
    private class MyUpdateAppDataResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
        }

        /**
         * Runs for any successful HTTP reply. An exception anywhere in parsing stops the remaining
         * steps, including the refresh of the promoted apps.
         */
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            try {
                // The date is stored before the body is checked, so an empty or unparsable reply
                // still marks today as fetched and stops onCreate from applying defaults again.
                Utils.setPref(getApplicationContext(), "LAST_META_DATE", Utils.format(new Date().getTime(), "dd-MM-yyyy"));
                String response = new String(bytes, "UTF-8");
                if (response.length() > 0) {
                    Debug.e(TAG, "UpdateAppData response:" + response);

                    Utils.setPref(getActivity(), "notification_generate_count", 0);
                    Type infoType = new TypeToken<ResponceData>() {
                    }.getType();
                    ResponceData responceData = new Gson().fromJson(response, infoType);
                    // Only these statuses are cached as "updateappdata", which is the string
                    // DisplayMoreAppsData reads back.
                    if (responceData != null && (responceData.statuscode == 1 || responceData.statuscode == 2)) {
                        Utils.setPref(getActivity(), "updateappdata", response);

                        // A good status always clears an earlier account disable.
                        Utils.setPref(getActivity(), Constant.DISABLE_ACCOUNT, false);
                        if (responceData.disabled_ad == 1) {
                            Utils.setPref(getActivity(), Constant.DISABLE_AD, true);
                        } else {
                            Utils.setPref(getActivity(), Constant.DISABLE_AD, false);
                        }

                        Debug.e(TAG, "IsAdViewDisabled Call:" + Utils.IsAdViewDisabled(getActivity()));
                        if (responceData.meta_values != null) {
                            Utils.setPref(getActivity(), "google_ad_ratio", responceData.meta_values.ad_ratio.google_ad_ratio);
                            Utils.setPref(getActivity(), "facebook_ad_ratio", responceData.meta_values.ad_ratio.facebook_ad_ratio);
                            Utils.setPref(getActivity(), "rate_us_count", responceData.meta_values.rate_us_count);

                            // Inverted mapping: a server value of 1 stores false, and any other
                            // value stores true.
                            if (responceData.meta_values.rotate_data == 1) {
                                Utils.setPref(getActivity(), "rotate_data", false);
                            } else {
                                Utils.setPref(getActivity(), "rotate_data", true);
                            }

                            if (responceData.meta_values.show_progress == 1) {
                                Utils.setPref(getActivity(), "show_progress", true);
                            } else {
                                Utils.setPref(getActivity(), "show_progress", false);
                            }

                            // The ad is loaded from here only when view reloading is off.
                            if (responceData.meta_values.reload_ad_view == 1) {
                                Utils.setPref(getActivity(), "reload_ad_view", true);
                            } else {
                                Utils.setPref(getActivity(), "reload_ad_view", false);

                                AddUtils.loadAdd(getActivity());
                            }

                            // Each position arrives as a string. A missing or empty value stores
                            // the same default that onCreate uses, and a non-numeric value throws,
                            // skipping every later setting in this reply.
                            if (responceData.meta_values.interstitial_position != null && responceData.meta_values.interstitial_position.length() > 0) {
                                Utils.setPref(getActivity(), "interstitial_position", Integer.parseInt(responceData.meta_values.interstitial_position));
                            } else {
                                Utils.setPref(getActivity(), "interstitial_position", 7); // default
                            }
                            if (responceData.meta_values.direct_position != null && responceData.meta_values.direct_position.length() > 0) {
                                Utils.setPref(getActivity(), "direct_position", Integer.parseInt(responceData.meta_values.direct_position));
                            } else {
                                Utils.setPref(getActivity(), "direct_position", 5); // default
                            }
                            if (responceData.meta_values.rotate_position != null && responceData.meta_values.rotate_position.length() > 0) {
                                Utils.setPref(getActivity(), "rotate_position", Integer.parseInt(responceData.meta_values.rotate_position));
                            } else {
                                Utils.setPref(getActivity(), "rotate_position", 3); // default
                            }
                            if (responceData.meta_values.show_ad_after_days != null && responceData.meta_values.show_ad_after_days.length() > 0) {
                                Utils.setPref(getActivity(), "show_ad_after_days", Integer.parseInt(responceData.meta_values.show_ad_after_days));
                            } else {
                                Utils.setPref(getActivity(), "show_ad_after_days", 0); // default
                            }

                            // A prompt is shown only for update modes 1 and 2, and only when the
                            // server's version code is greater than the installed one.
                            if (responceData.meta_values.update_app == 1 || responceData.meta_values.update_app == 2) {
                                if (responceData.meta_values.current_version_code > Utils.getAppVersionCode(getActivity())) {
                                    // Before the user has reached DashActivity, this screen shows
                                    // the update dialog itself. Afterwards, the raw reply is
                                    // broadcast 4000 ms later on package + ".UPDATE_ACTION", with
                                    // the reply under package + ".SPLASH_DATA".
                                    if (!isStartApp) {
                                        alert.updateAPKDialog(getActivity(), responceData.meta_values.update_app, responceData.meta_values.update_url);
                                    } else {
                                        try {
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        Debug.e(TAG, "UpdateAppData Call:" + response);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString(getActivity().getPackageName() + ".SPLASH_DATA", response);
                                                        Intent intent = new Intent();
                                                        intent.setAction(getActivity().getPackageName() + ".UPDATE_ACTION");
                                                        intent.putExtras(bundle);
                                                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }, 4000);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            // Rebuilds the promoted-app slots and the carousel from the reply that
                            // was just cached.
                            DisplayMoreAppsData(false);
                        }
                    } else if (responceData != null && responceData.statuscode == 3) {
                        Utils.setPref(getActivity(), Constant.DISABLE_ACCOUNT, true);

                        handler.removeCallbacks(showRateUsDialog);
                        handler.removeCallbacks(checkConnection);
                        if (!isStartApp) {
                            alert.showAlertDialog(getActivity(), getString(R.string.no_service_available), false, true);
                        } else {
                            try {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Debug.e(TAG, "UpdateAppData Call:" + response);
                                            Bundle bundle = new Bundle();
                                            bundle.putString(getActivity().getPackageName() + ".SPLASH_DATA", response);
                                            Intent intent = new Intent();
                                            intent.setAction(getActivity().getPackageName() + ".UPDATE_ACTION");
                                            intent.putExtras(bundle);
                                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 4000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onFailure(int statuscode, Header[] header, byte[] bytes, Throwable error) {
            // On a failed request, the slots are filled from the last cached reply, or from
            // bundled defaults when there is none.
            Debug.e(TAG, "error:" + error.getMessage());
            DisplayMoreAppsData(false);
        }

    }

    /**
     * isOnline is not a connectivity flag: it is true only from onCreate, where an empty cache
     * shows untagged placeholders. Offline, an unusable cache or a false flag gives the bundled
     * defaults with package tags.
     */
    public void DisplayMoreAppsData(boolean isOnline) {
        if (Utils.isInternetConnected(getActivity())) {
            if (Utils.getPref(getActivity(), "updateappdata", "").length() != 0) {
                String response = Utils.getPref(getActivity(), "updateappdata", "");

                Type infoType = new TypeToken<ResponceData>() {
                }.getType();
                ResponceData responceData = new Gson().fromJson(response, infoType);

                if (responceData != null && (responceData.statuscode == 1 || responceData.statuscode == 2)) {

                    if (responceData.meta_values != null && responceData.meta_values.addDatas != null && !responceData.meta_values.addDatas.isEmpty()) {

                        Debug.e(TAG, "adData::::" + responceData.meta_values.addDatas.size());

                        // The carousel is shown only for more than three entries. With three or
                        // fewer, the default strip is shown and the carousel is hidden.
                        if (responceData.meta_values.addDatas.size() > 3) {
                            ll_default_ads.setVisibility(View.INVISIBLE);
                            ll_ads.setVisibility(View.VISIBLE);
                            Debug.e(TAG, "adData::IN::" + adData.size());
                            adData.clear();
                            adData.addAll(responceData.meta_values.addDatas); // Image Add
                            adsAdapterHorizontal.addAll(adData);
                            list_ads.setAdapter(adsAdapterHorizontal);
                            // Starts near the middle of the int range, aligned to the list size by
                            // Utils.roundToNearestMultiple, so the carousel has room to scroll in
                            // both directions.
                            count = Utils.roundToNearestMultiple(Integer.MAX_VALUE / 2, adData.size());
                            list_ads.scrollToPosition(count);
                            autoScroll();

                        } else {
                            Debug.e(TAG, "adData::OUT::" + adData.size());
                            ll_default_ads.setVisibility(View.VISIBLE);
                            ll_ads.setVisibility(View.GONE);
                        }

                        adData.clear();
                        adData.addAll(responceData.meta_values.addDatas); // Image Add
                        adsAdapterHorizontal.addAll(adData);
                        list_ads.setAdapter(adsAdapterHorizontal);
                        count = Utils.roundToNearestMultiple(Integer.MAX_VALUE / 2, adData.size());
                        list_ads.scrollToPosition(count);
                        autoScroll();


                        // The first three server entries fill the fixed slots, each with its name,
                        // image and package tag. A slot without an entry falls back to its bundled
                        // app.
                        if (responceData.meta_values.addDatas.size() >= 1) {
                            //Change text
                            txt_moreapps_1.setText(responceData.meta_values.addDatas.get(0).name);
                            // Set Image for More App 1
                            imageLoader.displayImage(responceData.meta_values.addDatas.get(0).image, img_moreapps_1);
                            img_moreapps_1.setTag(responceData.meta_values.addDatas.get(0).package_name);
                            txt_moreapps_1.setTag(responceData.meta_values.addDatas.get(0).package_name);
                        } else {
                            // Set Default image for More App 1
                            img_moreapps_1.setImageResource(R.drawable.app_image_1);
                            img_moreapps_1.setTag(getString(R.string.moreapps_package_1));
                            txt_moreapps_1.setText(R.string.moreapps_1);
                            txt_moreapps_1.setTag(getString(R.string.moreapps_package_1));
                        }

                        if (responceData.meta_values.addDatas.size() >= 2) {
                            // Change text
                            txt_moreapps_2.setText(responceData.meta_values.addDatas.get(1).name);
                            // Set Image for More App 2
                            imageLoader.displayImage(responceData.meta_values.addDatas.get(1).image, img_moreapps_2);
                            img_moreapps_2.setTag(responceData.meta_values.addDatas.get(1).package_name);
                            txt_moreapps_2.setTag(responceData.meta_values.addDatas.get(1).package_name);
                        } else {
                            // Set Default image for More App 2
                            img_moreapps_2.setImageResource(R.drawable.app_image_2);
                            img_moreapps_2.setTag(getString(R.string.moreapps_package_2));
                            txt_moreapps_2.setText(R.string.moreapps_2);
                            txt_moreapps_2.setTag(getString(R.string.moreapps_package_2));
                        }

                        if (responceData.meta_values.addDatas.size() >= 3) {
                            txt_moreapps_3.setText(responceData.meta_values.addDatas.get(2).name);
                            // Set Image for More App 3
                            imageLoader.displayImage(responceData.meta_values.addDatas.get(2).image, img_moreapps_3);
                            img_moreapps_3.setTag(responceData.meta_values.addDatas.get(2).package_name);
                            txt_moreapps_3.setTag(responceData.meta_values.addDatas.get(2).package_name);
                        } else {
                            // Set Default image for More App 3
                            img_moreapps_3.setImageResource(R.drawable.app_image_3);
                            img_moreapps_3.setTag(getString(R.string.moreapps_package_3));
                            txt_moreapps_3.setText(R.string.moreapps_3);
                            txt_moreapps_3.setTag(getString(R.string.moreapps_package_3));
                        }
                    } else {
                        img_moreapps_1.setImageResource(R.drawable.app_image_1);
                        img_moreapps_1.setTag(getString(R.string.moreapps_package_1));
                        txt_moreapps_1.setText(R.string.moreapps_1);
                        txt_moreapps_1.setTag(getString(R.string.moreapps_package_1));

                        img_moreapps_2.setImageResource(R.drawable.app_image_2);
                        img_moreapps_2.setTag(getString(R.string.moreapps_package_2));
                        txt_moreapps_2.setText(R.string.moreapps_2);
                        txt_moreapps_2.setTag(getString(R.string.moreapps_package_2));

                        img_moreapps_3.setImageResource(R.drawable.app_image_3);
                        img_moreapps_3.setTag(getString(R.string.moreapps_package_3));
                        txt_moreapps_3.setText(R.string.moreapps_3);
                        txt_moreapps_3.setTag(getString(R.string.moreapps_package_3));

                    }
                } else {
                    img_moreapps_1.setImageResource(R.drawable.app_image_1);
                    img_moreapps_1.setTag(getString(R.string.moreapps_package_1));
                    txt_moreapps_1.setText(R.string.moreapps_1);
                    txt_moreapps_1.setTag(getString(R.string.moreapps_package_1));

                    img_moreapps_2.setImageResource(R.drawable.app_image_2);
                    img_moreapps_2.setTag(getString(R.string.moreapps_package_2));
                    txt_moreapps_2.setText(R.string.moreapps_2);
                    txt_moreapps_2.setTag(getString(R.string.moreapps_package_2));

                    img_moreapps_3.setImageResource(R.drawable.app_image_3);
                    img_moreapps_3.setTag(getString(R.string.moreapps_package_3));
                    txt_moreapps_3.setText(R.string.moreapps_3);
                    txt_moreapps_3.setTag(getString(R.string.moreapps_package_3));
                }
            } else if (isOnline) {
                img_moreapps_1.setImageResource(R.drawable.app_image_default);
                txt_moreapps_1.setText(R.string.moreapps_default);

                img_moreapps_2.setImageResource(R.drawable.app_image_default);
                txt_moreapps_2.setText(R.string.moreapps_default);

                img_moreapps_3.setImageResource(R.drawable.app_image_default);
                txt_moreapps_3.setText(R.string.moreapps_default);
            } else {
                img_moreapps_1.setImageResource(R.drawable.app_image_1);
                img_moreapps_1.setTag(getString(R.string.moreapps_package_1));
                txt_moreapps_1.setText(R.string.moreapps_1);
                txt_moreapps_1.setTag(getString(R.string.moreapps_package_1));

                img_moreapps_2.setImageResource(R.drawable.app_image_2);
                img_moreapps_2.setTag(getString(R.string.moreapps_package_2));
                txt_moreapps_2.setText(R.string.moreapps_2);
                txt_moreapps_2.setTag(getString(R.string.moreapps_package_2));

                img_moreapps_3.setImageResource(R.drawable.app_image_3);
                img_moreapps_3.setTag(getString(R.string.moreapps_package_3));
                txt_moreapps_3.setText(R.string.moreapps_3);
                txt_moreapps_3.setTag(getString(R.string.moreapps_package_3));
            }
        } else {
            // Without a connection, the bundled apps and their packages are shown regardless of
            // the cache.
            img_moreapps_1.setImageResource(R.drawable.app_image_1);
            img_moreapps_1.setTag(getString(R.string.moreapps_package_1));
            txt_moreapps_1.setText(R.string.moreapps_1);
            txt_moreapps_1.setTag(getString(R.string.moreapps_package_1));

            img_moreapps_2.setImageResource(R.drawable.app_image_2);
            img_moreapps_2.setTag(getString(R.string.moreapps_package_2));
            txt_moreapps_2.setText(R.string.moreapps_2);
            txt_moreapps_2.setTag(getString(R.string.moreapps_package_2));

            img_moreapps_3.setImageResource(R.drawable.app_image_3);
            img_moreapps_3.setTag(getString(R.string.moreapps_package_3));
            txt_moreapps_3.setText(R.string.moreapps_3);
            txt_moreapps_3.setTag(getString(R.string.moreapps_package_3));
        }
    }

    /**
     * Closes and forgets the rate dialog so that the next rateusDialog call starts from an empty
     * field.
     */
    private void dismissAlertDialog() {
        try {
            if (materialDialog != null) {
                if (materialDialog.isShowing()) {
                    materialDialog.dismiss();
                }
                materialDialog.cancel();
                materialDialog = null;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Opens the camera with a spinner and writes the photo to a fresh file. The CAMERA_PICTURE
     * result is handled in onActivityResult, which sends that file to crop.
     */
    public void Image_From_Camera() {
        try {
            setProgress(true);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

            intent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
            // The file is stored in the field before launch because the camera's result carries no
            // path back.
            fileUri = Utils.getOutputCameraFile(); // create a file to save the image

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N on, the file is shared through the FileProvider
                Debug.e(TAG, "SDK >= N " + Build.VERSION_CODES.N);
                // Passing a file URI to another app throws on API 24 and later, so a content URI
                // is used. Its authority must match the provider declared as package name +
                // ".provider".
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", fileUri));
            } else {
                // For older SDK version.
                Debug.e(TAG, "SDK: " + Build.VERSION.SDK_INT);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileUri));  //Location where the camera app saves images
            }
            startActivityForResult(intent, Constant.CAMERA_PICTURE);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Opens a picker for any image type. The chosen URI is resolved to a file path in
     * onActivityResult under GALLERY_PICTURE.
     */
    public void Image_From_Gallery() {
        try {
            setProgress(true);
            Intent i = new Intent();
            i.setType("image/*");
            i.setAction(Intent.ACTION_PICK);
            i.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivityForResult(i, Constant.GALLERY_PICTURE);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * CropActivity reports back under CROP_BG_PICTURE, with the result path in "cropp_path".
     */
    public void Crop_Image(String imagePath) {
        Intent cropIntent = new Intent(this, CropActivity.class);
        cropIntent.putExtra("image_path", imagePath);
        startActivityForResult(cropIntent, Constant.CROP_BG_PICTURE);
    }

    /**
     * Opens DashActivity with the cropped image and marks that the app has started. An empty path
     * shows the missing-picture toast instead.
     */
    private void Start_Dashboard(String cropp_path) {
        setProgress(true);
        if (cropp_path != null && cropp_path.length() != 0) {
            Debug.e(TAG, "cropp_path::" + cropp_path);
            isStartApp = true;
            Intent in = new Intent(getActivity(), DashActivity.class);
            in.putExtra("counter", true);
            in.putExtra("image_uri", cropp_path);
            // The FINISH request lets onActivityResult close this screen when DashActivity returns
            // RESULT_OK.
            startActivityForResult(in, Constant.FINISH);
        } else {
            alert.showAlertToast(getActivity(), getString(R.string.Picture_not_exist_in_memory_card));
        }
    }

    // To Show progressdialog
    private void setProgress(final boolean isShow) {
        // Reuses a single lazily created dialog. The theme color is parsed before run(), so an
        // invalid color string leaves the spinner hidden.
        try {
            if (isShow) {
                if (materialProgressDialog == null) {
                    materialProgressDialog = new MaterialProgressDialog(getActivity());
                }
                int currentThemeColor = Color.parseColor(Utils.getPref(getActivity(), "APP_COLOR_THEME", "#3DA8F9"));
                materialProgressDialog.setLoaderColor(currentThemeColor);
                materialProgressDialog.run();
            } else {
                if (materialProgressDialog != null)
                    materialProgressDialog.ClosePD();
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Every result first closes the spinner opened by the launching method, then is routed by
     * request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Debug.e("OK", "OKKKKKKKKK");
        setProgress(false);
        try {
            if (requestCode == Constant.FINISH) {
                // RESULT_OK from DashActivity closes this screen. Any other result calls
                // processAd() and the user stays here.
                if (resultCode == RESULT_OK) {
                    getActivity().finish();
                } else {
                    processAd();
                }
            } else if (requestCode == Constant.REQ_CODE_SETTING) {
                // Returning from settings schedules the connection check again with the usual 2 s
                // delay.
                handler.removeCallbacks(checkConnection);
                handler.postDelayed(checkConnection, 2000);
            } else if (requestCode == Constant.CROP_BG_PICTURE) {
                setProgress(false);
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    if (data.getExtras().containsKey("cropp_path")) {
                        String cropp_path = data.getStringExtra("cropp_path");
                        Debug.e(TAG, "cropp_path-->" + cropp_path);
                        // "finish" is a signal value from CropActivity meaning that no dashboard
                        // should be opened.
                        if (!cropp_path.equals("finish")) {
                            Start_Dashboard(cropp_path);
                        }
                    }
                }
            } else if (requestCode == Constant.CAMERA_PICTURE) {
                if (resultCode == RESULT_OK) {
                    Log.e("data", "check" + fileUri);
                    // fileUri comes from the field, restored in onCreate when needed. Converting
                    // it to a URI and back yields its path for the crop screen.
                    Uri tmp_fileUri = Uri.fromFile(fileUri);
                    Log.e("data", "check" + tmp_fileUri);
                    Crop_Image(tmp_fileUri.getPath());
                }
            } else if (requestCode == Constant.GALLERY_PICTURE) {
                if (resultCode == RESULT_OK) {
                    // Cleared first so that an older camera file is never cropped in place of a
                    // failed gallery pick.
                    fileUri = null;
                    if (data != null && data.getData() != null) {
                        Uri tmp_fileUri = data.getData();
                        Debug.e(TAG, "tmp_fileUri : " + tmp_fileUri.getPath());
                        String selectedImagePath = UriHelper.getPath(getActivity(), tmp_fileUri);
                        if (selectedImagePath != null && selectedImagePath.length() != 0) {
                            Debug.e(TAG, "selectedImagePath : " + selectedImagePath);
                            // fileUri is only set when the picked URI resolves to a non-empty
                            // path. Otherwise nothing is cropped and the missing-picture toast
                            // shows.
                            fileUri = new File(selectedImagePath);
                            Debug.e(TAG, "fileUri : " + fileUri.getAbsolutePath());
                        }
                    }
                    if (fileUri != null) {
                        Crop_Image(fileUri.getAbsolutePath());
                    } else {
                        alert.showAlertToast(getActivity(), getString(R.string.Picture_not_exist_in_memory_card));
                    }
                }
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    private Boolean deleteImage(String file_name) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // app-private "imageDir" directory
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        Boolean res = false;
        try {
            File f = new File(directory, file_name + ".png");
            res = f.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Turns taps and long presses on carousel children into position callbacks, using a
     * GestureDetector to tell a tap apart from a scroll.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        private OnItemClickListener mListener;

        GestureDetector mGestureDetector;

        public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
            mListener = listener;
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true on tap-up is the signal that onInterceptTouchEvent reads as a
                    // completed single tap.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press over empty space finds no child and reports nothing.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && mListener != null) {
                        mListener.onLongItemClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        /**
         * Reports a click only when the gesture detector confirms a tap over a child. Returning
         * true then claims the event, and every other event passes through so the list can still
         * scroll.
         */
        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            View childView = view.findChildViewUnder(e.getX(), e.getY());
            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
                return true;
            }
            return false;
        }

        /**
         * Empty because this listener reports clicks from onInterceptTouchEvent and never tracks a
         * gesture of its own.
         */
        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        /**
         * Callback pair given the touched child view and its adapter position; in this activity
         * the position is a repeated carousel index.
         */
        public interface OnItemClickListener {
            void onItemClick(View view, int position);

            void onLongItemClick(View view, int position);
        }
    }

}
