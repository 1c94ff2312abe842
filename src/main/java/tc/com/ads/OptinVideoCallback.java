package tc.com.ads;

/** The host's listener of a PresageAds opt-in video. */
public interface OptinVideoCallback {
    void onAdLoaded();

    void onAdNotLoaded();

    void onAdNotAvailable();

    void onAdDisplayed();

    void onAdClosed();

    void onAdError(int code);
}
