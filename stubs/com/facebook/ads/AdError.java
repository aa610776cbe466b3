// Stand-in for the Facebook Audience Network SDK (not served, ads are not rebuilt): the error
// handed to AdListener.onError; the stand-in only ever reports that no ad was found.
package com.facebook.ads;

public class AdError {
    static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
