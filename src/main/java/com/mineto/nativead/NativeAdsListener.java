package com.mineto.nativead;

import com.mineto.MinetoAdError;

/** Hears a NativeAds load: the ads are there, or why not. */
public interface NativeAdsListener {
    void onAdsLoaded();

    void onError(MinetoAdError error);
}
