package app.business.core;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/** A loaded rewarded video as a network adapter reports it: the ad, its placement, whether it came from the cache. */
public class LoadedAd {
    private final RewardedVideoAd ad;
    private final String placementId;
    private final boolean fromCache;

    public LoadedAd(RewardedVideoAd ad, String placementId, boolean fromCache) {
        this.ad = ad;
        this.placementId = placementId;
        this.fromCache = fromCache;
    }

    public RewardedVideoAd getAd() {
        return ad;
    }

    public String getPlacementId() {
        return placementId;
    }

    public boolean isFromCache() {
        return fromCache;
    }
}
