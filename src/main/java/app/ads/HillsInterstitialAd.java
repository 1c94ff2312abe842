package app.ads;

import android.content.Context;

import app.business.core.AdReceiver;
import app.business.core.MediatedInterstitialAd;

/**
 * Interstitial backed by a receiver from MinetoReceiverLoader, loaded once per instance and
 * reused.
 */
public class HillsInterstitialAd extends AdAdapter implements MediatedInterstitialAd {
    private AdReceiver adapter;

    @Override
    public String getSdkName() {
        return "hills_ins";
    }

    @Override
    public void loadAd(Context context, String adId) {
        super.loadAd(context, adId);

        if (adapter == null) {
            adapter = MinetoReceiverLoader.loadInterstitialReceiver(this);
        }

        // When no receiver can be loaded, onAdapterMissing reports it and no request is sent.
        if (adapter == null) {
            onAdapterMissing();
        } else {
            adapter.loadAd(context, adId, this, AdRequestManager.getInstance().isDebug());
        }
    }

    @Override
    public void destroy() {
        if (adapter != null) {
            adapter.destroyAd();
        }
        super.destroy();
    }

    @Override
    public void showAd() {
        if (adapter != null)
            adapter.showAd(this);
    }

    @Override
    public boolean isValid() {
        // Valid only when a receiver exists and both checks pass.
        return adapter != null && super.isValid() && adapter.isValid();
    }
}
