package app.ads.ironsource;

import app.business.core.AdLoadError;

/**
 * Outcome of one queued interstitial load: an error or the placement id.
 */
public interface LoadCallback {
    void onAdError(AdLoadError adError);

    void onAdLoaded(String ad);
}
