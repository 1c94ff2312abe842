/*
 * Main-thread teardown of the shared rewarded video. The listener is detached before destroy so no
 * events arrive during it. The callback, queue and iterator are cleared so the next loadAd starts
 * a fresh queue.
 */
package app.ad;

class DestroyRewardedVideoTask
  implements Runnable
{
  final AdMobRewardedVideoAdapter owner;

  DestroyRewardedVideoTask(AdMobRewardedVideoAdapter owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    this.owner.rewardedVideoAd.setRewardedVideoAdListener(null);
    this.owner.rewardedVideoAd.destroy(this.owner.context);
    this.owner.callback = null;
    this.owner.pendingListeners = null;
    this.owner.pendingIterator = null;
  }
}
