/*
 * Relays Presage interstitial events to the app's InterstitialCallback, logging each under
 * PresageAds.TAG first. The target is read from the static PresageAds.interstitialCallback each
 * time an event fires, and loadInterstitial sets that field before it registers this forwarder.
 */
package tc.com.ads;

import android.util.Log;

import io.presage.interstitial.PresageInterstitialCallback;

final class InterstitialCallbackForwarder implements PresageInterstitialCallback {
    @Override
    public void onAdLoaded() {
        Log.i(PresageAds.TAG, "on ad loaded");
        PresageAds.interstitialCallback.onAdLoaded();
    }

    @Override
    public void onAdNotLoaded() {
        Log.i(PresageAds.TAG, "on ad not loaded");
        PresageAds.interstitialCallback.onAdNotLoaded();
    }

    @Override
    public void onAdNotAvailable() {
        Log.i(PresageAds.TAG, "on ad not available");
        PresageAds.interstitialCallback.onAdNotAvailable();
    }

    /**
     * Availability is only logged, and the app callback gets no matching event.
     */
    @Override
    public void onAdAvailable() {
        Log.i(PresageAds.TAG, "on ad available");
    }

    @Override
    public void onAdDisplayed() {
        Log.i(PresageAds.TAG, "on ad displayed");
        PresageAds.interstitialCallback.onAdDisplayed();
    }

    @Override
    public void onAdError(int i) {
        Log.i(PresageAds.TAG, "on ad error " + i);
        PresageAds.interstitialCallback.onAdError(i);
    }

    /**
     * Closing is logged but not passed on to the app callback.
     */
    @Override
    public void onAdClosed() {
        Log.i(PresageAds.TAG, "on ad closed");
    }
}
