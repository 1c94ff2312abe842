package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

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

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BusinessLibTest {
    final MockWebServer server = new MockWebServer();
    final List<String> reports = new CopyOnWriteArrayList<>();
    final List<String> paths = new CopyOnWriteArrayList<>();
    final List<String> hostEvents = new CopyOnWriteArrayList<>();
    final CountDownLatch ready = new CountDownLatch(1);
    final CountDownLatch idReady = new CountDownLatch(1);
    RecordedRequest strategyRequest;

    /**
     * The host's settings: the strategy and report servers are the given loopback server (none:
     * no address). Each gets its own app key, so no strategy cached by an earlier test answers.
     */
    public static class Config implements BusinessConfig {
        final MockWebServer server;
        final String appKey = "app-key-" + System.nanoTime();

        public Config(MockWebServer server) {
            this.server = server;
        }

        private String url(String path) {
            return server != null ? server.url(path).toString() : "";
        }

        public String getAppKey() { return appKey; }
        public String getUserKey() { return "user-key"; }
        public int getEntranceId() { return 3; }
        public int[] getPurchaseServiceIds() { return null; }
        public int[] getServiceIds() { return new int[] {201}; }
        public String getUnityGameId() { return null; }
        public String getDisplayIoKey() { return null; }
        public String getTCashKey() { return null; }
        public String getVungleKey() { return null; }
        public String getIronSourceKey() { return null; }
        public String getMopubKey() { return null; }
        public String getMinetoKey() { return null; }
        public String[] getChartBoostKeys() { return null; }
        public ReportParams getReportParams() {
            return new ReportParams() {
                public String getReportUrl() { return url("/report"); }
                public String getHttpPrefix() { return "http://"; }
                public String getHostPrefix() { return server != null ? "127.0.0.1:" + server.getPort() : ""; }
            };
        }
        public StrategyParams getStrategyParams() {
            return new StrategyParams() {
                public String firstKey() { return url("/strategy"); }
                public String secondKey() { return "public-key"; }
                public String thirdKey() { return "secret-key-0123456789"; }
            };
        }
    }

    public class Callback implements BusinessCallback {
        public boolean isOwnTask(String taskAffinity) { return true; }
        public void onFirstActivityCreated(Activity activity) { hostEvents.add("first"); }
        public void onLauncherActivityCreated(Activity activity) { hostEvents.add("launcher"); }
        public void onAppOpen() { hostEvents.add("open"); }
        public void onForeground() { hostEvents.add("foreground"); }
        public void onBackground() { hostEvents.add("background"); }
        public void onActivityDestroyed(Activity activity) { hostEvents.add("destroyed"); }
        public void onInstallConversionDataLoaded(Map<String, String> data) { }
        public void onInstallConversionFailure(String error) { }
        public void onAppOpenAttribution(Map<String, String> data) { }
        public void onAttributionFailure(String error) { }
        public void onIdReady(String advertisingId) { idReady.countDown(); }
    }

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/strategy")) {
                    strategyRequest = request;
                    return new MockResponse().setBody("{\"res_status\":{\"resp_code\":200,\"req_id\":5},"
                            + "\"body\":\"{\\\"service_221\\\":{\\\"open\\\":1},\\\"service_201\\\":{\\\"report\\\":1}}\"}");
                }
                if (!request.getPath().startsWith("/report")) {
                    return new MockResponse();
                }
                try {
                    reports.add(URLDecoder.decode(request.getBody().readUtf8(), "UTF-8"));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return new MockResponse();
            }
        });
        server.start();
        // The heartbeat receiver is one per process; each test starts it afresh on its Application.
        java.lang.reflect.Field receiver = StatReceiver.class.getDeclaredField("instance");
        receiver.setAccessible(true);
        receiver.set(null, null);
        BusinessLib.getInstance().init(RuntimeEnvironment.getApplication(), new Config(server), new Callback(),
                new StrategyReadyListener() {
                    @Override
                    public void onReady() {
                        ready.countDown();
                    }
                }, true);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private boolean reported(String event) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (String report : reports) {
                if (report.contains("\"event\":\"" + event + "\"")) {
                    return true;
                }
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void initFetchesTheStrategyFromTheServerAndHandsOnTheId() throws Exception {
        assertTrue(idReady.await(10, TimeUnit.SECONDS));
        assertTrue(ready.await(10, TimeUnit.SECONDS));
        assertEquals(1, StrategyManager.getInstance().getService221Config().getInt("open"));
        String form = strategyRequest.getBody().readUtf8();
        assertTrue(form.contains("pkey=public-key"));
        assertTrue(form.contains("sign="));
        assertTrue(reported("final_feedback_success"));
        // The first heartbeat sends the device row to the log server.
        for (int i = 0; i < 100 && !paths.toString().contains("/http/v1/send/log/split/ip?appKey="); i++) {
            Thread.sleep(50);
        }
        assertTrue(paths.toString().contains("/http/v1/send/log/split/ip?appKey=" + BusinessLib.getInstance().getAppKey()
                + "&dbName=business_log&tblName=NinetyTwoEntity"));
    }

    @Test
    public void appOpenForegroundAndBackgroundAreRecorded() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = RuntimeEnvironment.getApplication().getPackageName();
        info.activityInfo.name = Activity.class.getName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, info);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controller.pause().stop();
        ShadowLooper.idleMainLooper();

        assertEquals("[first, launcher, open, foreground, background]", hostEvents.toString());
        assertTrue(reported("app_open"));
        assertTrue(reported("foreground"));
        assertTrue(reported("background"));
    }

    @Test
    public void aSecondInstanceOfTheShownActivityKeepsTheAppInFront() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        first.pause();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.stop();
        ShadowLooper.idleMainLooper();
        assertFalse(hostEvents.contains("background"));

        second.pause().stop();
        ShadowLooper.idleMainLooper();
        assertTrue(hostEvents.contains("background"));
    }
}
