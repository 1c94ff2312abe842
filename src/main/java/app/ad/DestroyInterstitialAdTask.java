/*
 * Main-thread teardown of an interstitial: detaching its listener stops further events reaching
 * the caller, while the ad stays in interstitialAd.
 */
package app.ad;

class DestroyInterstitialAdTask
  implements Runnable
{
  final AdMobInterstitialAdapter owner;

  DestroyInterstitialAdTask(AdMobInterstitialAdapter owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    this.owner.interstitialAd.setAdListener(null);
  }
}
