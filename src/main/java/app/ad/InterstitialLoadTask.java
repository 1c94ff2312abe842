/*
 * Carries what loadAd prepared (the adapter, ad, listener, ad unit id and request) onto the main
 * thread and starts the load. InterstitialAdListener reads these same fields later.
 */
package app.ad;

import app.business.core.AdEventListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class InterstitialLoadTask
  implements Runnable
{
  final InterstitialAd interstitialAd;
  final AdEventListener listener;
  final AdMobInterstitialAdapter owner;
  final String adUnitId;
  final AdRequest request;

  InterstitialLoadTask(AdMobInterstitialAdapter owner, InterstitialAd interstitialAd, AdEventListener listener, String adUnitId, AdRequest request)
  {
    this.owner = owner;
    this.interstitialAd = interstitialAd;
    this.listener = listener;
    this.adUnitId = adUnitId;
    this.request = request;
  }

  @Override
  public void run()
  {
    // The listener is attached before loadAd so no load event can be missed, and onAdRequested
    // fires before the request is sent.
    this.interstitialAd.setAdListener(new InterstitialAdListener(this));
    if (this.listener != null)
      this.listener.onAdRequested(this.adUnitId);
    this.interstitialAd.loadAd(this.request);
  }
}
