package com.mineto.nativead;

import com.mineto.MinetoAdError;

/** Hears a NativeAd: loaded or not, then its impression and clicks. */
public interface NativeAdListener {
    void onAdLoaded(NativeAd ad);

    void onError(NativeAd ad, MinetoAdError error);

    void adImpression(NativeAd ad);

    void adClicked(NativeAd ad);
}
