package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import app.business.core.AdReceiver;
import app.business.core.BannerSize;
import app.business.core.BannerAd;

/**
 * Rectangle banner from loadRectangleBannerReceiver. Its view is whatever getAd() holds, not a
 * view built by the receiver.
 */
public class FacebookRewardedBannerAd extends AdAdapter implements BannerAd {
    private AdReceiver adapter;

    @Override
    public String getSdkName() {
        return "fb_reban";
    }

    @Override
    public void loadAd(Context context, String adId) {
        super.loadAd(context, adId);

        if (adapter == null)
            adapter = FacebookReceiverLoader.loadRectangleBannerReceiver(this);

        if (adapter == null) {
            onAdapterMissing();
        } else {
            adapter.loadAd(context, adId, this, AdRequestManager.getInstance().isDebug());
        }
    }

    @Override
    public void destroy() {
        if (adapter != null)
            adapter.destroyAd();
        super.destroy();
    }

    @Override
    public ViewGroup getContextView() {
        // getAd(), when non-null, must be a ViewGroup or this cast throws ClassCastException.
        return getAd() != null ? (ViewGroup) getAd() : null;
    }

    @Override
    public BannerSize getAdSize() {
        // No fixed size is reported.
        return null;
    }


    @Override
    public boolean isValid() {
        return adapter != null && super.isValid() && adapter.isValid();
    }
}
