package app.ads;

import android.content.Context;

import app.business.core.AdReceiver;
import app.business.core.RewardedAd;

/**
 * Rewarded video from TcashReceiverLoader's rewarded receiver. Show and destroy do nothing without
 * it.
 */
public class TcashRewardedVideoAd extends AdAdapter implements RewardedAd {
    private AdReceiver adapter;
    private Context context;

    @Override
    public String getSdkName() {
        return "tcash_video";
    }

    @Override
    public void loadAd(Context context, String adId) {
        super.loadAd(context, adId);

        this.context = context;
        if (adapter == null)
            adapter = TcashReceiverLoader.loadRewardedReceiver(this);

        if (adapter == null) {
            // When no receiver can be loaded, onAdapterMissing reports it and no request is sent.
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
            adapter.showAd(this);
        }
    }

    @Override
    public boolean isValid() {
        return adapter != null && super.isValid() && adapter.isValid();
    }
}
