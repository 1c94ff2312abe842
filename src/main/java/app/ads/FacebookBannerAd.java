package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import app.business.core.AdReceiver;
import app.business.core.NativeAd;
import app.business.core.AdViewConfig;

/**
 * Banner backed by the native-banner receiver. Its sdk name "fb_sdban" keeps it apart from
 * FacebookSdkBannerAd, which uses the native receiver.
 */
public class FacebookBannerAd extends AdAdapter implements NativeAd {
    private AdReceiver adapter;

    @Override
    public String getSdkName() {
        return "fb_sdban";
    }

    @Override
    public void loadAd(Context context, String adId) {
        super.loadAd(context, adId);

        if (adapter == null)
            adapter = FacebookReceiverLoader.loadNativeBannerReceiver(this);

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
