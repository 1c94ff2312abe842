/*
 * Holds the state of one native ad and runs its lifecycle. loadAd fetches one item, or
 * bindResponse fills it from a batch; the getters read the creative's fields; registerView
 * attaches clicks and starts a VisibilityTracker whose callbacks send the impression URLs once.
 * The same object acts as the click handler for registered views and as the AdChoiceCallBack for
 * AdChoiceView. destroy clears all state and is final.
 */
package com.mineto.nativead;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mineto.MinetoAdError;
import com.mineto.core.ad.AdChoiceCallBack;
import com.mineto.core.ad.AdManager;
import com.mineto.internal.ads.VisibilityTracker;
import com.mineto.core.ad.model.AdChoiceInfo;
import com.mineto.core.ad.model.AdItem;
import com.mineto.core.ad.model.AdSession;
import com.mineto.internal.ads.model.ResponseParser;
import com.mineto.api.request.ApiRequest;
import com.mineto.api.request.ResultCallback;
import com.mineto.api.request.RequestData;
import com.mineto.image.ImageLoader;
import com.mineto.core.AdLauncher;
import com.mineto.core.TrackingReporter;
import com.mineto.url.UrlBuilder;
import com.mineto.internal.util.AppInfo;
import com.mineto.internal.util.DeviceInfo;
import com.mineto.nativead.bean.AdExtra;
import com.mineto.nativead.bean.Image;
import com.mineto.nativead.bean.NativeCreative;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NativeAdCore implements View.OnClickListener, AdChoiceCallBack, VisibilityTracker.Listener<NativeCreative> {
    NativeAdListener listener;
    private boolean destroyed;
    NativeCreative adItem;
    AdExtra adExtra;
    AdChoiceInfo adConfig;
    AdSession adSession;
    private VisibilityTracker viewTracker;
    long loadTime;
    /**
     * Ids of ads already passed to recordImpression; an id in this list is skipped on later
     * visibility events until destroy empties it.
     */
    private List<String> impressedIds = new ArrayList();
    Context context;
    private String placementId;
    NativeAd nativeAd;
    /**
     * Set once impression URLs have been opened. It is reset after a successful load.
     */
    boolean impressionSent;

    NativeAdCore(Context context, String placementId, NativeAd nativeAd) {
        this.context = context;
        this.placementId = placementId;
        this.nativeAd = nativeAd;
        this.impressionSent = false;
    }

    /**
     * Stops watching the view and destroys the tracker, so the next registerView builds a new one.
     */
    private void releaseTracker(View container) {
        if (this.viewTracker != null) {
            this.viewTracker.untrack(container);
            this.viewTracker.destroy();
            this.viewTracker = null;
        }
    }

    /**
     * The id is marked as seen before the owner check, so a view owned elsewhere still uses up
     * this id. Impression URLs are sent whether or not a listener is set; only the callback needs
     * one. The tracker is then released.
     */
    private void recordImpression(View container, NativeCreative adData) {
        if (adData != null && !this.impressedIds.contains(adData.getAdId())) {
            this.impressedIds.add(adData.getAdId());
            // Acts only when the tracker's owner id for the view equals this core's identity hash;
            // otherwise nothing is reported and the tracker is kept.
            if (this.viewTracker.getOwnerId(container) == System.identityHashCode(this)) {
                if (!this.impressionSent) {
                    this.impressionSent = true;
                    AdLauncher.getInstance(this.context).reportUrls(adData.getImpressionUrls());
                    if (this.listener != null) {
                        this.listener.adImpression(this.nativeAd);
                    }
                }
                releaseTracker(container);
            }
        }
    }

    public void loadAd() {
        // Checks run in this order: network, then app key, then request rate. Each failure reports
        // its own code (2006, 2001, 2003) to the listener, if one is set, and no request is made.
        if (DeviceInfo.isNetworkAvailable(this.context)) {
            if (!AdManager.getInstance().hasAppKey()) {
                if (this.listener != null) {
                    this.listener.onError(this.nativeAd, new MinetoAdError(2001, "App key is null"));
                }
            } else if (AdManager.getInstance().canRequest(this.context)) {
                // Requests one item for this placement; the result comes back through the callback
                // below.
                new ApiRequest(this.context, NativeCreative.class, AdExtra.class, new ResultCallback() {
                    @Override
                    public void onSuccess(ResponseParser response) {
                        if (response != null) {
                            // Config and session are stored even when the response then turns out
                            // to hold no usable ad.
                            NativeAdCore.this.adConfig = response.getAdChoiceInfo();
                            NativeAdCore.this.adSession = response.getSession();
                            if (response.getItems() == null || response.getItems().size() <= 0) {
                                if (NativeAdCore.this.listener != null) {
                                    NativeAdCore.this.listener.onError(NativeAdCore.this.nativeAd, new MinetoAdError(2002, "No Ads"));
                                    return;
                                }
                                return;
                            }
                            // Only the first item is used; any others are ignored.
                            AdItem data = response.getItems().get(0);
                            // Creative and extra are replaced only when the item has the expected
                            // types, so a mismatched item leaves earlier values in place.
                            if (data != null && (data.getCreative() instanceof NativeCreative)) {
                                NativeAdCore.this.adItem = (NativeCreative) data.getCreative();
                            }
                            if (data != null && (data.getExtra() instanceof AdExtra)) {
                                NativeAdCore.this.adExtra = (AdExtra) data.getExtra();
                            }
                            // An ad whose app package is already installed counts as no ad, as
                            // does a missing config, extra or creative; each case gives error
                            // 2002.
                            if (NativeAdCore.this.adConfig == null || NativeAdCore.this.adExtra == null || NativeAdCore.this.adItem == null || AppInfo.isPackageInstalled(NativeAdCore.this.context, NativeAdCore.this.adItem.getPackageName())) {
                                if (NativeAdCore.this.listener != null) {
                                    NativeAdCore.this.listener.onError(NativeAdCore.this.nativeAd, new MinetoAdError(2002, "No Ads"));
                                    return;
                                }
                                return;
                            }
                            // Load time and the load pixel are set only after the checks pass, and
                            // impressionSent is reset so that this newly loaded ad can report its
                            // own impression.
                            NativeAdCore.this.loadTime = System.currentTimeMillis();
                            AdLauncher.getInstance(NativeAdCore.this.context).sendPixel(NativeAdCore.this.adItem.getLoadTrackingUrl());
                            NativeAdCore.this.impressionSent = false;
                            if (NativeAdCore.this.listener != null) {
                                NativeAdCore.this.listener.onAdLoaded(NativeAdCore.this.nativeAd);
                            }
                        } else if (NativeAdCore.this.listener != null) {
                            // A null response is also reported as 2002.
                            NativeAdCore.this.listener.onError(NativeAdCore.this.nativeAd, new MinetoAdError(2002, "No Ads"));
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (NativeAdCore.this.listener != null) {
                            NativeAdCore.this.listener.onError(NativeAdCore.this.nativeAd, new MinetoAdError(code, message));
                        }
                    }
                }, new RequestData(this.placementId, 1));
            } else if (this.listener != null) {
                this.listener.onError(this.nativeAd, new MinetoAdError(2003, "Request frequently"));
            }
        } else if (this.listener != null) {
            this.listener.onError(this.nativeAd, new MinetoAdError(2006, "Connection Error"));
        }
    }

    public void registerView(View clickableView, MediaView mediaView, List<View> clickableViews) {
        // Error 2007 is reported when both target views are null, or when the click list is null
        // or empty, if a listener is set.
        if (clickableView == null && mediaView == null && this.listener != null) {
            this.listener.onError(this.nativeAd, new MinetoAdError(2007, "parentView and mediaView are null"));
        } else if (this.listener != null && (clickableViews == null || clickableViews.size() == 0)) {
            this.listener.onError(this.nativeAd, new MinetoAdError(2007, "clickableViews is null"));
        } else {
            if (clickableViews != null) {
                for (View view : clickableViews) {
                    if (view != null) {
                        view.setOnClickListener(this);
                    }
                }
            }
            // A tracker that was released after an impression, or destroyed, is replaced; an
            // existing one is cleared so that only the view tracked below is watched.
            if (this.viewTracker == null || this.viewTracker.isDestroyed()) {
                this.viewTracker = new VisibilityTracker(this.context);
            }
            this.viewTracker.clear();
            this.viewTracker.setListener(this);
            // With no media view, the anchor view is tracked. Otherwise the media view gets the
            // click handler and the creative and is tracked instead.
            if (mediaView == null) {
                this.viewTracker.track(clickableView, this.adItem);
                return;
            }
            mediaView.setOnClickListener(this);
            mediaView.setNativeCreative(this.adItem);
            this.viewTracker.track(mediaView, this.adItem);
        }
    }

    /**
     * The URL goes through UrlBuilder before the image loader fetches and shows it; a loaded ad is
     * not needed.
     */
    public void downloadImage(ImageView imageView, String url) {
        ImageLoader.getInstance(this.context).request(UrlBuilder.toSchemeUrl(url)).display(imageView);
    }

    /**
     * Fills the core from an item supplied by NativeAds, with no network call. Creative and extra
     * change only when the item has matching types, and no load pixel or listener call follows.
     */
    public void bindResponse(AdChoiceInfo config, AdSession session, AdItem response, long loadTime) {
        this.adConfig = config;
        this.adSession = session;
        if (response != null && (response.getCreative() instanceof NativeCreative)) {
            this.adItem = (NativeCreative) response.getCreative();
        }
        if (response != null && (response.getExtra() instanceof AdExtra)) {
            this.adExtra = (AdExtra) response.getExtra();
        }
        this.loadTime = loadTime;
    }

    /**
     * Left empty; impressions arrive through onVisibilityChanged.
     */
    @Override
    public void onAdResult(VisibilityTracker.Result<Object> result) {
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVisibilityChanged(Map<View, NativeCreative> recorded, Map<View, NativeCreative> pending) {
        // Only the recorded map is used, and only while loaded, so no impression is sent after
        // destroy or before both a creative and an extra are set.
        if (isLoaded() && recorded != null && recorded.size() > 0) {
            for (View key : recorded.keySet()) {
                recordImpression(key, recorded.get(key));
            }
        }
    }

    public boolean isLoaded() {
        // True only when both a creative and an extra are set and destroy has not run.
        return (this.adItem == null || this.adExtra == null || this.destroyed) ? false : true;
    }

    @Override
    public int getAdChoiceWidth() {
        // With no config, the width, height and icon URL fall back to 0, 0 and an empty string.
        return this.adConfig != null ? this.adConfig.getWidth() : 0;
    }

    @Override
    public int getAdChoiceHeight() {
        return this.adConfig != null ? this.adConfig.getHeight() : 0;
    }

    @Override
    public String getAdChoiceIconUrl() {
        return this.adConfig != null ? this.adConfig.getIconUrl() : "";
    }

    @Override
    public void onAdChoiceClick() {
        // Opens the config's click URL; does nothing before a config is known.
        if (this.adConfig != null) {
            AdLauncher.getInstance(this.context).openUrl(this.adConfig.getClickUrl());
        }
    }

    public String getPlacementId() {
        return this.placementId;
    }

    public Image getMediaImage() {
        if (this.adItem == null) {
            return null;
        }
        // Size comes from the creative's image dimensions; each call returns a new Image.
        return new Image(this.adItem.getImageWidth(), this.adItem.getImageHeight());
    }

    public String getAdId() {
        return this.adItem != null ? this.adItem.getAdId() : null;
    }

    public Image getAdChoiceIcon() {
        if (this.adConfig == null) {
            return null;
        }
        // Uses the same config width and height that AdChoiceView renders.
        return new Image(this.adConfig.getWidth(), this.adConfig.getHeight());
    }

    public String getAdIconURL() {
        return this.adItem != null ? this.adItem.getIconUrl() : null;
    }

    public String getAdTitle() {
        return this.adItem != null ? this.adItem.getTitle() : null;
    }

    public String getAdDescription() {
        return this.adItem != null ? this.adItem.getDescription() : null;
    }

    public String getCTAText() {
        return this.adItem != null ? this.adItem.getCtaText() : null;
    }

    public float getStoreRating() {
        return this.adItem != null ? this.adItem.getRating() : 0.0f;
    }

    @Override
    public void onClick(View v) {
        // A click needs both creative and extra. It posts the click URL with the extra's info and
        // the package name, reports the tracking URLs, then tells the listener; every click
        // repeats all three steps.
        if (this.adItem != null && this.adExtra != null) {
            AdLauncher.getInstance(this.context).postRequest(this.adItem.getClickUrl(), this.adExtra.getInfo(), this.adItem.getPackageName());
            TrackingReporter.getInstance(this.context).trackImpressions(this.adItem.getTrackingUrls());
            if (this.listener != null) {
                this.listener.adClicked(this.nativeAd);
            }
        }
    }

    public String getAppSize() {
        return this.adItem != null ? this.adItem.getAppSize() : null;
    }

    public String getAppPackageName() {
        return this.adItem != null ? this.adItem.getPackageName() : null;
    }

    public String getRecommend() {
        return this.adItem != null ? this.adItem.getRecommend() : null;
    }

    public String getStoreInstallations() {
        return this.adItem != null ? this.adItem.getInstallations() : null;
    }

    /**
     * The tracker is cleared and destroyed before its reference is dropped. destroyed
     * is never reset, so this core cannot become loaded again.
     */
    public void destroy() {
        this.destroyed = true;
        this.listener = null;
        this.adItem = null;
        this.adExtra = null;
        this.adConfig = null;
        this.adSession = null;
        if (this.viewTracker != null) {
            this.viewTracker.clear();
            this.viewTracker.destroy();
        }
        this.viewTracker = null;
        this.impressionSent = false;
        if (this.impressedIds != null) {
            this.impressedIds.clear();
        }
    }

    /**
     * Returns this core, which implements the callback itself.
     */
    public AdChoiceCallBack asAdData() {
        return this;
    }
}
