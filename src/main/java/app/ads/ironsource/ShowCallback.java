package app.ads.ironsource;

/**
 * Events of the interstitial now showing, installed through IronSourceManager.
 */
public interface ShowCallback {
    void onAdImpression();

    void onAdClicked();

    void onAdClosed();
}
