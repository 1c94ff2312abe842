package com.mineto.internal.ads;

import android.content.Context;

import com.mineto.AdListener;
import com.mineto.MinetoAdError;
import com.mineto.api.request.ApiRequest;
import com.mineto.api.request.RequestData;
import com.mineto.api.request.ResultCallback;
import com.mineto.core.ad.AdManager;
import com.mineto.core.ad.model.AdItem;
import com.mineto.internal.ads.model.AdConfig;
import com.mineto.internal.ads.model.AdCreative;
import com.mineto.internal.ads.model.AdPrivacy;
import com.mineto.internal.ads.model.ResponseParser;
import com.mineto.internal.ads.request.AdSize;
import com.mineto.internal.util.DeviceInfo;

/**
 * Loads one HTML ad of a placement from the ad server: its creative, config and AdChoices mark.
 * The subclass names its listener and size, and hears onAdLoaded before the listener does.
 */
public abstract class BaseAdController {
    private final Context context;
    private final String placementId;
    private AdCreative creative;
    private AdConfig config;
    private AdPrivacy privacy;
    private boolean destroyed;

    public BaseAdController(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public abstract AdListener getAdListener();

    public abstract AdSize createAdSize(String placement);

    public abstract void onAdLoaded();

    public void load() {
        destroyed = false;
        if (!DeviceInfo.isNetworkAvailable(context)) {
            fail(new MinetoAdError(2006, "Connection Error"));
        } else if (!AdManager.getInstance().hasAppKey()) {
            fail(new MinetoAdError(2001, "App key is null"));
        } else if (!AdManager.getInstance().canRequest(context)) {
            fail(new MinetoAdError(2003, "Request frequently"));
        } else {
            AdSize size = createAdSize(placementId);
            new ApiRequest<AdCreative, AdConfig>(context, AdCreative.class, AdConfig.class, new ResultCallback() {
                @Override
                public void onSuccess(ResponseParser response) {
                    AdItem item = response != null && !response.getItems().isEmpty() ? response.getItems().get(0) : null;
                    if (destroyed || item == null || !(item.getCreative() instanceof AdCreative)
                            || !(item.getExtra() instanceof AdConfig)) {
                        fail(new MinetoAdError(2002, "No Ads"));
                        return;
                    }
                    creative = (AdCreative) item.getCreative();
                    config = (AdConfig) item.getExtra();
                    privacy = new AdPrivacy(response.getAdChoiceInfo());
                    onAdLoaded();
                    if (getAdListener() != null) {
                        getAdListener().onAdLoaded(placementId);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    fail(new MinetoAdError(code, msg));
                }
            }, new RequestData(size.getPlacementId(), 1));
        }
    }

    private void fail(MinetoAdError error) {
        if (getAdListener() != null) {
            getAdListener().onError(error);
        }
    }

    public boolean isLoaded() {
        return !destroyed && creative != null && config != null;
    }

    public void destroy() {
        destroyed = true;
        creative = null;
        config = null;
        privacy = null;
    }

    public String getPlacementId() {
        return placementId;
    }

    public AdCreative getCreative() {
        return creative;
    }

    public AdConfig getConfig() {
        return config;
    }

    public AdPrivacy getPrivacy() {
        return privacy;
    }
}
