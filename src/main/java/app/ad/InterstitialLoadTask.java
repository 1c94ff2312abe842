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

  InterstitialLoadTask(AdMobInterstitialAdapter paramAdMobInterstitialAdapter, InterstitialAd paramInterstitialAd, AdEventListener paramAdEventListener, String paramString, AdRequest paramAdRequest)
  {
    this.owner = paramAdMobInterstitialAdapter;
    this.interstitialAd = paramInterstitialAd;
    this.listener = paramAdEventListener;
    this.adUnitId = paramString;
    this.request = paramAdRequest;
  }

  @Override
  public void run()
  {
    // The listener is attached before loadAd so no load callback is missed. onAdRequested fires
    // just before the request goes out.
    this.interstitialAd.setAdListener(new InterstitialAdListener(this));
    if (this.listener != null)
      this.listener.onAdRequested(this.adUnitId);
    this.interstitialAd.loadAd(this.request);
  }
}
