// Stand-in for the Google Mobile Ads SDK (not served, ads are not rebuilt): the banner sizes the
// app asks for. The stand-in banner draws nothing, so a size is only a name.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
