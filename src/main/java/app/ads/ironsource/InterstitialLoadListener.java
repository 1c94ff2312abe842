/*
 * Links one queued interstitial request to its AdEventListener. Errors and the loaded placement id
 * are passed on, and nothing happens when that listener is null.
 */
package app.ads.ironsource;

import app.business.core.AdEventListener;
import app.business.core.AdLoadError;

class InterstitialLoadListener implements LoadCallback {
    final IronSourceInterstitialAd owner;
    final AdEventListener listener;

    InterstitialLoadListener(IronSourceInterstitialAd owner, AdEventListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onAdError(AdLoadError error) {
        if (listener != null) {
            listener.onAdError(error);
        }
    }

    @Override
    public void onAdLoaded(String placementId) {
        if (listener != null) {
            // The placement id comes from the PendingAd that IronSourceInterstitialListener is
            // answering.
            listener.onAdLoaded(placementId);
        }
    }
}
