/*
 * Places banner ads in a container view, shows interstitial ads around navigation and checks
 * storage permissions for the activities built on it. Banner work starts when startLoadAdd posts a
 * delayed runnable on the shared handler. loadAdd then either builds an AdMob or Facebook banner
 * itself, when the reload_ad_view preference is set, or inserts the AddUtils ad view and polls
 * until AddUtils reports it loaded. The two banner listeners share isRetry and isAdloaded, so a
 * failed network hands over once to the other. Interstitials come either from a static preloaded
 * ad shown before starting or finishing an activity, or from a fresh per-activity load shown
 * behind a progress dialog. removeAd, clearAdView and onDestroy each cancel the pending runnables,
 * and onDestroy also destroys both banner views.
 */
package com.pelvavex.photosuit;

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

/**
 * Subclasses pass their container id to startLoadAdd and call the interstitial and rotation
 * methods where they choose; the lifecycle overrides pause, resume and release the ads along with
 * the activity.
 */
public class LocalBaseActivity extends AppCompatActivity {
    public String TAG = "LocalBaseActivity";
    public AlertDialogManager alert = new AlertDialogManager();

    /**
     * Created during construction on the main thread, so every runnable posted here runs on the UI
     * thread and may touch views; all three ad runnables share this one handler.
     */
    public Handler handler = new Handler();
    /**
     * Per-activity interstitial made by loadGoogleInterstitialAd; kept so a later call can show it
     * at once if it has finished loading.
     */
    protected InterstitialAd interstitialGoogleAd;
    /**
     * Built lazily by showAdProgress(true) and set to null on dismissal, so each wait builds a new
     * dialog from the current preferences.
     */
    private ProgressDialog progressDialog;
    private AdView mAdmobAdView;
    private com.facebook.ads.AdView mFbAdView;
    /**
     * Banner container; stays null until startLoadAdd or a banner loader looks it up, and callers
     * test it for null before use.
     */
    protected LinearLayout addLayout;
    /**
     * True while the current banner request may still fall back to the other network. The failing
     * listener clears it before calling the other loader with false, so a second failure ends the
     * chain.
     */
    private boolean isRetry = false;

    //Interstitial AD Preload
    private static InterstitialAd interstitialGooglePreLoadAd;

    /**
     * Returns this activity, letting the many helper calls pass getActivity() as both a context
     * and a FragmentActivity.
     */
    public FragmentActivity getActivity() {
        return this;
    }

