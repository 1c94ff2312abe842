package com.mineto.interstitial;

import android.content.Context;

/**
 * An invisible ad interstitials allow you to show full-page ads just about anywhere and don't require a view object.
 *
 */
public class InterstitialAd {

    /**
     * Assigned only in the constructor, so the null checks below never fail after construction.
     */
    private InterstitialAdController controller;

    public InterstitialAd(Context context, String placementId) {
        controller = new InterstitialAdController(context, placementId);
    }

    /**
     * Set InterstitialAdListener to get news of interstitial ad.
     * @param listener
     */
    public void setInterstitialAdListener(InterstitialAdListener listener) {
        if(controller != null) {
            controller.setAdListener(listener);
        }
    }

    /**
     * Fetch interstitial ad.
     */
    public void loadAd() {
        if(controller != null) {
            controller.load();
        }
    }

    public String getPlacementId() {
        return controller != null ? controller.getPlacementId() : null;
    }

    /**
     * Turns false once this ad's impression is recorded, until a reload or a close with a listener
     * set.
     */
    public boolean isLoaded() {
        return controller != null && controller.isLoaded();
    }

    /**
     * Show interstitial ad. The creative will show on top of UI.
     */
    public void showAd() {
        // Does nothing unless an ad has loaded. It does not wait for the impression flag to clear.
        if(controller != null) {
            controller.show();
        }
    }

    /**
     * Release interstitial ad.
     */
    public void destroy() {
        if(controller != null) {
            controller.destroy();
        }
    }
}
