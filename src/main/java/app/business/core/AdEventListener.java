package app.business.core;

/**
 * What a network adapter reports back to the ad that asked for it.
 */
public interface AdEventListener {
    void onAdLoaded(Object ad);

    void onAdError(AdLoadError error);

    void onAdRequested(String placementId);

    void onAdImpression();

    void onAdClicked();

    void onAdClosed();

    void onAdOpened();

    void onAdLeftApplication();

    void onRewardedVideoCompleted();
}
