/*
 * Loads a Mineto interstitial on the calling thread and shows it later on the main thread. loadAd
 * replaces the shared listener and the ad object and attaches a MinetoInterstitialListener, which
 * stamps the load time and forwards events. isValid requires a placement, a loaded ad and a load
 * less than forty minutes old. destroyAd releases the ad.
 */
package app.ads.mineto;

import android.content.Context;
import android.text.TextUtils;

import app.business.core.AdEventListener;
import app.business.core.MainThread;

import com.mineto.interstitial.InterstitialAd;

public class MinetoInterstitialAd extends AbstractMinetoAd {
    InterstitialAd interstitialAd;
    private String placementId;
    private Context context;

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(placementId)
                && interstitialAd != null
                && interstitialAd.isLoaded()
                && isCacheFresh();
    }

    @Override
    public void loadAd(Context context, String placementId, AdEventListener listener,
            boolean testAd) {
        // Stored in the base class, where the listener reads it at event time, so each load
        // redirects later events.
        this.listener = listener;
        this.placementId = placementId;
        this.context = context;

        interstitialAd = new InterstitialAd(context, placementId);
        interstitialAd.setInterstitialAdListener(new MinetoInterstitialListener(this));
        interstitialAd.loadAd();
        if (this.listener != null) {
            this.listener.onAdRequested(this.placementId);
        }
    }

    @Override
    public void showAd(AdEventListener listener) {
        super.showAd(listener);
        // Deferred to the main thread, where MinetoShowRunnable checks the ad again, since
        // destroyAd may clear it first.
        MainThread.post(new MinetoShowRunnable(this));
    }

    @Override
    public void destroyAd() {
        if (interstitialAd != null) interstitialAd.destroy();
        // After this, isValid is false and any show that is already posted does nothing.
        interstitialAd = null;
    }
}
