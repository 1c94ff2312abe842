/*
 * Loads and plays video ads for one placement through the Vungle SDK and forwards outcomes to an
 * AdEventListener. loadAd records the placement and listener, then either reports a cached ad at
 * once or starts a network load answered by VungleLoadCallback. showAd plays the ad through
 * VunglePlayCallback. Both callbacks call back into this adapter's listener and handleError.
 */
package app.vungle;

import android.content.Context;
import android.os.Build;

import app.business.core.AdLoadError;
import app.business.core.AdEventListener;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleVideoAdapter extends BaseVungleAdapter {
    private final LoadAdCallback loadCallback = new VungleLoadCallback(this);
    private final PlayAdCallback playCallback = new VunglePlayCallback(this);
    /**
     * Package-private so the callbacks can reach it; set by loadAd and by a successful showAd,
     * cleared by destroyAd.
     */
    AdEventListener listener;

    @Override
    public void loadAd(Context context, String placementId, AdEventListener listener, boolean debug) {
        super.loadAd(context, placementId, listener, debug);
        this.listener = listener;
        // Below API 24 the manager never starts the SDK, so the load fails at once.
        if (Build.VERSION.SDK_INT < 24) {
            logDebug("less than android version 7");
            if (this.listener != null) {
                this.listener.onAdError(new AdLoadError("less than version 7, no use", "-0001"));
            }
            return;
        }
        // A playable cached ad is reported loaded without any SDK load call; otherwise
        // onAdRequested comes before Vungle.loadAd, whose result arrives through loadCallback.
        if (Vungle.isInitialized()) {
            if (Vungle.canPlayAd(this.placementId)) {
                logDebug("ad load success for cache");
                if (this.listener != null) {
                    this.listener.onAdLoaded(this.placementId);
                }
            } else {
                logDebug("ad load success for network");
                if (this.listener != null) {
                    this.listener.onAdRequested(this.placementId);
                }
                Vungle.loadAd(placementId, loadCallback);
            }
        } else {
            if (this.listener != null) {
                this.listener.onAdError(new AdLoadError("vungle is not init", "-0001"));
            }
            logDebug("vungle has not been initialized.Now reinitialize it");
            // Reinitialize does not retry this load, so the caller must call loadAd again.
            VungleSdkManager.getInstance().reinitialize();
        }
    }

    @Override
    public void showAd(AdEventListener listener) {
        logDebug("ad prepare to show");
        boolean isInited = Vungle.isInitialized();
        boolean isCanPlayAd = Vungle.canPlayAd(this.placementId);
        if (isInited && isCanPlayAd) {
            // On failure the passed listener gets onAdClosed, while the stored listener stays
            // unchanged.
            this.listener = listener;
            AdConfig adConfig = new AdConfig();
            adConfig.setMuted(false);
            adConfig.setAutoRotate(false);
            Vungle.playAd(this.placementId, adConfig, playCallback);
        } else {
            logDebug("ad show failure,isInited = " + isInited + ",isCanPlayAd = " + isCanPlayAd);
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }

    @Override
    public void destroyAd() {
        this.placementId = null;
        this.listener = null;
    }

    @Override
    public boolean isValid() {
        // Needs a placement not cleared by destroyAd, an initialized SDK and a playable ad.
        return this.placementId != null && Vungle.isInitialized() && Vungle.canPlayAd(this.placementId);
    }

    /**
     * Throwables that are not VungleException are ignored, apart from a stack trace in debug mode.
     */
    void handleError(Throwable throwable) {
        try {
            VungleException exception = (VungleException) throwable;
            // exception code 9 triggers a new SDK initialization
            if (exception.getExceptionCode() == 9) {
                VungleSdkManager.getInstance().reinitialize();
            }
        } catch (ClassCastException e) {
            if (debug) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }
}
