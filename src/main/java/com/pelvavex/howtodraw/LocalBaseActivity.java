/*
 * Provides ads and storage-permission checks to the activities that extend it: a banner inside a
 * LinearLayout, interstitial ads, and the read/write permission request. Banner work starts in
 * startLoadAdd(int), which finds the layout, checks the Utils gating preferences and posts a
 * delayed runnable. loadAdd then either shows a shared ad view from AddUtils, polling until it is
 * ready, or builds its own AdMob banner; that banner falls back to a plain banner size and then to
 * a Facebook banner when loading fails. The handler, the three runnables and the flags isAdloaded,
 * isHide and isHideUnhideStop are shared across these methods, and removeAd, clearAdView and
 * onDestroy cancel all three runnables before views are cleared. Interstitials come either from
 * processAd, which loads one behind a progress dialog, or from a static preloaded ad that is shown
 * before an intent is started or the activity is finished.
 */
package com.pelvavex.howtodraw;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.android.dialog.AlertDialogManager;
import com.android.utils.AddUtils;
import com.android.utils.ChangeConstants;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelvavex.photosuit.R;

public class LocalBaseActivity  extends AppCompatActivity {

    public String TAG = "LocalBaseActivity";
    /**
     * Used only by openReadWritePermissionDialog, once the platform will no longer show its own
     * permission prompt.
     */
    public AlertDialogManager alert = new AlertDialogManager();
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity, which for an activity is the main thread; every runnable below touches
     * views and depends on this.
     */
    public Handler handler = new Handler();
    /********************** Google Ad ******************/
    private AdView mAdmobAdView;
    /**
     * Allows one retry after a failed banner load. Both the AdMob and the Facebook listeners read
     * this flag, and no code in this class sets it back to false.
     */
    private boolean isRetry = false;
    private com.facebook.ads.AdView mFbAdView;
    /**
     * Container for whichever banner is current. It is set once, by startLoadAdd(int) or lazily
     * from R.id.adLayout, and every use checks it for null because findViewById can return null.
     */
    protected LinearLayout addLayout;
    /**
     * Posted by startLoadAdd(int) after Constant.add_delay. Connectivity is checked again when it
     * runs, because the network can drop during the delay.
     */
    protected Runnable startLoadAdd = new Runnable() {

        @Override
        public void run() {
            if (Utils.isInternetConnected(getActivity())) {
                loadAdd();
            }
        }
    };

    /**
     * One polling step. loadAdd reposts this every Constant.add_delay while the shared AddUtils ad
     * is not ready, and each run calls loadAdd again, so polling ends only when the ad is ready,
     * the device is offline, or the callbacks are removed.
     */
    protected Runnable waitforloadAD = new Runnable() {
        @Override
        public void run() {
            loadAdd();
        }
    };

