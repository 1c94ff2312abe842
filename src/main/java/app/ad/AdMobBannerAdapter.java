/*
 * Adapts AdMob banners to the app's ad receiver interface. The constructor fixes the banner size,
 * and loadAd builds the request and an AdView, then posts loading to the main thread.
 * getContextView hands out the view once adView has been set, and destroyAd likewise defers
 * teardown to a main-thread task.
 */
package app.ad;

import android.content.Context;
import android.view.ViewGroup;

import app.business.core.AdViewConfig;
import app.business.core.AdEventListener;
import app.business.core.BannerSize;
import app.business.core.BannerAd;
import app.business.core.MainThread;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobBannerAdapter extends app.ad.BaseAdMobAdapter
{
  private AdSize adSize;
  private AdEventListener listener;
  AdView adView;

  public AdMobBannerAdapter(BannerAd bannerAd)
  {
    BannerSize size = bannerAd.getAdSize();
    if (size != null)
    {
      // A given BannerSize is used as is, so 320 by 50 becomes a 320x50 AdSize; the return skips
      // the smart-banner fallback used when no size is given.
      this.adSize = new AdSize(size.getWidth(), size.getHeight());
      return;
    }
    this.adSize = AdSize.SMART_BANNER;
  }

  @Override
  public void destroyAd()
  {
    if (this.adView != null)
      MainThread.post(new BannerDestroyTask(this));
  }

  @Override
  public ViewGroup getContextView(int position, AdViewConfig config, AdEventListener listener)
  {
    // Until adView is set, the call falls back to the base class, which returns null; each call
    // that returns the view also reports an impression.
    if (this.adView != null)
    {
      if (listener != null)
        listener.onAdImpression();
      return this.adView;
    }
    return super.getContextView(position, config, listener);
  }

  @Override
  public void loadAd(Context context, String placementId, AdEventListener listener, boolean debug)
  {
    this.listener = listener;
    AdRequest.Builder builder = new AdRequest.Builder();
    if (debug)
      builder.addTestDevice(AdUtils.androidIdMd5(context));
    AdRequest request = builder.build();
    AdView view = new AdView(context);
    view.setAdSize(this.adSize);
    view.setAdUnitId(placementId);
    // The view and request go to a task that runs later on the main thread, so loadAd returns
    // before any loading starts.
    MainThread.post(new BannerLoadTask(this, view, listener, placementId, request));
  }
}
