package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import app.business.core.AdReceiver;
import app.business.core.BannerSize;
import app.business.core.BannerAd;

/**
 * Banner from the alternate MoPub banner receiver. Unlike MopubBannerAd, the receiver builds the
 * view.
 */
public class MopubRewardedBannerAd extends AdAdapter implements BannerAd {
    private AdReceiver adapter;
    private Context context;

    @Override
    public String getSdkName() {
        return "mop_rban";
    }

    @Override
    public void loadAd(Context context, String adId) {
        super.loadAd(context, adId);

        this.context = context;
        if (adapter == null)
            adapter = MoPubReceiverLoader.loadAltBannerReceiver(this);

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
        // No AdViewConfig is available through this interface, so the receiver is passed null for it.
        return adapter != null ? adapter.getContextView(getPlacementConfig().getViewConfig(), null,this) : null;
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
