/*
 * Relays the SDK's global rewarded video events to whichever AdEventListener the manager holds at
 * that moment, logging each one. Opening is reported as an impression and the reward as
 * completion. A close and a show failure are both reported as a close. The ended, started and
 * availability events are only logged, and nothing is forwarded while the manager has no listener.
 */
package app.ads.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

class IronSourceRewardedListener implements RewardedVideoListener {
    final IronSourceManager manager;

    IronSourceRewardedListener(IronSourceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRewardedVideoAdClicked(Placement adInfo) {
        // The Placement may be null; it is read only for the log line.
        if (adInfo != null) {
            manager.logMessage("onAdClicked: " + adInfo.getPlacementName());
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

    public void onRewardedVideoAdEnded() {
        manager.logMessage("onRewardedVideoAdEnded");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        manager.logMessage("onAdImpression");
        // Opening the video is what callers receive as an impression.
        if (manager.adListener != null) {
            manager.adListener.onAdImpression();
        }
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement adInfo) {
        if (adInfo != null) {
            manager.logMessage("onRewardedVideoCompleted: " + adInfo.getPlacementName());
        }
        if (manager.adListener != null) {
            // The reward event is reported as completion; no reward amount is passed on.
            manager.adListener.onRewardedVideoCompleted();
        }
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        if (error != null) {
            manager.logMessage("onRewardedVideoAdShowFailed: " + error.getErrorMessage()
                    + " | " + error.getErrorCode());
        }
        if (manager.adListener != null) {
            // A show failure ends the caller's flow the same way as a normal close.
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
