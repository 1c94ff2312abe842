package app.ads;

import android.content.Context;

import app.business.core.AdReceiver;
import app.business.core.MediatedInterstitialAd;

/**
 * Interstitial backed by a Facebook receiver. It is loaded on the first loadAd and reused
 * afterwards.
 */
public class FacebookInterstitialAd extends AdAdapter implements MediatedInterstitialAd {
    private AdReceiver adapter;
    private Context context;

    @Override
    public String getSdkName() {
        return "fb_ins";
    }

    @Override
    public void loadAd(Context context, String adId) {
        super.loadAd(context, adId);

        this.context = context;
        if (adapter == null)
            adapter = FacebookReceiverLoader.loadInterstitialReceiver(this);

        // When no receiver can be loaded, onAdapterMissing reports it and no request is sent.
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
        if (adapter != null) {
            // prepareShow runs before every show. It is skipped together with the show when no
            // receiver exists.
            FacebookShowHelper.prepareShow();
            adapter.showAd(this);
        }
    }

    @Override
    public boolean isValid() {
        return adapter != null && super.isValid() && adapter.isValid();
    }
}
