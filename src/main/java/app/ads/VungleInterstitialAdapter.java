/*
 * Adapts Vungle interstitials to MediatedInterstitialAd by posting load, show and destroy work to
 * the main thread. On the first load a receiver is created through VungleReceiverLoader and kept
 * in h for later calls.
 */
package app.ads;

import android.content.Context;

import app.business.core.AdReceiver;
import app.business.core.MediatedInterstitialAd;
import app.business.core.MainThread;

public class VungleInterstitialAdapter extends AdAdapter implements MediatedInterstitialAd {

    AdReceiver h;

    @Override public String getSdkName() {
        return "vungle_ins";
    }

    @Override public void loadAd(final Context context, final String adId) {
        super.loadAd(context, adId);
        MainThread.post(new Runnable() {
            @Override public void run() {
                // The receiver is built once per adapter and reused on later loads; a null result
                // reports onAdapterMissing instead of loading.
                if (h == null) {
                    h = VungleReceiverLoader.loadInterstitialReceiver(VungleInterstitialAdapter.this);
                }
                if (h == null) {
                    onAdapterMissing();
                } else {
                    h.loadAd(context, adId, VungleInterstitialAdapter.this, AdRequestManager.getInstance().isDebug());
                }
            }
        });
    }

    @Override
    public void destroy() {
        if (h != null) {
            MainThread.post(new Runnable() {
                @Override public void run() {
                    h.destroyAd();
                }
            });
        }
        // super.destroy runs right away, before the posted destroyAd has executed.
        super.destroy();
    }

    @Override public void showAd() {
        // Until the posted load has created the receiver, showAd does nothing.
        if (h != null) {
            MainThread.post(new Runnable() {
                @Override public void run() {
                    h.showAd(VungleInterstitialAdapter.this);
                }
            });
        }
    }

    @Override public boolean isValid() {
        return h != null && super.isValid() && h.isValid();
    }
}
