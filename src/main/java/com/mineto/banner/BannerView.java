/*
 * Hosts a banner ad and forwards its public calls to a BannerAdController, which uses this view as
 * the container for the creative views. The controller exists only after setPlacementId. Before
 * that, the listener and load calls do nothing, and the placement and loaded queries return null
 * or false.
 */
package com.mineto.banner;

import android.content.Context;
import android.util.AttributeSet;

public final class BannerView extends BannerContainer {

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private BannerAdController controller;

    /**
     * You can use this method to set listener to BannerView.
     * @param listener
     */
    public final void setBannerAdListener(BannerAdListener listener) {
        if(controller != null) {
            controller.setAdListener(listener);
        }
    }

    /**
     * Each call builds a new controller with no listener, so setBannerAdListener must be called
     * again after it.
     */
    public final void setPlacementId(String placementId) {
        controller = new BannerAdController(getContext(), this, placementId);
    }

    /**
     * Request banner ad.
     */
    public final void loadAd() {
        if(controller != null) {
            controller.load();
        }
    }

    public final String getPlacementId() {
        if(controller == null) return null;
        return controller.getPlacementId();
    }

    public final boolean isLoaded() {
        return controller != null && controller.isLoaded();
    }

    /**
     * Release banner ad.
     */
    public final void destroy() {
        if(controller != null) {
            controller.destroy();
        }
    }

}
