// Stand-in for the Facebook Audience Network SDK (not served, ads are not rebuilt): the banner
// sizes the app asks for. The stand-in banner draws nothing, so a size is only a name.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_320_50 = new AdSize();
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
    public static final AdSize BANNER_HEIGHT_90 = new AdSize();

    private AdSize() {
    }
}
