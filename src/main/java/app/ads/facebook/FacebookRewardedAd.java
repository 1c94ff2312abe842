/*
 * Wraps a Facebook RewardedVideoAd. loadAd records the context and posts a LoadRunnable, which
 * creates and loads the ad on the main thread. showAd shows the ad only when it is loaded and not
 * invalidated, and destroyAd posts a DestroyRunnable. The ad and context are package fields that
 * the runnables and the load listener read and replace. loadPosted lets destroyAd act before the
 * posted load has created the ad.
 */
package app.ads.facebook;

import android.content.Context;

import app.business.core.MainThread;
import app.business.core.AdEventListener;

import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.internal.settings.AdInternalSettings;

public class FacebookRewardedAd extends AbstractFacebookAd {
    RewardedVideoAd rewardedVideoAd;
    Context context;
    private volatile boolean loadPosted;

    @Override
    public boolean isValid() {
        return rewardedVideoAd != null
                && rewardedVideoAd.isAdLoaded()
                && !rewardedVideoAd.isAdInvalidated();
    }

    @Override
    public void loadAd(Context context, String placementId, AdEventListener listener,
            boolean testAd) {
        this.context = context;
        if (testAd) {
            // A false flag leaves the global test mode as it is here; LoadRunnable sets it either
            // way later.
            AdInternalSettings.setTestMode(true);
        }
        loadPosted = true;
        MainThread.post(new LoadRunnable(this, testAd, placementId, listener));
    }

    @Override
    public void showAd(AdEventListener listener) {
        if (rewardedVideoAd != null
                && rewardedVideoAd.isAdLoaded()
                && !rewardedVideoAd.isAdInvalidated()) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void destroyAd() {
        if (rewardedVideoAd != null || loadPosted) {
            // Posted once an ad exists or a LoadRunnable has been posted; it then runs after
            // that LoadRunnable on the main thread.
            loadPosted = false;
            MainThread.post(new DestroyRunnable(this));
        }
    }
}
