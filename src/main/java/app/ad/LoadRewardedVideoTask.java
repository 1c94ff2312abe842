package app.ad;

import com.google.android.gms.ads.AdRequest;

class LoadRewardedVideoTask
  implements Runnable
{
  final AdMobRewardedVideoAdapter owner;
  final String placementId;
  final AdRequest request;

  LoadRewardedVideoTask(AdMobRewardedVideoAdapter paramAdMobRewardedVideoAdapter, String paramString, AdRequest paramAdRequest)
  {
    this.owner = paramAdMobRewardedVideoAdapter;
    this.placementId = paramString;
    this.request = paramAdRequest;
  }

  @Override
  public void run()
  {
    // placementId is used as the ad unit. The listener was attached before this task was posted.
    this.owner.rewardedVideoAd.loadAd(this.placementId, this.request);
  }
}
