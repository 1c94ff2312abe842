/*
 * Shows the interstitial on the main thread, checking isLoaded again when the task runs, since the
 * ad can change after showAd posted it.
 */
package app.ad;

class ShowInterstitialAdTask
  implements Runnable
{
  final AdMobInterstitialAdapter owner;

  ShowInterstitialAdTask(AdMobInterstitialAdapter owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    if (this.owner.interstitialAd.isLoaded())
      this.owner.interstitialAd.show();
  }
}
