package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import app.ads.facebook.FacebookRewardedAd;
import app.business.core.AdLoadError;
import app.business.core.AdEventListener;
import app.business.core.AdReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The AdMob and Facebook plug-ins hand each request to the adapter the tree has for it. */
@RunWith(RobolectricTestRunner.class)
public class NetworkReceiversTest {
    final List<String> events = new ArrayList<>();

    final AdEventListener listener = new AdEventListener() {
        public void onAdLoaded(Object ad) { events.add("loaded"); }
        public void onAdError(AdLoadError error) { events.add("error"); }
        public void onAdRequested(String placementId) { events.add("requested"); }
        public void onAdImpression() { events.add("impression"); }
        public void onAdClicked() { events.add("clicked"); }
        public void onAdClosed() { events.add("closed"); }
        public void onAdOpened() { events.add("opened"); }
        public void onAdLeftApplication() { events.add("left"); }
        public void onRewardedVideoCompleted() { events.add("completed"); }
    };

    @Test
    public void anAdMobInterstitialLoadsAndShowsAndFacebookGivesItsRewardedAdapterAlone() {
        Application app = RuntimeEnvironment.getApplication();
        AdReceiver interstitial = AdMobReceiverLoader.loadInterstitialReceiver(new VungleInterstitialAdapter());
        interstitial.loadAd(app, "admob-unit", listener, false);
        ShadowLooper.idleMainLooper();
        assertEquals("[requested, loaded]", events.toString());
        assertTrue(interstitial.isValid());
        interstitial.showAd(listener);
        ShadowLooper.idleMainLooper();
        assertEquals("[requested, loaded, opened, impression, closed]", events.toString());

        assertTrue(FacebookReceiverLoader.loadRewardedReceiver(new FacebookRewardedVideoAd()) instanceof FacebookRewardedAd);
        // No Facebook interstitial adapter is in the tree: that request stays adapter_missing.
        assertNull(FacebookReceiverLoader.loadInterstitialReceiver(new FacebookInterstitialAd()));
    }
}
