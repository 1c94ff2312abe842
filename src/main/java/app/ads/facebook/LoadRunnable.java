/*
 * Runs on the main thread to replace the owner's ad: it applies test mode, destroys any previous
 * ad, and creates one for the placement with a listener bound to this runnable. It then starts
 * loading and reports the request.
 */
package app.ads.facebook;

import app.business.core.AdEventListener;

import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.internal.settings.AdInternalSettings;

class LoadRunnable implements Runnable {
    final FacebookRewardedAd owner;
    final boolean testMode;
    final String placementId;
    final AdEventListener listener;

    LoadRunnable(FacebookRewardedAd owner, boolean testMode, String placementId,
            AdEventListener listener) {
        this.owner = owner;
        this.testMode = testMode;
        this.placementId = placementId;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Set unconditionally, so a non-test load turns test mode back off, unlike loadAd, which
        // can only turn it on.
        AdInternalSettings.setTestMode(testMode);
        if (owner.rewardedVideoAd != null) {
            owner.rewardedVideoAd.destroy();
        }
        owner.rewardedVideoAd = new RewardedVideoAd(owner.context, placementId);
        owner.rewardedVideoAd.setAdListener(new LoadRewardedVideoListener(this));
        owner.rewardedVideoAd.loadAd();
        if (listener != null) {
            // Reported after loadAd() has been started.
            listener.onAdRequested(placementId);
        }
    }
}
