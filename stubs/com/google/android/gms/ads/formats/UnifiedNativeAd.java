/* Stand-in for Google Mobile Ads (play-services-ads 17), which no served registry has; see AdView.java. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** A blank native ad: empty texts and no icon. */
public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    /** A native ad's image. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public String getHeadline() {
        return "";
    }

    public String getBody() {
        return "";
    }

    public String getCallToAction() {
        return "";
    }

    public Image getIcon() {
        return null;
    }

    public void destroy() {
    }
}
