// Stand-in for the Google Mobile Ads SDK (not served, ads are not rebuilt): an ad request, built
// as the app builds it; it carries nothing, since nothing is ever fetched.
package com.google.android.gms.ads;

public class AdRequest {
    /** No ad is ever found: the code the stand-ins report to onAdFailedToLoad. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
