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

  /**
   * Uses the size given by the BannerAd when there is one, otherwise SMART_BANNER.
   */
  public AdMobBannerAdapter(BannerAd paramBannerAd)
  {
    BannerSize localAdSize3 = paramBannerAd.getAdSize();
    if (localAdSize3 != null)
    {
      this.adSize = new AdSize(localAdSize3.getWidth(), localAdSize3.getHeight());
      return;
    }
    this.adSize = AdSize.SMART_BANNER;
  }

  @Override
  public void destroyAd()
  {
    // A destroy is only posted once a view exists, so calling this before any load does nothing.
    if (this.adView != null)
      MainThread.post(new BannerDestroyTask(this));
  }

  @Override
  public ViewGroup getContextView(int paramInt, AdViewConfig paramAdConfig2, AdEventListener paramAdEventListener)
  {
    // Once a view exists it is returned on every call, and every call reports an impression.
    // Before that the base class returns null.
    if (this.adView != null)
    {
      if (paramAdEventListener != null)
        paramAdEventListener.onAdImpression();
      return this.adView;
    }
    return super.getContextView(paramInt, paramAdConfig2, paramAdEventListener);
  }

  @Override
  public void loadAd(Context paramContext, String paramString, AdEventListener paramAdEventListener, boolean paramBoolean)
  {
    this.listener = paramAdEventListener;
    AdRequest.Builder localBuilder = new AdRequest.Builder();
    if (paramBoolean)
      localBuilder.addTestDevice(AdUtils.androidIdMd5(paramContext));
    AdRequest localAdRequest = localBuilder.build();
    AdView localAdView = new AdView(paramContext);
    localAdView.setAdSize(this.adSize);
    localAdView.setAdUnitId(paramString);
    // The AdView is built here, but its load is posted to the main thread.
    MainThread.post(new BannerLoadTask(this, localAdView, paramAdEventListener, paramString, localAdRequest));
  }
}
