/*
 * Stand-in for Google Mobile Ads (play-services-ads 17-18, not served), with the members the app
 * calls. It contacts no server: every load gives a blank ad and fires the callbacks the SDK
 * documents, in their order, on the main thread (loaded; opened and closed when a full-screen ad is
 * shown; rewarded for a rewarded video).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                    adListener.onAdImpression();
                }
            }
        });
    }

    public void destroy() {
        adListener = null;
    }
}
