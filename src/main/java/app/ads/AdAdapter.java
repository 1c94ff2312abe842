package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import app.business.core.AdViewConfig;
import app.business.core.AdLoadError;
import app.business.core.AdEventListener;

/**
 * Base of the mediation wrappers: one ad source of a request. It hears its network adapter as an
 * AdEventListener and tells the request whether it loaded or failed.
 */
public abstract class AdAdapter implements AdEventListener {
    private final PlacementConfig placementConfig = new PlacementConfig();
    private PlacementAdRequest request;
    private PlacementAdListener listener;
    private AdSource adSource;
    private String placementId;
    private String adId;
    private int adType;
    private Object ad;
    private boolean loaded;
    private boolean destroyed;

    public abstract String getSdkName();

    void attach(PlacementAdRequest request, PlacementAdListener listener, String placementId, AdSource adSource, int adType) {
        this.request = request;
        this.listener = listener;
        this.placementId = placementId;
        this.adSource = adSource;
        this.adType = adType;
    }

    public void loadAd(Context context, String adId) {
        this.adId = adId;
        this.ad = null;
        this.loaded = false;
        this.destroyed = false;
    }

    public void showAd() {
    }

    public boolean isValid() {
        return loaded && !destroyed;
    }

    public void destroy() {
        destroyed = true;
        ad = null;
    }

    public ViewGroup getContextView() {
        return null;
    }

    public ViewGroup getContextView(AdViewConfig config) {
        return null;
    }

    /** No network adapter could be made for this source: the request goes on to the next one. */
    protected void onAdapterMissing() {
        fail("adapter_missing", "-1", "no receiver for " + getSdkName());
    }

    private void fail(String type, String code, String message) {
        if (request != null) {
            request.onSourceFailed(this, new AdFailure(type, getSdkName(), code, message, adSource));
        }
    }

    @Override
    public void onAdLoaded(Object ad) {
        this.ad = ad;
        this.loaded = true;
        if (request != null) {
            request.onSourceLoaded(this);
        }
    }

    @Override
    public void onAdError(AdLoadError error) {
        fail("load_error", error.getCode(), error.getMessage());
    }

    @Override
    public void onAdRequested(String placementId) {
        AdEventLogger.logAdEvent("adRequested", this, placementId);
    }

    @Override
    public void onAdImpression() {
        if (listener != null) {
            listener.onAdImpression(this);
        }
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed(this);
        }
    }

    @Override
    public void onAdOpened() {
        if (listener != null) {
            listener.onAdOpened(this);
        }
    }

    @Override
    public void onAdLeftApplication() {
        if (listener != null) {
            listener.onAdLeftApplication(this);
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
        if (listener != null) {
            listener.onRewardedVideoCompleted(this);
        }
    }

    public PlacementConfig getPlacementConfig() {
        return placementConfig;
    }

    public Object getAd() {
        return ad;
    }

    public AdSource getAdSource() {
        return adSource;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdId() {
        return adId;
    }

    public int getAdType() {
        return adType;
    }

    public double getPrice() {
        return 0;
    }

    public String getUrl() {
        return null;
    }

    public int getServiceId() {
        return 0;
    }
}
