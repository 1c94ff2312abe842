/*
 * Gives IronSource adapters an empty init and loadAd, a null content view and an isValid that
 * returns true. Both subclasses override validity and call this loadAd first.
 */
package app.ads.ironsource;

import android.content.Context;
import android.view.ViewGroup;

import app.business.core.AdViewConfig;
import app.business.core.AdReceiver;
import app.business.core.AdEventListener;

public abstract class AbstractIronSourceAd implements AdReceiver {

    @Override
    public void init(Context context, String appKey, boolean testAd) {

    }

    @Override
    public void loadAd(Context context, String placementId, AdEventListener listener,
            boolean testAd) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public ViewGroup getContextView(int maxWidth, AdViewConfig config, AdEventListener listener) {
        return null;
    }
}
