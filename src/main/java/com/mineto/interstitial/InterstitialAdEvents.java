package com.mineto.interstitial;

/** What the interstitial screen tells its ad: a click on a url, the impression, the close. */
public interface InterstitialAdEvents {
    void onClick(String url);

    void onImpression();

    void onClosed();
}
