package b.a.aa;

import android.app.Activity;

import app.ads.ironsource.IronSourceInterstitialAd;
import app.ads.ironsource.IronSourceManager;
import app.business.core.AdReceiver;
import app.business.core.MediatedInterstitialAd;

/**
 * The IronSource plug-in's factory, found by IronSourceReceiverLoader through its name.
 */
final class IronSourceReceiver {
    private IronSourceReceiver() {
    }

    static void initialize(Activity activity, String appKey, boolean debug) {
        IronSourceManager.getInstance().init(activity, appKey, debug);
    }

    static AdReceiver initInterstitialAdReceiver(MediatedInterstitialAd ad) {
        return new IronSourceInterstitialAd();
    }
}
