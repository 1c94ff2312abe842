package b.a.aa;

import app.ad.AdMobBannerAdapter;
import app.ad.AdMobInterstitialAdapter;
import app.ad.AdMobNativeAdapter;
import app.ad.AdMobRewardedVideoAdapter;
import app.business.core.AdReceiver;
import app.business.core.BannerAd;
import app.business.core.NativeAd;
import app.business.core.MediatedInterstitialAd;
import app.business.core.RewardedAd;

/**
 * The AdMob plug-in's factory, found by AdMobReceiverLoader through its name.
 */
final class AdMobReceiver {
    private AdMobReceiver() {
    }

    static AdReceiver initAdvancedNativeAdReceiver(NativeAd ad) {
        return new AdMobNativeAdapter(ad);
    }

    static AdReceiver initInterstitialAdReceiver(MediatedInterstitialAd ad) {
        return new AdMobInterstitialAdapter(ad);
    }

    static AdReceiver initBannerReceiver(BannerAd ad) {
        return new AdMobBannerAdapter(ad);
    }

    static AdReceiver initRewardedVideoAdReceiver(RewardedAd ad) {
        return AdMobRewardedVideoAdapter.getInstance();
    }
}
