// Stand-in for the Facebook Audience Network SDK (not served, ads are not rebuilt): a plain, empty
// banner view. loadAd loads nothing and reports on the main looper, through the listener, that no
// ad loaded; destroy drops a report still pending.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;

    private final Runnable reportNoFill = new Runnable() {
        @Override
        public void run() {
            if (adListener != null) {
                adListener.onError(AdView.this, AdError.NO_FILL);
            }
        }
    };

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        handler.removeCallbacks(reportNoFill);
        handler.post(reportNoFill);
    }

    public void destroy() {
        handler.removeCallbacks(reportNoFill);
        adListener = null;
    }
}
