/*
 * Receives AdMob rewarded video events for the shared adapter and fans them out. Load results go
 * to each listener still ahead of the adapter's queue iterator. Playback events (open, close,
 * reward, leaving the app) go only to callback, the listener set when the ad was shown. State is
 * written as the adapter's codes in plain numbers.
 */
package app.ad;

import android.util.Log;

import app.business.core.AdLoadError;
import app.business.core.AdEventListener;
import app.business.core.LoadedAd;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class RewardedVideoListener
  implements RewardedVideoAdListener
{
  final boolean debug;
  final AdMobRewardedVideoAdapter owner;

  RewardedVideoListener(AdMobRewardedVideoAdapter owner, boolean debug)
  {
    this.owner = owner;
    this.debug = debug;
  }

  @Override
  public void onRewarded(RewardItem reward)
  {
    if (this.owner.callback != null)
      this.owner.callback.onRewardedVideoCompleted();
  }

  @Override
  public void onRewardedVideoAdClosed()
  {
    // closed
    this.owner.state = 7;
    if (this.owner.callback != null)
      this.owner.callback.onAdClosed();
  }

  @Override
  public void onRewardedVideoAdFailedToLoad(int errorCode)
  {
    // The cursor ends at the end of the list, so listeners already told are not called again. The
    // failed state then lets the next loadAd send a new request.
    if (this.owner.pendingIterator != null)
      while (this.owner.pendingIterator.hasNext())
        this.owner.pendingIterator.next().onAdError(new AdLoadError(AdUtils.errorMessage(errorCode), String.valueOf(errorCode)));
    // failed
    this.owner.state = 3;
  }

  @Override
  public void onRewardedVideoAdLeftApplication()
  {
    // Leaving the app after a tap is reported as a click.
    if (this.owner.callback != null)
      this.owner.callback.onAdClicked();
  }

  @Override
  public void onRewardedVideoAdLoaded()
  {
    if (this.debug)
      Log.e("BusinessDebug", "preload:adMob rewarded video load success,placementId = " + this.owner.placementId);
    if (this.owner.pendingIterator != null)
      while (this.owner.pendingIterator.hasNext())
      {
        AdEventListener listener = this.owner.pendingIterator.next();
        // the first pending listener is told the ad is not from cache, the others that it is
        if (this.owner.pendingIterator.nextIndex() == 1)
          listener.onAdLoaded(new LoadedAd(this.owner.rewardedVideoAd, this.owner.placementId, false));
        else
          listener.onAdLoaded(new LoadedAd(this.owner.rewardedVideoAd, this.owner.placementId, true));
      }
    // loaded
    this.owner.state = 2;
    // Recording the time starts the one-hour window that isValid checks.
    this.owner.recordLoadTime();
  }

  @Override
  public void onRewardedVideoAdOpened()
  {
    // opened
    this.owner.state = 5;
    // Opening the video is counted as its impression.
    if (this.owner.callback != null)
      this.owner.callback.onAdImpression();
  }

  @Override
  public void onRewardedVideoCompleted()
  {
  }

  @Override
  public void onRewardedVideoStarted()
  {
  }
}
