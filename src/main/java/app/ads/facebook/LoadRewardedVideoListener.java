/*
 * Forwards rewarded video SDK callbacks to the AdEventListener held by the LoadRunnable that
 * created it, skipping each one when that listener is null. A load error is reported as well, and
 * then the listener detaches from the owner's ad and destroys it.
 */
package app.ads.facebook;

import app.business.core.AdLoadError;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

class LoadRewardedVideoListener implements RewardedVideoAdListener {
    final LoadRunnable outer;

    LoadRewardedVideoListener(LoadRunnable runnable) {
        this.outer = runnable;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (outer.listener != null) {
            outer.listener.onAdClicked();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (outer.listener != null) {
            // The SDK's Ad object is passed on, not a placement id.
            outer.listener.onAdLoaded(ad);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (outer.listener != null) {
            // The numeric SDK code is turned into a string for AdLoadError.
            outer.listener.onAdError(
                    new AdLoadError(adError.getErrorMessage(), adError.getErrorCode() + ""));
        }
        // This reads the owner's current ad, which is the one this listener was set on unless a
        // later LoadRunnable has replaced it.
        outer.owner.rewardedVideoAd.setAdListener(null);
        outer.owner.rewardedVideoAd.destroy();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if (outer.listener != null) {
            // The SDK's impression logging is what callers receive as an impression.
            outer.listener.onAdImpression();
        }
    }

    @Override
    public void onRewardedVideoClosed() {
        if (outer.listener != null) {
            outer.listener.onAdClosed();
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
        if (outer.listener != null) {
            outer.listener.onRewardedVideoCompleted();
        }
    }
}
