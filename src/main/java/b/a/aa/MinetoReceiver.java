package b.a.aa;

import android.content.Context;

import app.ads.mineto.MinetoInterstitialAd;
import app.business.core.AdReceiver;
import app.business.core.MediatedInterstitialAd;

import com.mineto.core.SdkManager;

/**
 * The Mineto plug-in's factory, found by MinetoReceiverLoader through its name.
 */
final class MinetoReceiver {
    private MinetoReceiver() {
    }

    static void initMineto(Context context, String appKey, boolean debug) {
        SdkManager.getInstance().setDebug(debug);
        SdkManager.getInstance().initialize(context, appKey);
    }

    static AdReceiver initInterstitialAdReceiver(MediatedInterstitialAd ad) {
        return new MinetoInterstitialAd();
    }
}
