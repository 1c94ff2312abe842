package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.ad.AdMobRewardedVideoAdapter;
import app.business.core.AdEventListener;
import app.business.core.AdLoadError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MediationTest {
    final List<String> events = new ArrayList<>();
    AdAdapter loaded;
    List<AdFailure> failures;

    static class Settings implements AdSettings {
        public String getAppKey() { return "app-key"; }
        public String getDisplayIoId() { return null; }
        public String getVungleId() { return "vungle-app"; }
        public String getMinetoId() { return null; }
        public String getMoPubId() { return null; }
        public String getTcashId() { return null; }
        public String getIronSourceId() { return null; }
        public String getUnityAdsId() { return null; }
        public String[] getChartBoostKeys() { return null; }
        public PriorityRequestConfig getPriorityConfig() { return null; }
    }

    final LoadListener listener = new LoadListener() {
        public void onLoadStart(String adUnitId, String placementId, int[] adIds) { events.add("start"); }
        public void onAdLoaded(AdAdapter ad, List<AdFailure> adFailures) { loaded = ad; failures = adFailures; events.add("loaded"); }
        public void onAdFailed(List<AdFailure> failureList) { failures = failureList; events.add("failed"); }
        public void onAdImpression(AdAdapter ad) { events.add("impression"); }
        public void onAdClicked(AdAdapter ad) { events.add("clicked"); }
        public void onAdClosed(AdAdapter ad) { events.add("closed"); }
        public void onRewardedVideoCompleted(AdAdapter ad) { events.add("completed"); }
    };

    @Before
    public void initAds() {
        Application app = RuntimeEnvironment.getApplication();
        BusinessLib.getInstance().init(app, new BusinessLibTest.Config(null), new BusinessLibTest().new Callback(), null, true);
        AdRequestManager.getInstance().init(app, new Settings(), new RequestListener() {
            public String getSdkVersion() { return "1"; }
        }, true, false);
        ShadowLooper.idleMainLooper();
    }

    private AdPreloader preloader(Map<String, AdAdapter> sources) {
        AdSlotConfig slot = new AdSlotConfig();
        slot.setAdUnitId("home_ins");
        slot.setAdIds(201);
        return new AdPreloader.Builder(RuntimeEnvironment.getApplication()).setPlacementId("home")
                .setAdSlot(slot).setAdSourceMap(sources).setListener(listener).build();
    }

    @Test
    public void missingAdapterIsSkippedAndTheNextNetworkLoadsShowsAndCloses() {
        Map<String, AdAdapter> sources = new LinkedHashMap<>();
        sources.put("fb-unit", new FacebookInterstitialAd());
        sources.put("vungle-unit", new VungleInterstitialAdapter());
        preloader(sources).load();
        ShadowLooper.idleMainLooper();

        assertEquals("[start, loaded]", events.toString());
        assertSame(sources.get("vungle-unit"), loaded);
        assertEquals(1, failures.size());
        assertEquals("adapter_missing", failures.get(0).getType());
        assertEquals("fb_ins", failures.get(0).getSource());
        assertTrue(loaded.isValid());

        loaded.showAd();
        ShadowLooper.idleMainLooper();
        assertEquals("[start, loaded, impression, completed, closed]", events.toString());
        assertFalse(loaded.isValid());
    }

    @Test
    public void everySourceFailingReportsAllFailuresAndCancelsTheTimeout() {
        Map<String, AdAdapter> sources = new LinkedHashMap<>();
        sources.put("fb-unit", new FacebookInterstitialAd());
        sources.put("hills-unit", new HillsInterstitialAd());
        AdPreloader preloader = preloader(sources);
        preloader.load();
        ShadowLooper.idleMainLooper();

        assertEquals("[start, failed]", events.toString());
        assertEquals(2, failures.size());
        assertEquals(3, preloader.builder.loadState);
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(3, preloader.builder.loadState);
    }

    @Test
    public void aSourceThatNeverAnswersTimesOutAfterSixtySeconds() {
        Map<String, AdAdapter> sources = new LinkedHashMap<>();
        VungleInterstitialAdapter silent = new VungleInterstitialAdapter() {
            @Override
            public void loadAd(android.content.Context context, String adId) {
            }
        };
        sources.put("silent", silent);
        AdPreloader preloader = preloader(sources);
        preloader.load();
        ShadowLooper.idleMainLooper(59, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, preloader.builder.loadState);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(4, preloader.builder.loadState);
        assertEquals("[start]", events.toString());
    }

    @Test
    public void aRewardedVideoAskedForRightAfterADestroyStillLoads() {
        AdEventListener second = new AdEventListener() {
            public void onAdLoaded(Object ad) { events.add("loaded"); }
            public void onAdError(AdLoadError error) { events.add("error"); }
            public void onAdRequested(String placementId) { }
            public void onAdImpression() { }
            public void onAdClicked() { }
            public void onAdClosed() { }
            public void onAdOpened() { }
            public void onAdLeftApplication() { }
            public void onRewardedVideoCompleted() { }
        };
        AdMobRewardedVideoAdapter rewarded = AdMobRewardedVideoAdapter.getInstance();
        rewarded.loadAd(RuntimeEnvironment.getApplication(), "rewarded-unit", null, false);
        rewarded.destroyAd();
        rewarded.loadAd(RuntimeEnvironment.getApplication(), "rewarded-unit", second, false);
        ShadowLooper.idleMainLooper();

        assertEquals("[loaded]", events.toString());
        assertTrue(rewarded.isValid());
    }
}
