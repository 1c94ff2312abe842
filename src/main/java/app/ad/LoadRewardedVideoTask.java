/*
 * Main-thread step that starts loading the rewarded video. It reads rewardedVideoAd when it runs,
 * not when it was posted, so it loads the instance that loadAd set last.
 */
package app.ad;

import com.google.android.gms.ads.AdRequest;

class LoadRewardedVideoTask
  implements Runnable
{
  final AdMobRewardedVideoAdapter owner;
  final String placementId;
  final AdRequest request;

  LoadRewardedVideoTask(AdMobRewardedVideoAdapter owner, String placementId, AdRequest request)
  {
    this.owner = owner;
    this.placementId = placementId;
    this.request = request;
  }

  @Override
  public void run()
  {
    this.owner.rewardedVideoAd.loadAd(this.placementId, this.request);
  }
}
