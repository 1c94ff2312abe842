/*
 * Relays Presage opt-in video events to the app's OptinVideoCallback, logging each under
 * PresageAds.TAG. The target is looked up in the static PresageAds.optinVideoCallback on every
 * event, and loadOptinVideo sets that field before it registers this forwarder and loads.
 */
package tc.com.ads;

import android.util.Log;

import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

final class OptinVideoCallbackForwarder implements PresageOptinVideoCallback {
    /**
     * This is only logged, so no availability event reaches the app callback.
     */
    @Override
    public void onAdAvailable() {
        Log.i(PresageAds.TAG, "on ad available");
    }

    @Override
    public void onAdNotAvailable() {
        Log.i(PresageAds.TAG, "on ad onAdNotAvailable");
        PresageAds.optinVideoCallback.onAdNotAvailable();
    }

    @Override
    public void onAdLoaded() {
        Log.i(PresageAds.TAG, "on ad onAdLoaded");
        PresageAds.optinVideoCallback.onAdLoaded();
    }

    @Override
    public void onAdNotLoaded() {
        Log.i(PresageAds.TAG, "on ad onAdNotLoaded");
        PresageAds.optinVideoCallback.onAdNotLoaded();
    }

    @Override
    public void onAdDisplayed() {
        Log.i(PresageAds.TAG, "on ad onAdDisplayed");
        PresageAds.optinVideoCallback.onAdDisplayed();
    }

    /**
     * Unlike the interstitial relay, this one forwards closing to the app.
     */
    @Override
    public void onAdClosed() {
        Log.i(PresageAds.TAG, "on ad Closed");
        PresageAds.optinVideoCallback.onAdClosed();
    }


    /**
     * The error code reaches the app callback unchanged.
     */
    @Override
    public void onAdError(int errorCode) {
        Log.i(PresageAds.TAG, "on ad onAdError" + errorCode);
        PresageAds.optinVideoCallback.onAdError(errorCode);
    }


    @Override
    public void onAdRewarded(RewardItem rewardItem) {

    }

}
