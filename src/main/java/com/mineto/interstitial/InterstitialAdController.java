/*
 * Loads interstitial creatives through BaseAdController. It shows them by passing the creative,
 * config and privacy data to AdLauncher together with an InterstitialAdEvents callback. That
 * callback handles clicks, reports the impression once per showing and reports closing to the app
 * listener. impressionRecorded links these steps: the first impression sets it, which makes
 * isLoaded false, and a new load or a close with a listener attached clears it.
 */
package com.mineto.interstitial;

import android.content.Context;
import android.text.TextUtils;

import com.mineto.AdListener;
import com.mineto.internal.ads.BaseAdController;
import com.mineto.internal.ads.request.AdSize;
import com.mineto.core.AdLauncher;
import com.mineto.core.TrackingReporter;

public class InterstitialAdController extends BaseAdController {
    Context context;
    InterstitialAdListener listener;
    boolean impressionRecorded;

    @Override
    public AdListener getAdListener() {
        return listener;
    }

    @Override
    public AdSize createAdSize(String placement) {
        // Interstitial requests always ask for a 320 by 480 creative.
        return new AdSize(placement, 320, 480);
    }

    InterstitialAdController(Context context, String placementId) {
        super(context, placementId);
        this.context = context;
        impressionRecorded = false;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        impressionRecorded = false;
    }

    public void show() {
        // Uses the base loaded check rather than this class's isLoaded, so show still proceeds
        // after an impression has been recorded.
        if(super.isLoaded()) {
            AdLauncher.getInstance(context).showInterstitial(getCreative(),
                    getConfig(), getPrivacy(), new InterstitialAdEvents() {

                        @Override
                        public void onClick(String url) {
                            if(getCreative() != null && getConfig() != null) {
                                // A non-empty click URL on the creative overrides the URL the page
                                // reported. Click trackers are then sent and the target opened
                                // according to the config's click mode.
                                if(!TextUtils.isEmpty(getCreative().getClickUrl())) {
                                    url = getCreative().getClickUrl();
                                }
                                TrackingReporter.getInstance(context).trackImpressions(getCreative().getClickTrackers());
                                AdLauncher.getInstance(context).postRequest(url, getConfig().getClickMode(), getCreative().getClickData());
                                if(listener != null) {
                                    listener.adClicked();
                                }
                            }
                        }

                        @Override
                        public void onImpression() {
                            // Guards against repeated impression calls, such as when the activity
                            // rebuilds its screen after recreation.
                            if(!impressionRecorded) {
                                impressionRecorded = true;
                                AdLauncher.getInstance(context).reportUrls(getCreative().getImpressionUrls());
                                if(listener != null) {
                                    listener.adImpression();
                                }
                            }
                        }

                        @Override
                        public void onClosed() {
                            if(listener != null) {
                                listener.adClosed();
                                // The impression flag is reset here only when a listener is
                                // attached.
                                impressionRecorded = false;
                            }
                        }
                    }

            );
        }
    }

    @Override
    public boolean isLoaded() {
        // An ad counts as loaded only until its impression is recorded.
        return super.isLoaded() && !impressionRecorded;
    }

}
