package app.ads;

import android.app.Activity;
import android.content.Context;

import app.business.core.AdReceiver;
import app.business.core.MediatedInterstitialAd;

/**
 * Interstitial backed by a receiver from TcashReceiverLoader, always loaded with an Activity.
 */
public class TcashInterstitialAd extends AdAdapter implements MediatedInterstitialAd {
    AdReceiver adapter;

    @Override
    public String getSdkName() {
        return "tcash_ins";
    }

    @Override
    public void loadAd(final Context context, final String adId) {
        super.loadAd(context, adId);
        if (adapter == null)
            adapter = TcashReceiverLoader.loadInterstitialReceiver(this);
        if (adapter == null) {
            onAdapterMissing();
        } else if (context instanceof Activity) {
            adapter.loadAd(context, adId, this, AdRequestManager.getInstance().isDebug());
        } else {
            NoRecoveryActivity.requestActivity(new NoRecoveryActivity.ActivityCallback() {
                @Override
                public void onActivityReady(Activity activity) {
                    // The adId captured from this loadAd call is used, however long the Activity
                    // takes to arrive.
                    adapter.loadAd(activity, adId, TcashInterstitialAd.this, AdRequestManager.getInstance().isDebug());
                }
            });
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
        if (adapter != null) {
            adapter.showAd(this);
        }
    }

    @Override
    public boolean isValid() {
        return adapter != null && super.isValid() && adapter.isValid();
    }
}
