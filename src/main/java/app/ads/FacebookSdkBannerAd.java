package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import app.business.core.AdReceiver;
import app.business.core.NativeAd;
import app.business.core.AdViewConfig;

/**
 * Native-style banner built by FacebookReceiverLoader's native receiver. The receiver builds the
 * view from the placement's view config.
 */
public class FacebookSdkBannerAd extends AdAdapter implements NativeAd {
    private AdReceiver adapter;

    @Override
    public String getSdkName() {
        return "fb_sdk";
    }

    @Override
    public void loadAd(Context context, String adId) {
        super.loadAd(context, adId);

        if (adapter == null)
            adapter = FacebookReceiverLoader.loadNativeReceiver(this);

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
        // Returns null when no receiver is loaded or config is null, so callers must handle a
        // missing view.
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