    /**
     * True once the current banner has reported a successful load. rotateAd only acts while it is
     * true.
     */
    protected boolean isAdloaded = false;
    /**
     * Holds the current phase of hideUnhideAd; true means the banner was last hidden by the cycle.
     */
    protected boolean isHide = true;
    /**
     * Copied from the "rotate_data" preference. When true, hideUnhideAd only makes the banner
     * visible and never hides it.
     */
    protected boolean isHideUnhideStop = false;
    /**
     * Runs a two-step hide-then-show cycle. With isHide false, one run hides the layout, sets
     * isHide to true and reposts itself after Constant.AD_START. The next run sees isHide true,
     * shows the layout again and does not repost, so the cycle stops after one gap.
     */
    protected Runnable hideUnhideAd = new Runnable() {
        @Override
        public void run() {
            // In stop mode the banner is forced visible and nothing is rescheduled.
            if (isHideUnhideStop) {
                isHide = false;
                if (addLayout != null && addLayout.getVisibility() == View.GONE) {
                    addLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (!isHide) {
                    isHide = true;
                    if (addLayout != null && addLayout.getVisibility() == View.VISIBLE) {
                        addLayout.setVisibility(View.GONE);
                    }
                    handler.postDelayed(hideUnhideAd, Constant.AD_START);
                } else {
                    isHide = false;
                    if (addLayout != null && addLayout.getVisibility() == View.GONE) {
                        addLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * Returns this activity typed as FragmentActivity; every Utils and AddUtils call in the class
     * receives it as its context.
     */
    public FragmentActivity getActivity() {
        return this;
    }

    /*********************************************************
     * Start Google addmob AD
     */
    protected void loadBannerAd() {

        // Returns without doing anything when offline or when no layout has been found, so callers
        // can invoke it at any time.
        if (!Utils.isInternetConnected(getActivity())) {
            return;
        }
        if (addLayout == null) {
            return;
        }
        try {
            // With "reload_ad_view" set, the activity builds and owns an AdMob banner, and only
            // rebuilds it when none exists or the last one did not load. Otherwise the shared view
            // held by AddUtils is placed in the layout.
            if (Utils.getPref(getActivity(), "reload_ad_view", false)) {
                if (mAdmobAdView == null || !isAdloaded) {
                    loadGoogleBannerAdd(false);
                }
            } else {
                Debug.e(TAG, "AddUtils.getAdView Call");
                // Previous children are removed first so the shared ad view is never added twice
                // to the same layout.
                addLayout.removeAllViews();
                addLayout.setVisibility(View.VISIBLE);
                addLayout.addView(AddUtils.getAdView(getActivity()));
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }

    }

    /**
     * Builds a fresh AdMob banner, starts its request and puts it in the layout straight away; the
     * outcome arrives in adGoogleListener. isretry selects the fixed BANNER size in place of
     * SMART_BANNER for the second attempt.
     */
    private void loadGoogleBannerAdd(boolean isretry) {
        Debug.e(TAG, "loadGoogleBannerAdd Call");
        // Cleared before the request so rotateAd and loadBannerAd treat the banner as not yet
        // loaded until onAdLoaded fires.
        isAdloaded = false;
        if (addLayout == null) {
            addLayout = (LinearLayout) findViewById(R.id.adLayout);
            try {
                // Software rendering for the ad layout on API 21 and Nexus devices
                boolean isLollipop = Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP;
                boolean isNexus = Build.MODEL.toLowerCase().contains("nexus");
                if (isLollipop || isNexus) {
                    addLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
        // The old view is destroyed before the field is replaced, so only one AdMob banner request
        // is live at a time.
        if (mAdmobAdView != null) {
            mAdmobAdView.destroy();
        }
        mAdmobAdView = new AdView(getActivity());
        mAdmobAdView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        if (isretry) {
            mAdmobAdView.setAdSize(AdSize.BANNER);
        } else {
            mAdmobAdView.setAdSize(AdSize.SMART_BANNER);
        }
        mAdmobAdView.setAdListener(adGoogleListener);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(ChangeConstants.TEST_AD_DEVICE_ID_1)
                .addTestDevice(ChangeConstants.TEST_AD_DEVICE_ID_2)
                .addTestDevice(ChangeConstants.TEST_AD_DEVICE_ID_3).build();
        mAdmobAdView.loadAd(adRequest);
        // The view goes into the layout before it has loaded; a failed load later empties the
        // layout or replaces the view with another banner.
        if (addLayout != null) {
            addLayout.removeAllViews();
            addLayout.addView(mAdmobAdView);
            if (addLayout.getVisibility() == View.GONE) {
                addLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles banner results. A failure retries AdMob once with the plain banner size and then
     * switches to Facebook. For example, first call SMART_BANNER fails, isRetry becomes true and
     * BANNER is tried; if that also fails, the Facebook banner is loaded.
     */
    private AdListener adGoogleListener = new AdListener() {

        @Override
        @SuppressLint("Range")
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            try {
                isAdloaded = false;
                // Destroyed and nulled so loadBannerAd sees no banner and a later call can build a
                // new one.
                if (mAdmobAdView != null) {
                    mAdmobAdView.destroy();
                    mAdmobAdView = null;
                }
                if (!isRetry) {
                    isRetry = true;
                    loadGoogleBannerAdd(true);
                } else {
                    if (addLayout != null) {
                        addLayout.removeAllViews();
                        loadFacebookBannerAdd(false);
                    }
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            try {
                isAdloaded = true;
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }
    };

    /**
     * Facebook counterpart of loadGoogleBannerAdd, reached after both AdMob attempts fail. It uses
     * the same lazy layout lookup, load-then-attach order and isAdloaded handling.
     */
    public void loadFacebookBannerAdd(boolean isretry) {
        Debug.e(TAG, "loadFacebookBannerAdd Call");
        isAdloaded = false;
        // Same lazy lookup as the AdMob path. The layer change only happens when API level is
        // exactly 21 or the model name contains "nexus".
        if (addLayout == null) {
            addLayout = (LinearLayout) findViewById(R.id.adLayout);
            try {
                boolean isLollipop = Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP;
                boolean isNexus = Build.MODEL.toLowerCase().contains("nexus");
                if (isLollipop || isNexus) {
                    addLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }

        // Tablets use the 90-pixel-high size on both attempts. On phones the first attempt uses
        // BANNER_HEIGHT_50 and the retry uses BANNER_320_50.
        final boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        if (isretry) {
            mFbAdView = new com.facebook.ads.AdView(getActivity(),"YOUR_FACEBOOK_BANNER_PLACEMENT_ID",
                    (isTablet) ? com.facebook.ads.AdSize.BANNER_HEIGHT_90 : com.facebook.ads.AdSize.BANNER_320_50);
        } else {
            mFbAdView = new com.facebook.ads.AdView(getActivity(),"YOUR_FACEBOOK_BANNER_PLACEMENT_ID",
                    (isTablet) ? com.facebook.ads.AdSize.BANNER_HEIGHT_90 : com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        }
        mFbAdView.setAdListener(adFacebookListener);
        mFbAdView.loadAd();
        if (addLayout != null) {
            addLayout.removeAllViews();
            addLayout.addView(mFbAdView);
            if (addLayout.getVisibility() == View.GONE) {
                addLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles Facebook banner results: one retry, then the layout is emptied and set to GONE.
     */
    com.facebook.ads.AdListener adFacebookListener = new com.facebook.ads.AdListener() {
        @Override
        @SuppressLint("Range")
        public void onError(Ad ad, AdError adError) {
            try {
                isAdloaded = false;
                if (mFbAdView != null) {
                    mFbAdView.destroy();
                    mFbAdView = null;
                }
                // This is the same isRetry the AdMob listener set, so when Facebook is reached
                // after two AdMob failures it is already true, and a Facebook error hides the
                // layout without a second Facebook attempt.
                if (!isRetry) {
                    isRetry = true;
                    loadFacebookBannerAdd(true);
                } else {
                    if (addLayout != null) {
                        addLayout.removeAllViews();
                        if (addLayout.getVisibility() == View.VISIBLE) {
                            addLayout.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            try {
                isAdloaded = true;
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }

        @Override
        public void onAdClicked(Ad ad) {

        }
    };

    /**
     * Entry point for subclasses. It records the rotate preference, finds the layout by the given
     * id, and either schedules startLoadAdd after Constant.add_delay or removes any ad when the
     * Utils checks disallow ads or the device is offline.
     */
    public void startLoadAdd(int layout) {
        isHideUnhideStop(Utils.getPref(getActivity(), "rotate_data", false));
        if (addLayout == null) {
            addLayout = (LinearLayout) findViewById(layout);
            try {
                // Unlike the two banner loaders, which test for API level exactly 21, this test
                // matches API 21 and every later level.
                boolean isLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
                boolean isNexus = Build.MODEL.toLowerCase().contains("nexus");
                if (isLollipop || isNexus) {
                    addLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
        try {
            if (Utils.checkForAdLoad(getActivity())) {
                if (Utils.IsAccountDisabled(getActivity()) || Utils.IsAdViewDisabled(getActivity()) || !Utils.isInternetConnected(getActivity())) {
                    removeAd();
                } else {
                    // Any pending run is removed first, so repeated calls leave at most one
                    // scheduled load.
                    handler.removeCallbacks(startLoadAdd);
                    handler.postDelayed(startLoadAdd, Constant.add_delay);
                }
            } else {
                removeAd();
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Picks the banner source. When "reload_ad_view" is set it goes straight to loadBannerAd.
     * Otherwise it shows the shared AddUtils ad once that ad is ready, or hides the layout, asks
     * AddUtils to load and schedules waitforloadAD to check again.
     */
    protected void loadAdd() {

        if (!Utils.isInternetConnected(getActivity())) {
            return;
        }
        // Clears any pending poll so that this call and a queued waitforloadAD never both post a
        // further poll.
        handler.removeCallbacks(waitforloadAD);
        if (Utils.getPref(getActivity(), "reload_ad_view", false)) {
            loadBannerAd();
        } else {
            if (AddUtils.isAdloaded(getActivity())) {
                loadBannerAd();
                isAdloaded = true;
                handler.removeCallbacks(hideUnhideAd);
                // Starts the hide-then-show cycle of hideUnhideAd after Constant.AD_START,
                // replacing any cycle already queued.
                handler.postDelayed(hideUnhideAd, Constant.AD_START);
            } else {
                // The layout stays GONE while the shared ad loads, so no empty banner space is
                // shown during polling.
                isAdloaded = false;
                if (addLayout != null) {
                    if (addLayout.getVisibility() == View.VISIBLE) {
                        addLayout.setVisibility(View.GONE);
                    }
                }
                AddUtils.checkForloadAdd(getActivity());
                handler.postDelayed(waitforloadAD, Constant.add_delay);
            }
        }
    }

    /**
     * Setter for the stop flag read by hideUnhideAd; it is called with the "rotate_data"
     * preference before each cycle.
     */
    protected void isHideUnhideStop(boolean isStop) {
        isHideUnhideStop = isStop;
    }

    /**
     * Called by subclasses to briefly hide and then show a loaded banner. The counter is increased
     * on every call that has a loaded banner, and Utils.canShowRotateAd decides whether this call
     * actually runs the cycle.
     */
    public void rotateAd() {

        try {
            Debug.e(TAG, "rotateAd Call");
            if (addLayout != null && isAdloaded) {
                Debug.e(TAG, "rotateAd Call with add loaded");
                Utils.incrementRotateAdCounter(getActivity());
                if (!Utils.canShowRotateAd(getActivity())) {
                    return;
                }
                // The stop flag is read again so a changed "rotate_data" preference applies to
                // this cycle.
                isHideUnhideStop(Utils.getPref(getActivity(), "rotate_data", false));
                Debug.e(TAG, "canShowRotateAd Now");
                // Forces the first run of hideUnhideAd into its hide branch, so the cycle is hide,
                // wait Constant.AD_START, show. In stop mode the run only ensures the banner is
                // visible.
                isHide = false;
                handler.removeCallbacks(hideUnhideAd);
                handler.post(hideUnhideAd);
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Cancels all scheduled banner work. Only when "reload_ad_view" is off does it also empty the
     * layout, using GONE when visiblitygone is true and INVISIBLE otherwise; INVISIBLE keeps the
     * layout's space.
     */
    public void clearAdView(boolean visiblitygone) {
        try {
            handler.removeCallbacks(startLoadAdd);
            handler.removeCallbacks(waitforloadAD);
            handler.removeCallbacks(hideUnhideAd);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        try {
            // In "reload_ad_view" mode the activity's own AdMob banner is left in place; only the
            // scheduled runnables are cancelled.
            if (!Utils.getPref(getActivity(), "reload_ad_view", false)) {
                if (addLayout != null) {
                    addLayout.removeAllViews();
                    if (visiblitygone) {
                        if (addLayout.getVisibility() == View.VISIBLE) {
                            addLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (addLayout.getVisibility() == View.VISIBLE) {
                            addLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Turns the banner off. It cancels all three runnables, empties and hides the layout, destroys
     * the shared AddUtils ad when it exists and is loaded, and destroys the AdMob banner. The
     * Facebook banner is only released in onDestroy.
     */
    public void removeAd() {
        try {
            handler.removeCallbacks(startLoadAdd);
            handler.removeCallbacks(waitforloadAD);
            handler.removeCallbacks(hideUnhideAd);
            if (addLayout != null) {
                addLayout.removeAllViews();
                if (addLayout.getVisibility() == View.VISIBLE) {
                    addLayout.setVisibility(View.GONE);
                }
            }
            try {
                if (AddUtils.isAdNotNull(getActivity()) && AddUtils.isAdloaded(getActivity())) {
                    AddUtils.addDestory(getActivity());
                }
                isAdloaded = false;
                if (mAdmobAdView != null) {
                    mAdmobAdView.destroy();
                    mAdmobAdView = null;
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Resumes whichever banners exist, calling the shared AddUtils ad only when it is both present
     * and loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (AddUtils.isAdNotNull(getActivity())) {
                if (AddUtils.isAdloaded(getActivity())) {
                    AddUtils.resumeAdd(getActivity());
                }
            }
            if (mAdmobAdView != null) {
                mAdmobAdView.resume();
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Pauses the banners before super.onPause, mirroring onResume.
     */
    @Override
    protected void onPause() {
        try {
            if (AddUtils.isAdNotNull(getActivity())) {
                if (AddUtils.isAdloaded(getActivity())) {
                    AddUtils.pauseAdd(getActivity());
                }
            }
            if (mAdmobAdView != null) {
                mAdmobAdView.pause();
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        super.onPause();
    }

    /**
     * Callbacks are removed first so no runnable can run against views that are about to be
     * destroyed; the progress dialog is also dismissed so it is not left attached to a finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        try {
            handler.removeCallbacks(startLoadAdd);
            handler.removeCallbacks(waitforloadAD);
            handler.removeCallbacks(hideUnhideAd);
            showAdProgress(false);
            if (mAdmobAdView != null) {
                mAdmobAdView.destroy();
                mAdmobAdView = null;
            }
            if (mFbAdView != null) {
                mFbAdView.destroy();
                mFbAdView = null;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        super.onDestroy();
    }

    //******************************* Start Interstitial AD **************
    protected InterstitialAd interstitialGoogleAd;
    /**
     * Static, so one preloaded interstitial is shared by every activity extending this class. It
     * is created with the context of whichever activity preloaded it.
     */
    private static InterstitialAd interstitialGooglePreLoadAd;

    /**
     * Runs processAd directly when "show_progress" is set. Otherwise it runs processAd only when
     * "direct_position" is 0 (default 5) and the account, ad-view and connectivity checks pass;
     * any other position leaves interstitials to processDirectAd.
     */
    public void CheckProcessAd() {
        if (Utils.getPref(getActivity(), "show_progress", false)) {
            processAd();
        } else {
            if (Utils.checkForAdLoad(getActivity())) {
                if (!Utils.IsAccountDisabled(getActivity()) && !Utils.IsAdViewDisabled(getActivity())) {
                    if (Utils.isInternetConnected(getActivity())) {
                        int directPosition = Utils.getPref(getActivity(), "direct_position", 5);
                        if (directPosition == 0) {
                            processAd();
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the given intent for a result, possibly after showing the preloaded interstitial.
     * Every branch starts the intent when it is non-null, either at once or in onAdClosed. If no
     * error is thrown, a non-null intent is started exactly once.
     */
    @SuppressLint("Range")
    public void processDirectAd(final Activity activity, final Intent intent, final int requestCode) {
        try {
            if (Utils.getPref(getActivity(), "show_progress", false)) {
                if (intent != null) {
                    activity.startActivityForResult(intent, requestCode);
                }
            } else {
                if (Utils.checkForAdLoad(getActivity())) {
                    if (!Utils.IsAccountDisabled(getActivity()) && !Utils.IsAdViewDisabled(getActivity())) {
                        if (!Utils.isInternetConnected(getActivity())) {
                            if (intent != null) {
                                activity.startActivityForResult(intent, requestCode);
                            }
                        } else {
                            // Position 0 means interstitials are handled by CheckProcessAd, so the
                            // intent is simply started.
                            int directPosition = Utils.getPref(getActivity(), "direct_position", 5);
                            if (directPosition == 0) {
                                if (intent != null) {
                                    activity.startActivityForResult(intent, requestCode);
                                }
                            } else {
                                // The counter is increased before Utils.canShowDirectAd is
                                // checked, so each launch counts whether or not an ad is shown.
                                Utils.incrementDirectAdCounter(getActivity());
                                if (!Utils.canShowDirectAd(getActivity())) {
                                    // When no ad is due, a new preload is started if the reference
                                    // is null (cleared by a failed load) or the existing ad is
                                    // neither loaded nor loading; a pending or ready ad is kept.
                                    if (interstitialGooglePreLoadAd != null && !interstitialGooglePreLoadAd.isLoaded() && !interstitialGooglePreLoadAd.isLoading()) {
                                        preloadGoogleInterstitialAd();
                                    } else if (interstitialGooglePreLoadAd == null) {
                                        preloadGoogleInterstitialAd();
                                    }
                                    if (intent != null) {
                                        activity.startActivityForResult(intent, requestCode);
                                    }
                                } else {
                                    // When an ad is due and ready, the counter is reset and the ad
                                    // shown. Its listener is replaced so that closing it preloads
                                    // the next ad and then starts the intent. If an ad is due but
                                    // not ready, the intent starts at once and no preload is
                                    // started here.
                                    if (interstitialGooglePreLoadAd != null && interstitialGooglePreLoadAd.isLoaded()) {
                                        Debug.e(TAG, "interstitialAd Already Loaded");
                                        Utils.resetAdCounter(getActivity());
                                        interstitialGooglePreLoadAd.show();
                                        interstitialGooglePreLoadAd.setAdListener(new AdListener() {
                                            @Override
                                            public void onAdClosed() {
                                                super.onAdClosed();
                                                preloadGoogleInterstitialAd();
                                                if (intent != null) {
                                                    activity.startActivityForResult(intent, requestCode);
                                                }
                                            }
                                        });
                                    } else if (intent != null) {
                                        activity.startActivityForResult(intent, requestCode);
                                    }
                                }
                            }
                        }
                    } else {
                        if (intent != null) {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    }
                } else {
                    if (intent != null) {
                        activity.startActivityForResult(intent, requestCode);
                    }
                }
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Warms the shared interstitial under the same conditions processDirectAd uses for showing
     * one: "show_progress" off, ads allowed, online and "direct_position" not 0.
     */
    public void checkForStartPressPreInterstitialAd() {
        if (!Utils.getPref(getActivity(), "show_progress", false)) {
            if (Utils.checkForAdLoad(getActivity())) {
                if (!Utils.IsAccountDisabled(getActivity()) && !Utils.IsAdViewDisabled(getActivity())) {
                    if (Utils.isInternetConnected(getActivity())) {
                        int directPosition = Utils.getPref(getActivity(), "direct_position", 5);
                        if (directPosition != 0) {
                            preloadGoogleInterstitialAd();
                        }
                    }
                }
            }
        }
    }

    /**
     * Finishes the given activity, first showing the preloaded interstitial when it has loaded, in
     * which case finish happens in onAdClosed. No preference or counter is checked here, and no
     * new preload is started.
     */
    @SuppressLint("Range")
    public void checkForBackPressPreInterstitialAd(final Activity activity) {
        if (interstitialGooglePreLoadAd != null && interstitialGooglePreLoadAd.isLoaded()) {
            Debug.e(TAG, "interstitialAd Already Loaded");
            interstitialGooglePreLoadAd.show();
            interstitialGooglePreLoadAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    activity.finish();
                }
            });
        } else {
            activity.finish();
        }
    }


    /**
     * Replaces the shared interstitial with a new request on every call, dropping any earlier one.
     * A failed load sets the static field to null, which is how processDirectAd knows to request
     * again.
     */
    private void preloadGoogleInterstitialAd() {
        Debug.e(TAG, "preloadGoogleInterstitialAd  Call");
        interstitialGooglePreLoadAd = new InterstitialAd(getActivity());
        interstitialGooglePreLoadAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        interstitialGooglePreLoadAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    Debug.e(TAG, "preloadGoogleInterstitialAd New onAdLoaded");
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            @SuppressLint("Range")
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                try {
                    interstitialGooglePreLoadAd = null;
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            }
        });
        Debug.e(TAG, "preloadGoogleInterstitialAd  New Request");
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(ChangeConstants.TEST_AD_DEVICE_ID_1)
                .addTestDevice(ChangeConstants.TEST_AD_DEVICE_ID_2)
                .addTestDevice(ChangeConstants.TEST_AD_DEVICE_ID_3).build();
        interstitialGooglePreLoadAd.loadAd(adRequest);
    }

    /**
     * Counts an ad opportunity and, when Utils.canShowAd allows it, loads or shows an
     * interstitial. Both counters are increased before the check, so each call that passes the
     * account, ad-view and connectivity checks is counted even when no ad follows.
     */
    public void processAd() {
        try {
            if (Utils.checkForAdLoad(getActivity())) {
                if (!Utils.IsAccountDisabled(getActivity()) && !Utils.IsAdViewDisabled(getActivity())) {
                    if (Utils.isInternetConnected(getActivity())) {
                        Utils.incrementCommonCounter(getActivity());
                        Utils.incrementAdCounter(getActivity());
                        if (!Utils.canShowAd(getActivity())) {
                            return;
                        }
                        loadInterstitialAd();
                    }
                }
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Overridable hook; the default uses the AdMob interstitial, with any error only logged.
     */
    protected void loadInterstitialAd() {
        try {
            loadGoogleInterstitialAd();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Shows or dismisses the interstitial loading dialog. Showing only happens when
     * "show_progress" is set, and an existing dialog is reused.
     */
    private void showAdProgress(boolean show) {
        if (show) {
            try {
                if (Utils.getPref(getActivity(), "show_progress", false)) {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(Utils.GetDialogContext(getActivity()));
                        progressDialog.setMessage(getString(R.string.please_wait));
                        progressDialog.setTitle("");
                        progressDialog.setIndeterminate(true);
                        // With "rotate_data" set the user cannot cancel the dialog; it closes only
                        // when the ad loads, opens or fails.
                        if (Utils.getPref(getActivity(), "rotate_data", false)) {
                            progressDialog.setCancelable(false);
                        } else {
                            progressDialog.setCancelable(true);
                        }
                    }
                    progressDialog.show();
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } else {
            try {
                // The reference is cleared even when the dialog was cancelled, so the next show
                // builds a new one with the current settings.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Created by showAdProgress(true) and set to null again by showAdProgress(false).
     */
    private ProgressDialog progressDialog;

    /**
     * Shows the activity's own interstitial if it has already loaded. Otherwise it shows the
     * progress dialog, starts a new request, shows the ad as soon as it loads, and closes the
     * dialog on load, open or failure.
     */
    protected void loadGoogleInterstitialAd() {
        if (interstitialGoogleAd != null && interstitialGoogleAd.isLoaded()) {
            Debug.e(TAG, "interstitialAd Loaded");
            interstitialGoogleAd.show();
        } else {
            Debug.e(TAG, "interstitialAd Load");
            showAdProgress(true);
            interstitialGoogleAd = new InterstitialAd(this);
            interstitialGoogleAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(ChangeConstants.TEST_AD_DEVICE_ID_1)
                    .addTestDevice(ChangeConstants.TEST_AD_DEVICE_ID_2)
                    .addTestDevice(ChangeConstants.TEST_AD_DEVICE_ID_3).build();
            interstitialGoogleAd.loadAd(adRequest);
            // Every outcome of the request dismisses the progress dialog, so it cannot remain on
            // screen after a failure.
            interstitialGoogleAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    try {
                        showAdProgress(false);
                        if (interstitialGoogleAd.isLoaded()) {
                            interstitialGoogleAd.show();
                        }
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    try {
                        showAdProgress(false);
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    try {
                        showAdProgress(false);
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });

        }
    }

    /**
     * Asks for storage access in a fixed order: write, then read, then both together on the very
     * first request. shouldShowRequestPermissionRationale returns false both before the first
     * request and after the user has chosen not to be asked again, so the stored
     * "firstTimePermission" flag tells these cases apart; in the second case the app's own dialog
     * is shown.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void openReadWritePermissionDialog(int requestCode) {
        boolean firstTimePermission = Utils.getPref(getActivity(), "firstTimePermission", true);
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        } else if (firstTimePermission) {
            // First request: ask for both permissions at once
            Utils.setPref(getActivity(), "firstTimePermission", false);
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        } else {
            // Reached when the flag is already false and the platform gives no rationale for
            // either permission, so the platform prompt would not appear.
            alert.showReadWritePermissionDialog(getActivity());
        }
    }

    /**
     * Returns true below API 23, where storage permissions are granted at install time. From API
     * 23 on it returns true only when both write and read permissions are granted.
     */
    public boolean canReadWritePermission() {
        boolean retval = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            retval = true;
        } else {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                retval = false;
            } else if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                retval = false;
            } else {
                retval = true;
            }
        }
        return retval;
    }
}
