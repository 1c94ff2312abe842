package app.ads;

import android.content.Context;

import app.business.core.AdReceiver;
import app.business.core.RewardedAd;

/**
 * Rewarded video through Facebook's rewarded receiver. Load, show and destroy all go through that
 * receiver and do nothing without it.
 */
public class FacebookRewardedVideoAd extends AdAdapter implements RewardedAd {
    private AdReceiver adapter;
    private Context context;

    @Override
    public String getSdkName() {
        return "fb_rvideo";
    }

    @Override
    public void loadAd(Context context, String adId) {
        super.loadAd(context, adId);
        this.context = context;
        if (adapter == null)
            adapter = FacebookReceiverLoader.loadRewardedReceiver(this);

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

    public void showAd() {
        if (adapter != null) {
            // prepareShow is called before each show, as in FacebookInterstitialAd.
            FacebookShowHelper.prepareShow();
            adapter.showAd(this);
        }
    }

    @Override
    public boolean isValid() {
        return adapter != null && super.isValid() && adapter.isValid();
    }
}
