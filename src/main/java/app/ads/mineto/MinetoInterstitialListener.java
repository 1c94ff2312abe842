/*
 * Forwards Mineto interstitial SDK events to the owner's listener, skipping them when it is null.
 * The listener is read at call time, so after a later loadAd this ad's events go to the new
 * listener.
 */
package app.ads.mineto;

import app.business.core.AdLoadError;

import com.mineto.MinetoAdError;

class MinetoInterstitialListener implements com.mineto.interstitial.InterstitialAdListener {
    final MinetoInterstitialAd owner;

    MinetoInterstitialListener(MinetoInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void adClicked() {
        if (owner.listener != null) {
            owner.listener.onAdClicked();
        }
    }

    @Override
    public void adClosed() {
        if (owner.listener != null) {
            owner.listener.onAdClosed();
        }
    }

    @Override
    public void adImpression() {
        if (owner.listener != null) {
            owner.listener.onAdImpression();
        }
    }

    @Override
    public void onAdLoaded(String s) {
        // The time is stamped before notifying, so isValid called from inside onAdLoaded already
        // sees a fresh cache.
        owner.loadTime = System.currentTimeMillis();
        if (owner.listener != null) {
            // The owner's current ad object is passed, not the string the SDK supplied.
            owner.listener.onAdLoaded(owner.interstitialAd);
        }

    }

    @Override
    public void onError(MinetoAdError minetoAdError) {
        if (owner.listener != null) {
            // The numeric error code is turned into a string for AdLoadError.
            owner.listener.onAdError(new AdLoadError(minetoAdError.getErrorMsg(),minetoAdError.getErrCode() + ""));
        }
    }
}
