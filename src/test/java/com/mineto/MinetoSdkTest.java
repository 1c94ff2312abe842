package com.mineto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.mineto.core.SdkManager;
import com.mineto.interstitial.InterstitialAd;
import com.mineto.interstitial.InterstitialAdActivity;
import com.mineto.interstitial.InterstitialAdListener;
import com.mineto.internal.util.Codec;
import com.mineto.internal.util.PrefsUtils;
import com.mineto.nativead.NativeAds;
import com.mineto.nativead.NativeAdsListener;
import com.mineto.redirect.RedirectConfig;
import com.mineto.redirect.RedirectHandler;
import com.mineto.redirect.ResultListener;
import com.mineto.web.AdWebView;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MinetoSdkTest {
    final MockWebServer server = new MockWebServer();
    final List<String> events = new CopyOnWriteArrayList<>();
    final List<String> adRequests = new CopyOnWriteArrayList<>();
    String host;

    private static String answer(String data) {
        return Codec.encode("{\"status\":{\"code\":200},\"data\":" + data + "}");
    }

    @Before
    public void startSdk() throws Exception {
        server.start();
        // AdLauncher keeps the first context it is given; each test starts it afresh on its Application.
        java.lang.reflect.Field launcher = com.mineto.core.AdLauncher.class.getDeclaredField("instance");
        launcher.setAccessible(true);
        launcher.set(null, null);
        host = "127.0.0.1:" + server.getPort();
        final String strategy = "{\"info_host\":\"" + host + "\",\"service_host\":\"" + host + "\",\"close_countdown\":0}";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/infos")) {
                    return new MockResponse().setBody(Codec.encode(strategy));
                }
                if (path.startsWith("/service")) {
                    String form = request.getBody().readUtf8();
                    adRequests.add(form);
                    if (form.contains("placement_id=native")) {
                        return new MockResponse().setBody(answer("{\"ads\":[{\"creative\":{\"id\":\"n1\",\"title\":\"T\","
                                + "\"package\":\"com.example.none\"},\"extra\":{\"info\":\"0\"}}]}"));
                    }
                    return new MockResponse().setBody(answer("{\"adchoice\":{\"description\":\"Ad\"},\"ads\":[{"
                            + "\"creative\":{\"id\":\"c1\",\"html\":\"<p>ad</p>\"},\"extra\":{\"orientation\":0}}]}"));
                }
                if (path.startsWith("/click")) {
                    return new MockResponse().setResponseCode(302).setHeader("Location", server.url("/hop").toString());
                }
                if (path.startsWith("/hop")) {
                    // A relative Location, taken against the address that answered.
                    return new MockResponse().setResponseCode(302).setHeader("Location", "/last?step=2");
                }
                if (path.startsWith("/last?step=2")) {
                    return new MockResponse().setResponseCode(302)
                            .setHeader("Location", "market://details?id=com.example.game");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        // The setting that points the SDK's hosts at the loopback server.
        PrefsUtils.put(app, "strategy", Codec.encode(strategy));
        SdkManager.getInstance().setGdprListener(new GDPRStatusCheckListener() {
            @Override
            public void checked(boolean usable) {
                events.add("checked " + usable);
            }
        });
        SdkManager.getInstance().initialize(app, "app-key-" + System.nanoTime());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return events.contains("checked true");
            }
        });
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    @Test
    public void interstitialLoadsFromTheAdServerShowsItsCreativeAndCloses() throws Exception {
        final InterstitialAd ad = new InterstitialAd(RuntimeEnvironment.getApplication(), "home");
        ad.setInterstitialAdListener(new InterstitialAdListener() {
            public void onAdLoaded(String placementId) { events.add("loaded " + placementId); }
            public void onError(MinetoAdError error) { events.add("error " + error.getErrCode()); }
            public void adImpression() { events.add("impression"); }
            public void adClicked() { events.add("clicked"); }
            public void adClosed() { events.add("closed"); }
        });
        ad.loadAd();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ad.isLoaded();
            }
        });
        assertTrue(adRequests.get(0).contains("placement_id=home"));

        ad.showAd();
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InterstitialAdActivity.class.getName(), shown.getComponent().getClassName());
        ActivityController<InterstitialAdActivity> screen =
                Robolectric.buildActivity(InterstitialAdActivity.class, shown).setup();
        ViewGroup root = (ViewGroup) screen.get().findViewById(android.R.id.content);
        ViewGroup frame = (ViewGroup) root.getChildAt(0);
        assertTrue(frame.getChildAt(0) instanceof AdWebView);
        View close = null;
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof com.mineto.interstitial.CloseButton) {
                close = frame.getChildAt(i);
            }
        }
        assertNotNull(close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        screen.pause().stop().destroy();

        assertEquals("[checked true, loaded home, impression, closed]", events.toString());
    }

    @Test
    public void bannerLoadsAndCountsItsImpressionOnceShown() throws Exception {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        final com.mineto.banner.BannerView banner = new com.mineto.banner.BannerView(activity);
        banner.setPlacementId("banner");
        banner.setBannerAdListener(new com.mineto.banner.BannerAdListener() {
            public void onAdLoaded(String placementId) { events.add("loaded " + placementId); }
            public void onError(MinetoAdError error) { events.add("error " + error.getErrCode()); }
            public void adImpression() { events.add("impression"); }
            public void adClicked() { events.add("clicked"); }
        });
        banner.loadAd();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return banner.isLoaded();
            }
        });
        activity.setContentView(banner, new ViewGroup.LayoutParams(320, 50));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return events.contains("impression");
            }
        });
        assertEquals("[checked true, loaded banner, impression]", events.toString());
        assertTrue(banner.getChildAt(0) instanceof AdWebView);
    }

    @Test
    public void nativeAdsLoadTheSameWay() throws Exception {
        NativeAds ads = new NativeAds(RuntimeEnvironment.getApplication(), "native", 2);
        ads.setNativeAdsListener(new NativeAdsListener() {
            public void onAdsLoaded() { events.add("ads loaded"); }
            public void onError(MinetoAdError error) { events.add("error " + error.getErrCode()); }
        });
        ads.loadAds();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return events.size() > 1;
            }
        });
        assertEquals("[checked true, ads loaded]", events.toString());
        assertEquals("T", ads.nextNativeAd().getAdTitle());
        assertEquals(null, ads.nextNativeAd());
    }

    @Test
    public void redirectHandlerFollowsTheClickUrlToTheStore() throws Exception {
        new RedirectHandler(new RedirectConfig(RuntimeEnvironment.getApplication(), server.url("/click").toString()),
                new ResultListener() {
                    public void onResult(String url, String result) { events.add("store " + result); }
                    public void onError(String message) { events.add("error " + message); }
                }).start();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return events.size() > 1;
            }
        });
        assertEquals("store market://details?id=com.example.game", events.get(1));
    }
}
