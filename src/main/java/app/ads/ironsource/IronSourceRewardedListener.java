package app.ads.ironsource;

import com.ironsource.b.d.b_2;
import com.ironsource.b.e.k;
import com.ironsource.b.f.az;

/**
 * Forwards rewarded-video SDK events to manager.adListener, read at callback time.
 */
class IronSourceRewardedListener implements az {
    final IronSourceManager manager;

    IronSourceRewardedListener(IronSourceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRewardedVideoAdClicked(k adInfo) {
        if (adInfo != null) {
            manager.logMessage("onAdClicked: " + adInfo.b());
        }
        if (manager.adListener != null) {
            manager.adListener.onAdClicked();
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        manager.logMessage("onAdClosed");
        if (manager.adListener != null) {
            manager.adListener.onAdClosed();
        }
    }

    /**
     * The ended and started events are only logged, not forwarded.
     */
    public void onRewardedVideoAdEnded() {
        manager.logMessage("onRewardedVideoAdEnded");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        manager.logMessage("onAdImpression");
        if (manager.adListener != null) {
            manager.adListener.onAdImpression();
        }
    }

    @Override
    public void onRewardedVideoAdRewarded(k adInfo) {
        if (adInfo != null) {
            manager.logMessage("onRewardedVideoCompleted: " + adInfo.b());
        }
        if (manager.adListener != null) {
            manager.adListener.onRewardedVideoCompleted();
        }
    }

    @Override
    public void onRewardedVideoAdShowFailed(b_2 error) {
        if (error != null) {
            manager.logMessage("onRewardedVideoAdShowFailed: " + error.b()
                    + " | " + error.a());
        }
        if (manager.adListener != null) {
            manager.adListener.onAdClosed();
        }
    }

    public void onRewardedVideoAdStarted() {
        manager.logMessage("onRewardedVideoAdStarted");
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        manager.logMessage("onRewardedVideoAvailabilityChanged:" + available);
    }
}
