/*
 * Base for the AdMob adapters, giving no-op defaults and an age check. Subclasses call
 * recordLoadTime when an ad finishes loading, and isValid then holds for one hour from that
 * moment.
 */
package app.ad;

import android.content.Context;
import android.view.ViewGroup;

import app.business.core.AdReceiver;
import app.business.core.AdViewConfig;
import app.business.core.AdEventListener;

public abstract class BaseAdMobAdapter
  implements AdReceiver
{
  private long loadedTime;

  protected void recordLoadTime()
  {
    this.loadedTime = System.currentTimeMillis();
  }

  @Override
  public ViewGroup getContextView(int position, AdViewConfig config, AdEventListener listener)
  {
    return null;
  }

  @Override
  public void init(Context context, String appId, boolean debug)
  {
  }

  // a loaded ad stays valid for one hour
  @Override
  public boolean isValid()
  {
    boolean bool = true;
    // Before any load, loadedTime is 0, so the difference is the whole current time, far over
    // 3,600,000 ms, and the result is false. A clock set back before loadedTime gives a negative
    // difference and is also false.
    if ((System.currentTimeMillis() - this.loadedTime >= 0L) && (System.currentTimeMillis() - this.loadedTime < 3600000L))
      return bool;
    else
      bool = false;
    return  bool;
  }

  @Override
  public void showAd(AdEventListener listener)
  {
  }
}
