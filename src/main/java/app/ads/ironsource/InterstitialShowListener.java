package app.ads.ironsource;

import app.business.core.AdEventListener;

/**
 * Installed as the manager's show callback for the interstitial being shown. It relays impression,
 * click and close events from IronSourceInterstitialListener to that show's AdEventListener.
 */
class InterstitialShowListener implements ShowCallback {
    final IronSourceInterstitialAd owner;
    final AdEventListener listener;

    InterstitialShowListener(IronSourceInterstitialAd owner, AdEventListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onAdImpression() {
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        if (listener != null) {
            // Also reached when the SDK reports a show failure.
            listener.onAdClosed();
        }
    }
}
