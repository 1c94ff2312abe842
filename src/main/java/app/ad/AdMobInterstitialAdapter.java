/*
 * Wraps an AdMob interstitial. loadAd builds the request and ad object and posts
 * InterstitialLoadTask, whose listener stores the ad in interstitialAd only once it has loaded.
 * isValid, showAd and destroyAd act only after that field is set, and showing and teardown are
 * also posted to the main thread.
 */
package app.ad;

import android.content.Context;

import app.business.core.AdEventListener;
import app.business.core.MediatedInterstitialAd;
import app.business.core.MainThread;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitialAdapter extends app.ad.BaseAdMobAdapter
{
  InterstitialAd interstitialAd;

  public AdMobInterstitialAdapter(MediatedInterstitialAd ad)
  {
  }

  @Override
  public void destroyAd()
  {
    if (this.interstitialAd != null)
      MainThread.post(new DestroyInterstitialAdTask(this));
  }

  @Override
  public boolean isValid()
  {
    // True only for an ad that AdMob reports as loaded and that was loaded less than an hour ago,
    // per the base age check.
    return (this.interstitialAd != null) && (this.interstitialAd.isLoaded()) && (super.isValid());
  }

  @Override
  public void loadAd(Context context, String placementId, AdEventListener listener, boolean debug)
  {
    AdRequest.Builder builder = new AdRequest.Builder();
    if (debug)
      builder.addTestDevice(AdUtils.androidIdMd5(context));
    AdRequest request = builder.build();
    InterstitialAd interstitial = new InterstitialAd(context);
    interstitial.setAdUnitId(placementId);
    MainThread.post(new InterstitialLoadTask(this, interstitial, listener, placementId, request));
  }

  @Override
  public void showAd(AdEventListener listener)
  {
    // The base showAd does nothing; the try guards only the posting, because the show itself runs
    // later on the main thread.
    super.showAd(listener);
    try
    {
      if (this.interstitialAd != null)
        MainThread.post(new ShowInterstitialAdTask(this));
    }
    catch (Exception e)
    {
      ThrowableExtension.printStackTrace(e);
    }
  }
}
