package app.ads;

import com.facebook.ads.AudienceNetworkAds;

/** Runs before a Facebook ad is shown: the Audience Network SDK is set up first. */
public final class FacebookShowHelper {
    private FacebookShowHelper() {
    }

    public static void prepareShow() {
        AudienceNetworkAds.initialize(AdRequestManager.getInstance().getContext());
    }
}
