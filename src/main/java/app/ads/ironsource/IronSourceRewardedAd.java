/*
 * Adapts IronSource rewarded video. loadAd always reports a request, then reports loaded or an
 * error from the current availability and placement capping. showAd makes its listener the
 * manager's rewarded listener, which IronSourceRewardedListener calls during playback, and then
 * shows. When it cannot show, it reports a close instead. showAd and isValid check the stored
 * placement id, and destroyAd clears it.
 */
package app.ads.ironsource;

import android.content.Context;

import com.ironsource.mediationsdk.IronSource;

import app.business.core.AdEventListener;
import app.business.core.AdLoadError;

/**
 * Loading makes no request here. It only reports whether IronSource.isRewardedVideoAvailable() and w.a hold for the
 * placement.
 */
public class IronSourceRewardedAd extends AbstractIronSourceAd {
    private String placementId;

    @Override
    public void loadAd(Context context, String placementId, AdEventListener listener,
            boolean testAd) {
        super.loadAd(context, placementId, listener, testAd);
        this.placementId = placementId;
        // Reported before the check, so listeners see onAdRequested even when the result is an
        // error.
        if (listener != null) {
            listener.onAdRequested(placementId);
        }
        boolean isAvailable = IronSource.isRewardedVideoAvailable();
        boolean isCapped = IronSource.isRewardedVideoPlacementCapped(placementId);
        if (isAvailable && !isCapped) {
            if (listener != null) {
                listener.onAdLoaded(placementId);
            }
        } else {
            IronSourceManager.getInstance().logMessage("ad load failure "
                    + ", available = " + isAvailable + ",capped = " + isCapped);
            if (listener != null) {
                // The placement id is sent as the error message, with a fixed code.
                listener.onAdError(new AdLoadError(placementId, "-0001"));
            }
        }
    }

    @Override
    public void showAd(AdEventListener listener) {
        IronSourceManager.getInstance().logMessage("ad prepare to show");
        boolean isAvailable = IronSource.isRewardedVideoAvailable();
        boolean isCapped = IronSource.isRewardedVideoPlacementCapped(placementId);
        if (isAvailable && !isCapped) {
            // Replacing the manager's listener means rewarded events go only to the caller of the
            // latest successful show.
            IronSourceManager.getInstance().setAdListener(listener);
            IronSource.showRewardedVideo(placementId);
        } else {
            IronSourceManager.getInstance().logMessage("ad show failure "
                    + ", available = " + isAvailable + ",capped = " + isCapped);
            if (listener != null) {
                // A failed show is reported as a close, as in the interstitial adapter.
                listener.onAdClosed();
            }
        }
    }

    @Override
    public boolean isValid() {
        return placementId != null
                && IronSource.isRewardedVideoAvailable()
                && !IronSource.isRewardedVideoPlacementCapped(placementId);
    }

    @Override
    public void destroyAd() {
        // After this, isValid returns false until loadAd sets a placement again.
        placementId = null;
    }
}
