package b.a.aa;

import app.ads.facebook.FacebookRewardedAd;
import app.business.core.AdReceiver;
import app.business.core.RewardedAd;

/**
 * The Facebook plug-in's factory, found by FacebookReceiverLoader through its name. The tree has
 * the rewarded video adapter alone, so the other formats stay without a receiver.
 */
final class FacebookReceiver {
    private FacebookReceiver() {
    }

    static AdReceiver initRewardedVideoAdReceiver(RewardedAd ad) {
        return new FacebookRewardedAd();
    }
}
