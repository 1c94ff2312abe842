/*
 * One shared adapter lets several callers share a single AdMob rewarded video load. loadAd answers
 * at once from a loaded ad, or queues the caller's listener and starts a request unless one is
 * already running. RewardedVideoListener then walks the queue on success or failure and moves
 * state. showAd posts a task that makes the caller's listener the callback for playback events,
 * and destroyAd clears the callback and queue on the main thread.
 */
package app.ad;

import android.content.Context;
import android.util.Log;

import app.business.core.AdEventListener;
import app.business.core.LoadedAd;
import app.business.core.MainThread;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.ArrayList;
import java.util.ListIterator;

public class AdMobRewardedVideoAdapter extends app.ad.BaseAdMobAdapter
{
  private static volatile AdMobRewardedVideoAdapter instance;
  /**
   * RewardedVideoListener writes these codes as plain numbers, so 7, 3, 2 and 5 here must match
   * the values set there.
   */
  private final int STATE_CLOSED = 7;
  private final int STATE_FAILED = 3;
  private final int STATE_LOADED = 2;
  private final int STATE_OPENED = 5;
  private final int STATE_REQUESTING = 1;
  AdEventListener callback;
  Context context;
  ListIterator<AdEventListener> pendingIterator;
  ArrayList<AdEventListener> pendingListeners;
  String placementId;
  RewardedVideoAd rewardedVideoAd;
  /**
   * Starts at 0, which matches no state, so the first loadAd always sends a request.
   */
  int state;

  public static AdMobRewardedVideoAdapter getInstance()
  {
    // Double-checked locking; the volatile field makes a fully built instance visible to threads
    // that skip the lock.
    if (instance == null)
    {
      synchronized (AdMobRewardedVideoAdapter.class)
      {
        if (instance == null)
          instance = new AdMobRewardedVideoAdapter();
      }
    }
    return instance;
  }

  @Override
  public void destroyAd()
  {
    if (this.rewardedVideoAd != null)
    {
      this.state = this.STATE_CLOSED;
      // Done at once on the main thread, so that a loadAd that follows is not undone by it.
      MainThread.runOnUiThread(new DestroyRewardedVideoTask(this));
    }
  }

  @Override
  public boolean isValid()
  {
    return (this.rewardedVideoAd != null) && ((this.state == this.STATE_LOADED) || (this.state == this.STATE_OPENED)) && (super.isValid());
  }

  @Override
  public void loadAd(Context context, String placementId, AdEventListener listener, boolean debug)
  {
    this.context = context;
    // A cached ad is reported with the third LoadedAd argument true, and the listener is not
    // queued.
    if ((isValid()) && ((this.state == this.STATE_LOADED) || (this.state == this.STATE_OPENED)))
    {
      if (listener != null)
      {
        if (debug)
          Log.e("BusinessDebug", "preload:adMob rewarded video from cache,placementId = " + placementId);
        listener.onAdLoaded(new LoadedAd(this.rewardedVideoAd, this.placementId, true));
      }
      return;
    }
    if (this.pendingListeners == null)
      this.pendingListeners = new ArrayList<>();
    // The iterator is made once over the list and kept until destroy. For example, with an empty
    // list, add puts A at index 0 and leaves the cursor at 1; previous moves it back to 0, so the
    // callback's next yields A.
    if (this.pendingIterator == null)
      this.pendingIterator = this.pendingListeners.listIterator();
    // queue the listener and step back so the load callbacks iterate over it
    this.pendingIterator.add(listener);
    if (this.pendingIterator.hasPrevious())
      this.pendingIterator.previous();
    // While a request is running, later callers are only queued and are answered by that same
    // load's callback.
    if (this.state == this.STATE_REQUESTING)
      return;
    AdRequest.Builder builder = new AdRequest.Builder();
    if (debug)
      builder.addTestDevice(AdUtils.androidIdMd5(context));
    this.state = this.STATE_REQUESTING;
    this.placementId = placementId;
    AdRequest request = builder.build();
    this.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
    // Each request gets a new event listener carrying the debug flag used for its log lines.
    this.rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoListener(this, debug));
    if (debug)
      Log.e("BusinessDebug", "preload:adMob rewarded video request from network,placementId = " + this.placementId);
    if (listener != null)
      listener.onAdRequested(placementId);
    // Only the caller that triggers the request receives onAdRequested; queued callers do not.
    MainThread.post(new LoadRewardedVideoTask(this, placementId, request));
  }

  @Override
  public void showAd(AdEventListener listener)
  {
    super.showAd(listener);
    try
    {
      MainThread.post(new ShowRewardedVideoTask(this, listener));
      return;
    }
    catch (Exception e)
    {
      // If posting throws, the ad is torn down so that isValid no longer reports it.
      destroyAd();
      ThrowableExtension.printStackTrace(e);
    }
  }
}
