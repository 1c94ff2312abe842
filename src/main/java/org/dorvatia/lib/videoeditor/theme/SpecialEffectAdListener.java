/*
 * Handles native ad callbacks for a SpecialEffectAdapter, logging errors and impressions under the
 * adapter's tag. When the adapter's own nativeAd finishes loading, its view registration is
 * removed, and any exception or error thrown by that step is printed instead of propagating.
 */
package org.dorvatia.lib.videoeditor.theme;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class SpecialEffectAdListener implements AdListener
{
  final SpecialEffectAdapter adapter;

  SpecialEffectAdListener(SpecialEffectAdapter adapter) {
    this.adapter = adapter;
  }
  @Override
  public final void onError(Ad ad, AdError error) {
    Log.i(this.adapter.tag, error.getErrorMessage());
  }

  @Override
  public final void onAdLoaded(Ad ad) {
    try {
      if (this.adapter.nativeAd != null) {
        // Compared by identity, so a callback for any other ad object does nothing.
        if(this.adapter.nativeAd == ad){
          this.adapter.nativeAd.unregisterView();
        }
      }
    }
    catch (Exception e){
      ThrowableExtension.printStackTrace(e);
    }
    catch (Throwable e){
      ThrowableExtension.printStackTrace(e);
    }
  }

  @Override
  public final void onAdClicked(Ad ad)
  {
  }

  @Override
  public final void onLoggingImpression(Ad ad) {
    Log.i(this.adapter.tag, "onLoggingImpression");
  }
}
