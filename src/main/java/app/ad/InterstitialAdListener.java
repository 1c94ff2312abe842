/*
 * Relays AdMob interstitial events to the listener held by the load task that created this object;
 * every event is dropped when that listener is null.
 */
package app.ad;

import app.business.core.AdLoadError;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener
{
  final InterstitialLoadTask task;

  InterstitialAdListener(InterstitialLoadTask task)
  {
    this.task = task;
  }

  @Override
  public void onAdClosed()
  {
    if (this.task.listener != null)
      this.task.listener.onAdClosed();
  }

  @Override
  public void onAdFailedToLoad(int errorCode)
  {
    if (this.task.listener != null)
      this.task.listener.onAdError(new AdLoadError(AdUtils.errorMessage(errorCode), String.valueOf(errorCode)));
    // After a failure the listener is detached so the failed ad sends no more events; the owner's
    // interstitialAd stays as it was.
    this.task.interstitialAd.setAdListener(null);
  }

  @Override
  public void onAdLeftApplication()
  {
    // Leaving the app after a tap is reported as a click.
    if (this.task.listener != null)
      this.task.listener.onAdClicked();
  }

  @Override
  public void onAdLoaded()
  {
    if (this.task.listener != null)
    {
      // The ad is stored and its load time recorded only when a listener exists; with a null
      // listener the adapter never holds the ad, so isValid stays false.
      this.task.owner.interstitialAd = this.task.interstitialAd;
      this.task.owner.recordLoadTime();
      this.task.listener.onAdLoaded(this.task.interstitialAd);
    }
  }

  @Override
  public void onAdOpened()
  {
    if (this.task.listener != null)
    {
      this.task.listener.onAdOpened();
      // Opening the ad is counted as its impression.
      this.task.listener.onAdImpression();
    }
  }
}
