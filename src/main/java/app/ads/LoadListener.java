package app.ads;

import java.util.List;

/** The host's listener of an AdPreloader. */
public interface LoadListener {
    void onLoadStart(String adUnitId, String placementId, int[] adIds);

    void onAdLoaded(AdAdapter ad, List<AdFailure> adFailures);

    void onAdFailed(List<AdFailure> failureList);

    void onAdImpression(AdAdapter ad);

    void onAdClicked(AdAdapter ad);

    void onAdClosed(AdAdapter ad);

    void onRewardedVideoCompleted(AdAdapter ad);
}
