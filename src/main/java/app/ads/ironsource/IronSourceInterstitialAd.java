/*
 * Loads and shows IronSource interstitials through the SDK's global interstitial API. loadAd
 * reports success at once when an interstitial is ready and the placement is not capped. Otherwise
 * it queues a PendingAd in IronSourceManager and asks the SDK to load, and
 * IronSourceInterstitialListener answers the queued request later. showAd installs an
 * InterstitialShowListener as the manager's show callback before showing, or reports a close at
 * once when it cannot show. The stored placement id drives showing and validity, and destroyAd
 * clears it.
 */
package app.ads.ironsource;

import android.content.Context;

import com.ironsource.mediationsdk.IronSource;

import app.business.core.AdEventListener;

public class IronSourceInterstitialAd extends AbstractIronSourceAd {
    private String placementId;

    @Override
    public void loadAd(Context context, String placementId, AdEventListener listener,
            boolean testAd) {
        super.loadAd(context, placementId, listener, testAd);
        this.placementId = placementId;
        boolean isAvailable = false;
        boolean isCapped = false;
        // For example, with a ready interstitial and an uncapped placement, the cached branch runs
        // and no network load starts.
        if (IronSource.isInterstitialReady() && !IronSource.isInterstitialPlacementCapped(placementId)) {
            isAvailable = true;
            isCapped = false;
        }
        if (isAvailable && !isCapped) {
            logMessage("ad load success for cache");
            if (listener != null) {
                listener.onAdLoaded(placementId);
            }
        } else {
            logMessage("ad load success for network");
            InterstitialLoadListener loadCallback = new InterstitialLoadListener(this, listener);
            // Queued before IronSource.loadInterstitial() is called, so the ready or failure callback finds this
            // request.
            PendingAd pendingAd = new PendingAd(loadCallback, placementId);
            IronSourceManager.getInstance().addPendingAd(pendingAd);
            if (listener != null) {
                listener.onAdRequested(placementId);
            }
            IronSource.loadInterstitial();
        }
    }

    @Override
    public void showAd(AdEventListener listener) {
        logMessage("ad prepare to show");
        boolean isAvailable = IronSource.isInterstitialReady();
        boolean isCapped = IronSource.isInterstitialPlacementCapped(placementId);
        if (isAvailable && !isCapped) {
            // Replaced before showing, so events from this show reach this call's listener rather
            // than one from an earlier show.
            IronSourceManager.getInstance().setShowCallback(new InterstitialShowListener(this, listener));
            IronSource.showInterstitial(placementId);
        } else {
            IronSourceManager.getInstance().logMessage("ad show failure "
                    + ", available = " + isAvailable + ",capped = " + isCapped);
            if (listener != null) {
                // A failed show is reported as a close, so a caller waiting for the ad to end can
                // go on.
                listener.onAdClosed();
            }
        }
    }

    @Override
    public boolean isValid() {
        // Depends on the SDK's shared readiness as well as this object's placement, so another
        // adapter's show can change the result.
        return placementId != null
                && IronSource.isInterstitialReady()
                && !IronSource.isInterstitialPlacementCapped(placementId);
    }

    private void logMessage(String logMessage) {
        IronSourceManager.getInstance().logMessage(logMessage);
    }

    @Override
    public void destroyAd() {
        // Only the placement is cleared, and isValid then returns false; the SDK's loaded
        // interstitial stays loaded.
        placementId = null;
    }
}
