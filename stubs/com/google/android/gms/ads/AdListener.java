// Stand-in for the Google Mobile Ads SDK (not served, ads are not rebuilt): the listener the app's
// ad code overrides. The stand-in views and interstitials only ever call onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