    /**
     * Shows a banner, but only with a connection and a resolved container. With reload_ad_view
     * this class builds its own banner; without it the AddUtils view is placed. Exceptions are
     * logged and swallowed.
     */
    protected void loadBannerAd() {
        if (Utils.isInternetConnected(getActivity()) && addLayout != null) {
            try {
                if (Utils.getPref(getActivity(), "reload_ad_view", false)) {
                    // A new banner is requested only when no AdMob view exists or the last banner
                    // has not finished loading; a loaded AdMob banner is kept as is.
                    if (mAdmobAdView == null || !isAdloaded) {
                        // One draw picks the network, so the banners follow the server's ratio.
                        int randomAd = Utils.getRandomAd(getApplicationContext());
                        // A draw of 1 picks AdMob, 2 picks Facebook, and any other value falls
                        // back to AdMob; each first attempt passes true so a failure may hand over
                        // once.
                        if (randomAd == 1) {
                            loadGoogleBannerAdd(true);
                        } else if (randomAd == 2) {
                            loadFacebookBannerAdd(true);
                        } else {
                            loadGoogleBannerAdd(true);
                        }
                    }
                } else {
                    Debug.e(TAG, "AddUtils.getAdView Call");
                    // The container is emptied first so repeated calls replace the view instead of
                    // stacking copies.
                    addLayout.removeAllViews();
                    addLayout.setVisibility(View.VISIBLE);
                    addLayout.addView(AddUtils.getAdView(getActivity()));
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
    }


    /**
     * Replaces any AdMob banner with a new one and makes it the only child of the container. The
     * flag picks the size, BANNER on a first try and SMART_BANNER on a fallback, and arms or
     * disarms the hand-over to Facebook in adGoogleListener.
     */
    private void loadGoogleBannerAdd(boolean isretry) {
        Debug.e(TAG, "loadGoogleBannerAdd Call");
        // Reset before the request so rotateAd and loadBannerAd treat the slot as empty until
        // onAdLoaded fires.
        isAdloaded = false;
        isRetry = isretry;
        if (addLayout == null) {
            // Looked up from R.id.adLayout only when startLoadAdd has not already set the
            // container.
            addLayout = (LinearLayout) findViewById(R.id.adLayout);
            try {
                // Software layering applies on API level 21 exactly or on any Nexus model; the try
                // keeps a missing container from stopping the load.
                boolean isLollipop = Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP;
                boolean isNexus = Build.MODEL.toLowerCase().contains("nexus");
                if (isLollipop || isNexus) {
                    addLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
        // The old banner is destroyed before the field is overwritten, so no orphaned view keeps
        // loading.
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
        // Devices with the three ChangeConstants ids receive test ads; the same builder is
        // repeated for every AdMob request in this class.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(ChangeConstants.TEST_AD_DEVICE_ID_1).addTestDevice(ChangeConstants.TEST_AD_DEVICE_ID_2).addTestDevice(ChangeConstants.TEST_AD_DEVICE_ID_3).build();
        mAdmobAdView.loadAd(adRequest);
        // If the layout has no R.id.adLayout view the container is still null, so the banner loads
        // but is never attached.
        if (addLayout != null) {
            addLayout.removeAllViews();
            addLayout.addView(mAdmobAdView);
            // Only GONE is changed; a container left INVISIBLE by clearAdView(false) stays
            // invisible.
            if (addLayout.getVisibility() == View.GONE) {
                addLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Facebook counterpart of loadGoogleBannerAdd, and public. The size comes from
     * R.bool.is_tablet: tablets always get BANNER_HEIGHT_90, phones get BANNER_320_50 on a first
     * try and BANNER_HEIGHT_50 on a fallback.
     */
    public void loadFacebookBannerAdd(boolean isretry) {
        Debug.e(TAG, "loadFacebookBannerAdd Call");
        isAdloaded = false;
        isRetry = isretry;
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
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        Debug.e("LocalBaseActivity", "isRetry: " + isretry);
        if (isretry) {
            mFbAdView = new com.facebook.ads.AdView(getActivity(), "YOUR_FACEBOOK_PLACEMENT_ID", isTablet ? com.facebook.ads.AdSize.BANNER_HEIGHT_90 : com.facebook.ads.AdSize.BANNER_320_50);
        } else {
            mFbAdView = new com.facebook.ads.AdView(getActivity(), "YOUR_FACEBOOK_PLACEMENT_ID", isTablet ? com.facebook.ads.AdSize.BANNER_HEIGHT_90 : com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        }
        // The listener is attached before loadAd so this request's result reaches
        // adFacebookListener.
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
     * One listener serves every AdMob banner, so its callbacks act on whatever mAdmobAdView holds
     * when they fire.
     */
    private AdListener adGoogleListener = new AdListener() {
        @SuppressLint("Range")
        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            try {
                isAdloaded = false;
                // The failed view is destroyed and nulled, so the null check in loadBannerAd
                // requests a fresh banner next time.
                if (mAdmobAdView != null) {
                    mAdmobAdView.destroy();
                    mAdmobAdView = null;
                }
                Debug.e("LocalBaseActivity", "isRetry: " + isRetry);
                // Example: a first AdMob try fails with isRetry true, so isRetry becomes false and
                // Facebook is tried with false. If that fails too, adFacebookListener finds false
                // and stops, giving at most two requests per loadBannerAd call.
                if (isRetry) {
                    isRetry = false;
                    loadFacebookBannerAdd(false);
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            try {
                // Lets rotateAd act and makes loadBannerAd keep the current AdMob banner.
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
     * Mirror of adGoogleListener for Facebook banners: an error releases mFbAdView and may hand
     * over to AdMob once, and a load sets isAdloaded.
     */
    com.facebook.ads.AdListener adFacebookListener = new com.facebook.ads.AdListener() {

        @SuppressLint("Range")
        @Override
        public void onError(Ad ad, AdError error) {
            try {
                isAdloaded = false;
                if (mFbAdView != null) {
                    mFbAdView.destroy();
                    mFbAdView = null;
                }
                // The AdMob fallback is requested with false, so it uses SMART_BANNER and cannot
                // hand back to Facebook.
                if (isRetry) {
                    isRetry = false;
                    loadGoogleBannerAdd(false);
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
     * Posted by startLoadAdd(int) after Constant.add_delay; connectivity is tested again when it
     * runs because it may have changed during the delay.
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
     * Polling step posted by loadAdd while the AddUtils ad is not loaded. It calls loadAdd again,
     * which shows the ad or reposts this; the loop ends when the ad loads, the connection drops or
     * teardown removes it.
     */
    protected Runnable waitforloadAD = new Runnable() {
        @Override
        public void run() {
            loadAdd();
        }
    };

    /**
     * Written by both banner listeners, by loadAdd and by removeAd; rotateAd does nothing while it
     * is false.
     */
    protected boolean isAdloaded = false;
    /**
     * Last state hideUnhideAd set: true after it hid the banner, false after it showed it.
     */
    protected boolean isHide = true;

    /**
     * When true, hideUnhideAd only shows the banner and schedules nothing more; filled from the
     * rotate_data preference.
     */
    protected boolean isHideUnhideStop = false;
    /**
     * Toggles the container between hidden and shown. Example: rotateAd sets isHide false and
     * posts this, so the first run hides the banner and reposts after Constant.AD_START; the
     * second run finds isHide true, shows it and stops. When loadAdd posts it with isHide true,
     * the single run just shows the banner.
     */
    protected Runnable hideUnhideAd = new Runnable() {

        @Override
        public void run() {
            // With the stop flag set, the banner is forced visible whatever isHide held, and
            // nothing is reposted.
            if (isHideUnhideStop) {
                isHide = false;
                if (addLayout != null)
                    if (addLayout.getVisibility() == View.GONE) {
                        addLayout.setVisibility(View.VISIBLE);
                    }
            } else {
                if (!isHide) {
                    isHide = true;
                    if (addLayout != null)
                        if (addLayout.getVisibility() == View.VISIBLE) {
                            addLayout.setVisibility(View.GONE);
                        }
                    handler.postDelayed(hideUnhideAd, Constant.AD_START);
                } else {
                    isHide = false;
                    if (addLayout != null)
                        if (addLayout.getVisibility() == View.GONE) {
                            addLayout.setVisibility(View.VISIBLE);
                        }
                }

            }
        }
    };

    /**
     * Entry point for subclasses. It stores the rotate_data stop flag and resolves the container
     * from the given id. It then schedules startLoadAdd after Constant.add_delay, or calls
     * removeAd when Utils refuses ads, the account or ad view is disabled, or there is no
     * connection.
     */
    public void startLoadAdd(int adlayout_id) {
        isHideUnhideStop(Utils.getPref(getActivity(), "rotate_data", false));
        if (addLayout == null) {
            addLayout = (LinearLayout) findViewById(adlayout_id);
            try {
                // Here every API level from 21 up, or any Nexus model, gets a software layer on
                // the container.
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
                if (!Utils.IsAccountDisabled(getActivity()) && !Utils.IsAdViewDisabled(getActivity())) {
                    if (Utils.isInternetConnected(getActivity())) {
                        // Removing the pending post first means repeated calls restart the delay
                        // instead of queuing several loads.
                        handler.removeCallbacks(startLoadAdd);
                        handler.postDelayed(startLoadAdd, Constant.add_delay);
                    } else {
                        // Each refusal ends in removeAd, so a container filled earlier is emptied
                        // and hidden.
                        removeAd();
                    }
                } else {
                    removeAd();
                }
            } else {
                removeAd();
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Runs after the start delay. With reload_ad_view it goes straight to loadBannerAd. Otherwise
     * it shows the AddUtils ad only once AddUtils reports it loaded, keeping the container hidden
     * meanwhile and polling through waitforloadAD every Constant.add_delay.
     */
    protected void loadAdd() {
        if (Utils.isInternetConnected(getActivity())) {
            // Clearing the pending poll first keeps at most one waitforloadAD queued, since this
            // method may post another below.
            handler.removeCallbacks(waitforloadAD);
            if (Utils.getPref(getActivity(), "reload_ad_view", false)) {
                loadBannerAd();
            } else {
                if (AddUtils.isAdloaded(getActivity())) {
                    loadBannerAd();
                    // Set by hand because this path has no banner listener; the toggle runnable is
                    // then restarted so it runs Constant.AD_START later.
                    isAdloaded = true;
                    handler.removeCallbacks(hideUnhideAd);
                    handler.postDelayed(hideUnhideAd, Constant.AD_START);
                } else {
                    isAdloaded = false;
                    if (addLayout != null) {
                        if (addLayout.getVisibility() == View.VISIBLE) {
                            addLayout.setVisibility(View.GONE);
                        }
                    }
                    // Asks AddUtils to load on every poll while no ad is ready.
                    AddUtils.checkForloadAdd(getActivity());
                    handler.postDelayed(waitforloadAD, Constant.add_delay);
                }
            }
        }
    }

    /**
     * Only stores the flag and logs it; callers pass the rotate_data preference.
     */
    protected void isHideUnhideStop(boolean state) {
        this.isHideUnhideStop = state;
        Debug.d(TAG, "isHideUnhideStop" + state);
    }

    /**
     * Works only when a container exists and a banner is loaded. Each such call bumps the rotate
     * counter in Utils. When Utils.canShowRotateAd allows, it refreshes the stop flag and runs
     * hideUnhideAd at once with isHide false, so the banner is hidden for Constant.AD_START and
     * then shown, unless rotate_data stops the cycle.
     */
    public void rotateAd() {
        try {
            Debug.e(TAG, "rotateAd Call");
            if (addLayout != null && isAdloaded) {
                Debug.e(TAG, "rotateAd Call with add loaded");
                Utils.incrementRotateAdCounter(getActivity());
                if (Utils.canShowRotateAd(getActivity())) {
                    isHideUnhideStop(Utils.getPref(getActivity(), "rotate_data", false));
                    Debug.e(TAG, "canShowRotateAd Now");
                    isHide = false;
                    // Removing before posting stops two toggle chains from running side by side.
                    handler.removeCallbacks(hideUnhideAd);
                    handler.post(hideUnhideAd);
                }
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Cancels all pending ad work, then, unless reload_ad_view is set, empties the container. A
     * hide of true makes it GONE and frees its space; false makes it INVISIBLE and keeps the
     * space. No ad object is destroyed here, and with reload_ad_view the current banner stays on
     * screen.
     */
    public void clearAdView(boolean hide) {
        try {
            handler.removeCallbacks(startLoadAdd);
            handler.removeCallbacks(waitforloadAD);
            handler.removeCallbacks(hideUnhideAd);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        try {
            if (!Utils.getPref(getActivity(), "reload_ad_view", false)) {
                if (addLayout != null) {
                    addLayout.removeAllViews();
                    if (hide) {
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
     * Goes further than clearAdView: besides cancelling the runnables and emptying and hiding the
     * container, it destroys the AddUtils ad when AddUtils reports it present and loaded, destroys
     * the AdMob banner and resets isAdloaded.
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
            // The inner try keeps the container cleanup above in place even if destroying an ad
            // throws.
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

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * After super.onResume, resumes the AddUtils ad only when it exists and is loaded, and the
     * AdMob banner when one exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (AddUtils.isAdNotNull(getActivity()) && AddUtils.isAdloaded(getActivity())) {
                AddUtils.resumeAdd(getActivity());
            }
            if (mAdmobAdView != null)
                mAdmobAdView.resume();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Pauses the same ads before super.onPause, the mirror order of onResume.
     */
    @Override
    protected void onPause() {
        try {
            if (AddUtils.isAdNotNull(getActivity()) && AddUtils.isAdloaded(getActivity())) {
                AddUtils.pauseAdd(getActivity());
            }
            if (mAdmobAdView != null)
                mAdmobAdView.pause();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        super.onPause();
    }

    /**
     * Cancels the three runnables first so none runs against a destroyed activity. It then closes
     * any progress dialog so it does not outlive the window, and destroys both banner views before
     * super.onDestroy.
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

    /**
     * Decides whether processAd runs: with show_progress set it always does; otherwise only when
     * ads are allowed, a connection exists and direct_position is 0. Other direct_position values
     * are served by processDirectAd instead.
     */
    public void CheckProcessAd() {
        if (Utils.getPref(getActivity(), "show_progress", false)) {
            processAd();
        } else if (Utils.checkForAdLoad(getActivity()) && !Utils.IsAccountDisabled(getActivity()) && !Utils.IsAdViewDisabled(getActivity())) {
            if (Utils.isInternetConnected(getActivity()) && Utils.getPref(getActivity(), "direct_position", 5) == 0) {
                processAd();
            }
        }
    }

    /**
     * Starts intent for a result. When the counters allow and the static preloaded interstitial is
     * loaded, it shows that ad first and starts the activity only when the ad closes. Every branch
     * that shows no ad starts the intent at once, and a null intent starts nothing. Example:
     * show_progress off, ads allowed, online, direct_position 3 and canShowDirectAd true: the
     * loaded preload is shown, the counter is reset, and on close a new preload begins and the
     * activity starts.
     */
    @SuppressLint("Range")
    public void processDirectAd(final Activity activity, final Intent intent, final int requestCode) {
        try {
            // With show_progress set this method never shows an ad; CheckProcessAd covers that
            // mode.
            if (Utils.getPref(getActivity(), "show_progress", false)) {
                if (intent != null)
                    activity.startActivityForResult(intent, requestCode);
            } else if (Utils.checkForAdLoad(getActivity())) {
                if (!Utils.IsAccountDisabled(getActivity()) && !Utils.IsAdViewDisabled(getActivity())) {
                    if (Utils.isInternetConnected(getActivity())) {
                        if (Utils.getPref(getActivity(), "direct_position", 5) != 0) {
                            // The counter rises on every qualifying call, including ones where no
                            // ad ends up shown.
                            Utils.incrementDirectAdCounter(getActivity());
                            if (Utils.canShowDirectAd(getActivity())) {
                                if (interstitialGooglePreLoadAd != null && interstitialGooglePreLoadAd.isLoaded()) {
                                    Debug.e(TAG, "interstitialAd Already Loaded");
                                    Utils.resetAdCounter(getActivity());
                                    interstitialGooglePreLoadAd.show();
                                    // Set after show, this listener replaces the preload listener;
                                    // on close it starts the next preload and then continues the
                                    // navigation.
                                    interstitialGooglePreLoadAd.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdClosed() {
                                            super.onAdClosed();
                                            preloadGoogleInterstitialAd();
                                            if (intent != null)
                                                activity.startActivityForResult(intent, requestCode);
                                        }
                                    });
                                } else if (intent != null) {
                                    // No preloaded ad to show, continue without it
                                    activity.startActivityForResult(intent, requestCode);
                                }
                            } else {
                                // When no ad is due, a preload is started only if none exists or
                                // the current one is neither loaded nor loading, so a request in
                                // flight is left alone.
                                if (interstitialGooglePreLoadAd != null && !interstitialGooglePreLoadAd.isLoaded() && !interstitialGooglePreLoadAd.isLoading()) {
                                    preloadGoogleInterstitialAd();
                                } else if (interstitialGooglePreLoadAd == null) {
                                    preloadGoogleInterstitialAd();
                                }
                                if (intent != null)
                                    activity.startActivityForResult(intent, requestCode);
                            }
                        } else if (intent != null) {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    } else if (intent != null) {
                        activity.startActivityForResult(intent, requestCode);
                    }
                } else if (intent != null) {
                    activity.startActivityForResult(intent, requestCode);
                }
            } else if (intent != null) {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Starts a preload under the same conditions processDirectAd uses for showing one, so an ad
     * can be ready for the next call. Each call replaces the static instance with a new request,
     * even one already loaded.
     */
    public void checkForStartPressPreInterstitialAd() {
        if (!Utils.getPref(getActivity(), "show_progress", false)) {
            if (Utils.checkForAdLoad(getActivity()) && !Utils.IsAccountDisabled(getActivity()) && !Utils.IsAdViewDisabled(getActivity())) {
                if (Utils.isInternetConnected(getActivity())) {
                    if (Utils.getPref(getActivity(), "direct_position", 5) != 0) {
                        preloadGoogleInterstitialAd();
                    }
                }
            }
        }
    }

    /**
     * Finishes the given activity, first showing the preloaded interstitial and waiting for it to
     * close when one is loaded. No counter or preference is checked, and the used ad is not
     * followed by a new preload.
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
     * Always replaces the static field with a new InterstitialAd and starts loading it. Because
     * the field is static, an ad loaded from one activity can be shown from another. A load
     * failure sets the field to null, so the non-showing branch of processDirectAd sees null and
     * starts a new preload.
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

            @SuppressLint("Range")
            @Override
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
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(ChangeConstants.TEST_AD_DEVICE_ID_1).addTestDevice(ChangeConstants.TEST_AD_DEVICE_ID_2).addTestDevice(ChangeConstants.TEST_AD_DEVICE_ID_3).build();
        interstitialGooglePreLoadAd.loadAd(adRequest);

    }


    /**
     * Applies the same gates as the other ad paths and bumps the common and ad counters on each
     * qualifying call. It loads an interstitial only when Utils.canShowAd allows; exceptions are
     * logged and swallowed.
     */
    public void processAd() {
        try {
            if (Utils.checkForAdLoad(getActivity())) {
                if (!Utils.IsAccountDisabled(getActivity()) && !Utils.IsAdViewDisabled(getActivity())) {
                    if (Utils.isInternetConnected(getActivity())) {
                        Utils.incrementCommonCounter(getActivity());
                        Utils.incrementAdCounter(getActivity());
                        if (Utils.canShowAd(getActivity())) {
                            loadInterstitialAd();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Overridable step between processAd and the AdMob loader; here it always uses AdMob and
     * swallows exceptions.
     */
    protected void loadInterstitialAd() {
        try {
            loadGoogleInterstitialAd();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }


    /**
     * Shows a wait dialog only when show_progress is set; it is non-cancelable when rotate_data is
     * set and cancelable otherwise. Dismissal always drops the reference, so the next show builds
     * a new dialog from current preferences. Exceptions only print a stack trace.
     */
    private void showAdProgress(boolean show) {
        if (show) {
            // show dialog here
            try {
                if (Utils.getPref(getActivity(), "show_progress", false)) {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(Utils.GetDialogContext(getActivity()));
                        progressDialog.setMessage(getString(R.string.please_wait));
                        progressDialog.setTitle("");
                        progressDialog.setIndeterminate(true);
                        if (Utils.getPref(getActivity(), "rotate_data", false)) {
                            progressDialog.setCancelable(false);
                        } else {
                            progressDialog.setCancelable(true);
                        }
                    }
                    progressDialog.show();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            // dismiss dialog here
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Shows the per-activity interstitial at once if it is loaded. Otherwise it shows the wait
     * dialog, builds a new interstitial and shows it as soon as it loads. The load, open and
     * failure callbacks each dismiss the dialog.
     */
    @SuppressLint("Range")
    protected void loadGoogleInterstitialAd() {
        if (interstitialGoogleAd != null && interstitialGoogleAd.isLoaded()) {
            Debug.e(TAG, "interstitialAd Loaded");
            interstitialGoogleAd.show();
        } else {
            Debug.e(TAG, "interstitialAd Load");
            showAdProgress(true);
            interstitialGoogleAd = new InterstitialAd(this);
            interstitialGoogleAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(ChangeConstants.TEST_AD_DEVICE_ID_1).addTestDevice(ChangeConstants.TEST_AD_DEVICE_ID_2).addTestDevice(ChangeConstants.TEST_AD_DEVICE_ID_3).build();
            interstitialGoogleAd.loadAd(adRequest);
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
                        // A failure only closes the dialog and nothing is retried; the next
                        // processAd call builds a fresh request because this ad is not loaded.
                        showAdProgress(false);
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });
        }
    }

    /**
     * Requests storage access. If the system would show a rationale for write, or else for read,
     * it requests just that one permission. Otherwise the first call, tracked by the
     * firstTimePermission preference, requests both, and every later call shows the dialog from
     * AlertDialogManager instead of a system prompt.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void openReadWritePermissionDialog(int requestCode) {
        final boolean firstFlag = Utils.getPref(getActivity(), "firstTimePermission", true);
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        } else {
            if (firstFlag) {
                // The flag is cleared before requesting, so the first call counts even if the
                // request is cancelled.
                Utils.setPref(getActivity(), "firstTimePermission", false);
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
            } else {
                alert.showReadWritePermissionDialog(getActivity());
            }
        }
    }

    /**
     * Below API level 23 it returns true without checking; from 23 up both write and read must be
     * granted, with write checked first.
     */
    public boolean canReadWritePermission() {
        boolean permission;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            permission = true;
        } else {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permission = false;
            } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permission = false;
            } else {
                permission = true;
            }
        }
        return permission;
    }

}
