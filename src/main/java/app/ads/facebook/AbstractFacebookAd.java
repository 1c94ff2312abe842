/*
 * Supplies empty init and showAd and a null content view for the AdReceiver methods, so the
 * Facebook rewarded adapter only has to override the ones it uses.
 */
package app.ads.facebook;

import android.content.Context;
import android.view.ViewGroup;

import app.business.core.AdViewConfig;
import app.business.core.AdReceiver;
import app.business.core.AdEventListener;

public abstract class AbstractFacebookAd implements AdReceiver {

    @Override
    public void init(Context context, String accountId, boolean testAd) {

    }

    @Override
    public void showAd(AdEventListener listener) {

    }

    @Override
    public ViewGroup getContextView(int maxWidth, AdViewConfig config, AdEventListener listener) {
        return null;
    }
}
