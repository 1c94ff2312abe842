package app.ads;

import android.content.Context;

import app.business.core.AdReceiver;
import app.business.core.MediatedInterstitialAd;

/**
 * Interstitial backed by a receiver from DisplayIoReceiverLoader. Show and destroy do nothing
 * while no receiver is loaded.
 */
public class DisplayInterstitialAd extends AdAdapter implements MediatedInterstitialAd {
    private AdReceiver adapter;

    @Override
    public String getSdkName() {
        return "disp_ins";
    }

    @Override
    public void loadAd(Context context, String adId) {
        super.loadAd(context, adId);

        // The receiver is loaded on the first loadAd and reused by later loads on this instance.
        if (adapter == null) {
            adapter = DisplayIoReceiverLoader.loadInterstitialReceiver(this);
        }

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
    public void showAd() {
        if (adapter != null)
            adapter.showAd(this);
    }

    @Override
    public boolean isValid() {
        // Valid only when a receiver exists and both the base-class check and the receiver's check
        // pass.
        return adapter != null && super.isValid() && adapter.isValid();
    }
}
