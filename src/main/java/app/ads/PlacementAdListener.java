package app.ads;

import java.util.List;

/** What a request reports: the ad that loaded (with the sources that failed before it), or all failures, then the ad's events. */
public interface PlacementAdListener {
    void onAdLoaded(AdAdapter ad, List<AdFailure> adFailures);

    void onAdFailed(List<AdFailure> failureList);

    void onAdOpened(AdAdapter ad);

    void onAdImpression(AdAdapter ad);

    void onAdClicked(AdAdapter ad);

    void onAdClosed(AdAdapter ad);

    void onAdLeftApplication(AdAdapter ad);

    void onRewardedVideoCompleted(AdAdapter ad);
}
