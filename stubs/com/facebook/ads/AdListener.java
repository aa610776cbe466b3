// Stand-in for the Facebook Audience Network SDK (not served, ads are not rebuilt): the banner
// listener the app implements. The stand-in banner only ever calls onError.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
