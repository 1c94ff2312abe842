package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import app.business.core.AdViewConfig;
import app.business.core.AdReceiver;
import app.business.core.NativeAd;

/**
 * Native-style ad from the alternate MoPub native receiver. The receiver builds the view from the
 * placement's view config.
 */
public class MopubRewardedSdkAd extends AdAdapter implements NativeAd {
    private AdReceiver adapter;
    private Context context;

    @Override
    public String getSdkName() {
        return "mop_rsdk";
    }

    @Override
    public void loadAd(Context context, String adId) {
        super.loadAd(context, adId);
        this.context = context;
        if (adapter == null)
            adapter = MoPubReceiverLoader.loadAltNativeReceiver(this);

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
    public ViewGroup getContextView(AdViewConfig config) {
        // Returns null when no receiver is loaded or config is null.
        return adapter != null && config != null ? adapter.getContextView(getPlacementConfig().getViewConfig(), config, this) : null;
    }

    @Override
    public int getNativeAdOptions() {
        // Requests no native ad options.
        return 0;
    }


    @Override
    public boolean isValid() {
        return adapter != null && super.isValid() && adapter.isValid();
    }
}
