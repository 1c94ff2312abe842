/*
 * Ad callback object held by SpecialEffectAdapter. It logs errors and impressions under the
 * adapter's log tag. When the loaded ad is the adapter's own native ad, it detaches that ad from
 * any view it was registered on.
 */
package org.dorvatia.lib.slideshow.module.filtereffect;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * Ad listener of the effect adapter.
 */
final class SpecialEffectAdListener implements AdListener {
    final SpecialEffectAdapter adapter;

    SpecialEffectAdListener(SpecialEffectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.i(adapter.logTag, error.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        try {
            // The identity check ignores loads of other ad objects; any exception or error from
            // unregisterView is printed and swallowed, so the callback does not throw.
            if (adapter.nativeAd != null && adapter.nativeAd == ad) {
                adapter.nativeAd.unregisterView();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.i(adapter.logTag, "onLoggingImpression");
    }
}
