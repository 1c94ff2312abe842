package app.ads;

import android.content.Context;

import app.business.core.AdReceiver;
import app.business.core.MediatedInterstitialAd;
import app.business.core.MainThread;

/**
 * ironsource
 *
 */
public class IronSourceInterstitialAd extends AdAdapter implements MediatedInterstitialAd {
    /**
     * Assigned on the UI thread inside loadAd, so it can still be null right after loadAd returns.
     */
    AdReceiver adapter;

    @Override
    public String getSdkName() {
        return "iron_ins";
    }

    @Override
    public void loadAd(final Context context, final String adId) {
        super.loadAd(context, adId);

        // Receiver lookup and the load request both run on the UI thread, so loadAd may return
        // before either has happened.
        MainThread.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter == null)
                    adapter = IronSourceReceiverLoader.loadInterstitialReceiver(IronSourceInterstitialAd.this);

                if (adapter == null) {
                    onAdapterMissing();
                } else {
                    adapter.loadAd(context, adId, IronSourceInterstitialAd.this, AdRequestManager.getInstance().isDebug());
                }
            }
        });
    }

    @Override
    public void destroy() {
        if (adapter != null) {
            // destroyAd is posted to the UI thread, while super.destroy runs immediately and may
            // finish first.
            MainThread.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.destroyAd();
                }
            });
        }
        super.destroy();
    }

    @Override
    public void showAd() {
        if (adapter != null) {
            MainThread.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.showAd(IronSourceInterstitialAd.this);
                }
            });
        }
    }

    @Override
    public boolean isValid() {
        // Validity skips super.isValid and depends only on the receiver.
        return adapter != null && adapter.isValid();
    }
}
