// Stand-in for Google Play services (not served, ad services are not rebuilt): reports the
// services as available, so the app's ad-failure details do not blame them for the missing ads.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
