package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import app.business.core.AdReceiver;
import app.business.core.BannerSize;
import app.business.core.BannerAd;

/**
 * Banner from MoPubReceiverLoader's banner receiver. Its view is whatever getAd() holds.
 */
public class MopubBannerAd extends AdAdapter implements BannerAd {
    private AdReceiver adapter;
    private Context context;

    @Override
    public String getSdkName() {
        return "mop_ban";
    }

    @Override
    public void loadAd(Context context, String adId) {
        super.loadAd(context, adId);
        this.context = context;
        if (adapter == null)
            adapter = MoPubReceiverLoader.loadBannerReceiver(this);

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
        // Returns null before an ad is held. Otherwise getAd() must be a ViewGroup or the cast
        // throws.
        if (getAd() == null)
            return null;
        return (ViewGroup) getAd();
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
