package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import app.business.core.AdReceiver;
import app.business.core.BannerSize;
import app.business.core.BannerAd;

/**
 * Standard banner backed by Facebook's standard-banner receiver. The size is optional and only
 * reported, never used here.
 */
public class FacebookNativeBannerAd extends AdAdapter implements BannerAd {
    private AdReceiver adapter;
    private BannerSize adSize;

    public FacebookNativeBannerAd(BannerSize size) {
        adSize = size;
    }

    /**
     * With this constructor getAdSize returns null.
     */
    public FacebookNativeBannerAd() {
    }

    @Override
    public String getSdkName() {
        return "fb_ban";
    }

    @Override
    public void loadAd(Context context, String adId) {
        super.loadAd(context, adId);

        if (adapter == null)
            adapter = FacebookReceiverLoader.loadStandardBannerReceiver(this);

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
        return adSize;
    }

    @Override
    public boolean isValid() {
        return adapter != null && super.isValid() && adapter.isValid();
    }
}
