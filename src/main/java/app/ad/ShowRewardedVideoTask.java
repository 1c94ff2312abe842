/*
 * On the main thread, shows the rewarded video if it is loaded. An ad that exists but is not
 * loaded is destroyed instead, and with no ad nothing happens.
 */
package app.ad;

import app.business.core.AdEventListener;

class ShowRewardedVideoTask
  implements Runnable
{
  final AdMobRewardedVideoAdapter owner;
  final AdEventListener listener;

  ShowRewardedVideoTask(AdMobRewardedVideoAdapter owner, AdEventListener listener)
  {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void run()
  {
    if ((this.owner.rewardedVideoAd != null) && (this.owner.rewardedVideoAd.isLoaded()))
    {
      // The callback is set before show so that the reward, click, impression and close events
      // that follow reach this caller.
      this.owner.callback = this.listener;
      this.owner.rewardedVideoAd.show();
      return;
    }
    if ((this.owner.rewardedVideoAd != null) && (!this.owner.rewardedVideoAd.isLoaded()))
    {
      this.owner.destroyAd();
      return;
    }
  }
}
