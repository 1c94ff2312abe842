package b.a.aa;

import android.content.Context;

import app.business.core.AdReceiver;
import app.business.core.MediatedInterstitialAd;
import app.vungle.VungleSdkManager;
import app.vungle.VungleVideoAdapter;

/**
 * The Vungle plug-in's factory, found by VungleReceiverLoader through its name.
 */
final class VungleReceiver {
    private VungleReceiver() {
    }

    static void initialize(Context context, String appId, boolean debug) {
        VungleSdkManager.getInstance().init(context, appId, debug);
    }

    static AdReceiver initInterstitialAdReceiver(MediatedInterstitialAd ad) {
        return new VungleVideoAdapter();
    }
}
