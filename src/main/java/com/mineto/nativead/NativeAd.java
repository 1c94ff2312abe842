/*
 * The public handle for one native ad: every method passes through to a NativeAdCore built in the
 * constructor, which holds this object so it can pass it back to listener callbacks. A typical
 * order is to set the listener, call loadAd, wait for onAdLoaded, read the text and images, call
 * registerView, and call destroy when done. An ad handed out by NativeAds is filled through
 * bindData instead of loadAd.
 */
package com.mineto.nativead;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mineto.core.ad.AdChoiceCallBack;
import com.mineto.core.ad.model.AdChoiceInfo;
import com.mineto.core.ad.model.AdItem;
import com.mineto.core.ad.model.AdSession;
import com.mineto.nativead.bean.Image;

import java.util.List;

public class NativeAd {
    private NativeAdCore core;

    public NativeAd(Context context, String placementId) {
        this.core = new NativeAdCore(context, placementId, this);
    }

    /**
     * Gives AdChoiceView the core itself, which supplies the icon size and URL and handles the
     * choice click.
     */
    protected final AdChoiceCallBack getAdData() {
        if (this.core != null) {
            return this.core.asAdData();
        }
        return null;
    }

    /**
     * NativeAds calls this to fill the ad from one item of a batch response without a request of
     * its own; the core copies the config, session, item and load time but does not call
     * onAdLoaded.
     */
    protected final void bindData(AdChoiceInfo config, AdSession session, AdItem response, long loadTime) {
        if (this.core != null) {
            this.core.bindResponse(config, session, response, loadTime);
        }
    }

    /**
     * After destroy the core has dropped its data and listener, so the getters return null or zero
     * and isLoaded stays false.
     */
    public void destroy() {
        if (this.core != null) {
            this.core.destroy();
        }
    }

    public void downloadAndDisplayImage(ImageView imageView, String url) {
        if (this.core != null) {
            this.core.downloadImage(imageView, url);
        }
    }

    public Image getAdChoiceIcon() {
        if (this.core != null) {
            return this.core.getAdChoiceIcon();
        }
        return null;
    }

    public String getAdDescription() {
        if (this.core != null) {
            return this.core.getAdDescription();
        }
        return null;
    }

    public String getAdIconURL() {
        if (this.core != null) {
            return this.core.getAdIconURL();
        }
        return null;
    }

    public String getAdId() {
        if (this.core != null) {
            return this.core.getAdId();
        }
        return null;
    }

    public String getAdTitle() {
        if (this.core != null) {
            return this.core.getAdTitle();
        }
        return null;
    }

    public String getAppPackageName() {
        if (this.core != null) {
            return this.core.getAppPackageName();
        }
        return null;
    }

    public String getAppSize() {
        if (this.core != null) {
            return this.core.getAppSize();
        }
        return null;
    }

    public String getCTAText() {
        if (this.core != null) {
            return this.core.getCTAText();
        }
        return null;
    }

    /**
     * Only the creative's image width and height are given; the image itself is drawn by
     * MediaView.
     */
    public Image getMediaViewImage() {
        if (this.core != null) {
            return this.core.getMediaImage();
        }
        return null;
    }

    public String getPlacementId() {
        if (this.core != null) {
            return this.core.getPlacementId();
        }
        return null;
    }

    public String getRecommend() {
        if (this.core != null) {
            return this.core.getRecommend();
        }
        return null;
    }

    public String getStoreInstallations() {
        if (this.core != null) {
            return this.core.getStoreInstallations();
        }
        return null;
    }

    /**
     * Gives 0.0f when no creative is loaded.
     */
    public float getStoreRating() {
        if (this.core != null) {
            return this.core.getStoreRating();
        }
        return 0.0f;
    }

    /**
     * False until both a creative and an extra are stored, and again after destroy.
     */
    public boolean isLoaded() {
        return this.core != null && this.core.isLoaded();
    }

    public void loadAd() {
        if (this.core != null) {
            this.core.loadAd();
        }
    }

    /**
     * Clicks on the listed views and on the media view open the ad; the media view is tracked for
     * visibility when given, otherwise clickableView, so that the impression can be counted.
     */
    public void registerView(View clickableView, MediaView mediaView, List<View> clickableViews) {
        if (this.core != null) {
            this.core.registerView(clickableView, mediaView, clickableViews);
        }
    }

    public void setNativeAdListener(NativeAdListener listener) {
        if (this.core != null) {
            this.core.setListener(listener);
        }
    }
}
