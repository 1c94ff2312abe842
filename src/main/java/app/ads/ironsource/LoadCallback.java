package app.ads.ironsource;

import app.business.core.AdError2;

/**
 * Result of one queued interstitial load, delivered by IronSourceInterstitialListener.
 */
public interface LoadCallback {
    void onAdError(AdError2 adError);

    void onAdLoaded(String ad);
}
