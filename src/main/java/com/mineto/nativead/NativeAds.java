/*
 * Loads a batch of native ads for one placement and hands them out one at a time as NativeAd
 * objects. loadAds requests up to maxAds items, keeps those whose creative is native and whose app
 * is not installed, and resets the hand-out position. nextNativeAd binds the next stored item into
 * a new NativeAd and records it so that destroys can release every ad handed out. Config, session
 * and load time are shared by all ads in a batch.
 */
package com.mineto.nativead;

import android.content.Context;

import com.mineto.MinetoAdError;
import com.mineto.core.ad.AdManager;
import com.mineto.core.ad.model.AdChoiceInfo;
import com.mineto.core.ad.model.AdItem;
import com.mineto.core.ad.model.AdSession;
import com.mineto.internal.ads.model.ResponseParser;
import com.mineto.api.request.ApiRequest;
import com.mineto.api.request.ResultCallback;
import com.mineto.api.request.RequestData;
import com.mineto.internal.util.AppInfo;
import com.mineto.internal.util.DeviceInfo;
import com.mineto.nativead.bean.AdExtra;
import com.mineto.nativead.bean.NativeCreative;

import java.util.ArrayList;
import java.util.List;

public class NativeAds {
    List<AdItem> ads;
    AdChoiceInfo adConfig;
    AdSession adSession;
    private final Context context;
    /**
     * Index of the next item to hand out, which is also how many have been handed out from the
     * current batch.
     */
    private int shownCount;
    NativeAdsListener listener;
    long loadTime;
    /**
     * Every NativeAd created by nextNativeAd, kept so that destroys can release them.
     */
    private List<NativeAd> shownAds;
    private final String placementId;
    private final int maxAds;

    public NativeAds(Context context, String placementId, int num) {
        this.context = context;
        this.placementId = placementId;
        this.maxAds = num;
    }

    /**
     * An item is valid when its creative is a NativeCreative whose package is not installed; for
     * example, a batch of three with one installed app keeps two.
     */
    final boolean isAdValid(AdItem adItem) {
        boolean result = false;
        NativeCreative adData;
        if (adItem != null && adItem.getCreative() != null && (adItem.getCreative() instanceof NativeCreative)) {
            adData = (NativeCreative) adItem.getCreative();
            if (!AppInfo.isPackageInstalled(this.context, adData.getPackageName())) {
                result = true;
            }
        }
        return result;
    }

    public void destroys() {
        if (this.shownAds != null) {
            for (NativeAd ad : this.shownAds) {
                ad.destroy();
            }
        }
    }

    /**
     * Counts the stored valid ads, including those already handed out.
     */
    public int getNativeAdsCount() {
        return this.ads != null ? this.ads.size() : 0;
    }

    /**
     * True while at least one stored ad has not been handed out; with 3 ads and shownCount 3 it is
     * false.
     */
    public boolean isLoaded() {
        return this.ads != null && this.ads.size() > this.shownCount;
    }

    /**
     * Same check order and error codes as a single ad: network 2006, app key 2001, request rate
     * 2003.
     */
    public void loadAds() {
        if (DeviceInfo.isNetworkAvailable(this.context)) {
            if (!AdManager.getInstance().hasAppKey()) {
                if (this.listener != null) {
                    this.listener.onError(new MinetoAdError(2001, "App key is null"));
                }
            } else if (AdManager.getInstance().canRequest(this.context)) {
                new ApiRequest(this.context, NativeCreative.class, AdExtra.class, new ResultCallback() {
                    @Override
                    public void onSuccess(ResponseParser response) {
                        if (response != null) {
                            NativeAds.this.adConfig = response.getAdChoiceInfo();
                            NativeAds.this.adSession = response.getSession();
                            // A new list replaces any earlier batch, and shownCount is reset.
                            // A reload therefore starts handing out from the first new ad.
                            if (response.getItems() != null && response.getItems().size() > 0) {
                                NativeAds.this.ads = new ArrayList();
                                NativeAds.this.shownCount = 0;
                                for (AdItem adItem : response.getItems()) {
                                    if (NativeAds.this.isAdValid(adItem)) {
                                        NativeAds.this.ads.add(adItem);
                                    }
                                }
                                // If filtering removes every item, control falls through to error
                                // 2002 and the empty list keeps isLoaded false.
                                if (NativeAds.this.ads.size() > 0) {
                                    NativeAds.this.loadTime = System.currentTimeMillis();
                                    if (NativeAds.this.listener != null) {
                                        NativeAds.this.listener.onAdsLoaded();
                                        return;
                                    }
                                    return;
                                }
                            }
                        }
                        // Reached for a null response, an empty item list, or no valid items.
                        if (NativeAds.this.listener != null) {
                            NativeAds.this.listener.onError(new MinetoAdError(2002, "No Ads"));
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (NativeAds.this.listener != null) {
                            NativeAds.this.listener.onError(new MinetoAdError(code, message));
                        }
                    }
                }, new RequestData(this.placementId, this.maxAds));
            } else if (this.listener != null) {
                this.listener.onError(new MinetoAdError(2003, "Request frequently"));
            }
        } else if (this.listener != null) {
            this.listener.onError(new MinetoAdError(2006, "Connection Error"));
        }
    }

    public NativeAd nextNativeAd() {
        NativeAd ad = null;
        // Also capped by maxAds: with maxAds 2 and three stored ads, the third call returns null.
        if (isLoaded() && this.shownCount < this.ads.size() && this.shownCount < this.maxAds) {
            ad = new NativeAd(this.context, this.placementId);
            // The new ad gets the item at shownCount and shares the batch's config, session and
            // load time.
            ad.bindData(this.adConfig, this.adSession, this.ads.get(this.shownCount), this.loadTime);
            this.shownCount++;
            if (this.shownAds == null) {
                this.shownAds = new ArrayList();
            }
            this.shownAds.add(ad);
        }
        return ad;
    }

    public void setNativeAdsListener(NativeAdsListener listener) {
        this.listener = listener;
    }
}
