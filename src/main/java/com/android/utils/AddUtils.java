package com.android.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Holds one shared AdMob banner for the whole app. It is loaded once (loadAdd) and moved into the
 * ad slot of whichever screen shows it (getAdView). The view is built on the application context
 * so it does not keep the first screen alive.
 */
public class AddUtils {

    private static final String TAG = "AddUtils";
    private static AdView mAdView;
    private static boolean isLoaded = false;
    private static boolean isLoading = false;

    private static AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Debug.e(TAG, "onAdLoaded");
            isLoading = false;
            isLoaded = true;
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            Debug.e(TAG, "onAdFailedToLoad: " + errorCode);
            isLoading = false;
            isLoaded = false;
        }
    };

    /**
     * Drops any earlier banner and requests a new one.
     */
    public static void loadAdd(Activity activity) {
        addDestory(activity);
        isLoading = true;
        mAdView = new AdView(activity.getApplicationContext());
        mAdView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdListener(adListener);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(ChangeConstants.TEST_AD_DEVICE_ID_1).addTestDevice(ChangeConstants.TEST_AD_DEVICE_ID_2).addTestDevice(ChangeConstants.TEST_AD_DEVICE_ID_3).build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Starts a load only when there is no banner, or the last one failed and none is loading.
     */
    public static void checkForloadAdd(Activity activity) {
        if (mAdView == null || (!isLoaded && !isLoading)) {
            loadAdd(activity);
        }
    }

    /**
     * Returns the shared banner, taken out of the slot it was shown in before.
     */
    public static View getAdView(Activity activity) {
        if (mAdView != null && mAdView.getParent() != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
        return mAdView;
    }

    public static boolean isAdNotNull(Activity activity) {
        return mAdView != null;
    }

    public static boolean isAdloaded(Activity activity) {
        return mAdView != null && isLoaded;
    }

    public static void pauseAdd(Activity activity) {
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    public static void resumeAdd(Activity activity) {
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    public static void addDestory(Activity activity) {
        if (mAdView != null) {
            if (mAdView.getParent() != null) {
                ((ViewGroup) mAdView.getParent()).removeView(mAdView);
            }
            mAdView.destroy();
            mAdView = null;
        }
        isLoaded = false;
        isLoading = false;
    }
}
