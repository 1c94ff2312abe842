/*
 * Receives the SDK's global interstitial events for the manager. Click, close, show success and
 * show failure go to the manager's current show callback, and a show failure is reported as a
 * close. A load result walks the manager's pending iterator from its cursor to the end, giving
 * each non-null PendingAd its error or placement id. Because additions always land at the cursor,
 * each queued request is answered by exactly one load result.
 */
package app.ads.ironsource;

import app.business.core.AdLoadError;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

class IronSourceInterstitialListener implements InterstitialListener {
    final IronSourceManager manager;

    IronSourceInterstitialListener(IronSourceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onInterstitialAdClicked() {
        manager.logMessage("onInterstitialAdClicked");
        if (manager.showCallback != null) {
            manager.showCallback.onAdClicked();
        }
    }

    @Override
    public void onInterstitialAdClosed() {
        manager.logMessage("onInterstitialAdClosed");
        if (manager.showCallback != null) {
            manager.showCallback.onAdClosed();
        }
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        manager.logMessage("onInterstitialAdLoadFailed: " + error.getErrorMessage() + " | " + error.getErrorCode());
        // The iterator is null until the first addPendingAd, so a load result that comes before
        // any queued request is only logged.
        if (manager.pendingIterator != null) {
            while (manager.pendingIterator.hasNext()) {
                PendingAd pendingAd = manager.pendingIterator.next();
                if (pendingAd != null) {
                    // The numeric SDK code becomes a string for AdLoadError.
                    pendingAd.getCallback().onAdError(
                            new AdLoadError(error.getErrorMessage(), error.getErrorCode() + ""));
                }
            }
        }
    }

    @Override
    public void onInterstitialAdOpened() {
        manager.logMessage("onInterstitialAdOpened");
    }

    @Override
    public void onInterstitialAdReady() {
        manager.logMessage("onInterstitialAdReady");
        if (manager.pendingIterator != null) {
            // Example: if A is queued and then B before the SDK answers, B was inserted ahead of
            // A, so B is answered first, then A.
            while (manager.pendingIterator.hasNext()) {
                PendingAd pendingAd = manager.pendingIterator.next();
                if (pendingAd != null) {
                    pendingAd.getCallback().onAdLoaded(pendingAd.getPlacementId());
                }
            }
        }
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
        manager.logMessage("onInterstitialAdShowFailed");
        if (manager.showCallback != null) {
            manager.showCallback.onAdClosed();
        }
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        manager.logMessage("onInterstitialAdShowSucceeded");
        if (manager.showCallback != null) {
            manager.showCallback.onAdImpression();
        }
    }
}
