package app.ad;

class ShowInterstitialAdTask
  implements Runnable
{
  final AdMobInterstitialAdapter owner;

  ShowInterstitialAdTask(AdMobInterstitialAdapter paramAdMobInterstitialAdapter)
  {
    this.owner = paramAdMobInterstitialAdapter;
  }

  @Override
  public void run()
  {
    // Nothing happens if the ad is not loaded, and no callback reports it.
    if (this.owner.interstitialAd.isLoaded())
      this.owner.interstitialAd.show();
  }
}
