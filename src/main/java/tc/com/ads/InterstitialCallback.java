package tc.com.ads;

/** The host's listener of a PresageAds interstitial. */
public interface InterstitialCallback {
    void onAdLoaded();

    void onAdNotLoaded();

    void onAdNotAvailable();

    void onAdDisplayed();

    void onAdError(int code);
}
