package com.mineto;

/** Hears an ad: loaded or not, then its impression and clicks. */
public interface AdListener {
    void onAdLoaded(String placementId);

    void onError(MinetoAdError error);

    void adImpression();

    void adClicked();
}
