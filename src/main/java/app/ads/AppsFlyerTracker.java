/*
 * Sets up the AppsFlyer SDK with a ConversionListener and relays install-conversion data to
 * EventReporter. init2 must run before reportConversion, since it stores the context that
 * reportConversion needs. ActivityLifecycleTracker calls init2 on app open. ConversionListener
 * uses extractMediaSource to pick the source and lastConversionData to skip repeated reports.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.Map;

public class AppsFlyerTracker {

    private static volatile AppsFlyerTracker instance;
    /**
     * Last joined conversion string that was reported; held in memory only, so it resets with the
     * process.
     */
    public String lastConversionData;
    /**
     * Set by init2; while null, reportConversion does nothing.
     */
    Context context;


    /**
     * Double-checked locking on the volatile field; the catch only logs and then returns whatever
     * instance holds.
     */
    public static AppsFlyerTracker getInstance() {
        try {
            if (instance == null) {
                synchronized (AppsFlyerTracker.class) {
                    if (instance == null) {
                        instance = new AppsFlyerTracker();
                    }
                }
            }
        } catch (Exception e) {
            if (DebugLog.DEBUG) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return instance;
    }

    private AppsFlyerTracker() {
    }


    public void init2(Context context, String appsflyerKey) {
        this.context = context;
        // 关闭imei数据上传开关
        AppsFlyerLib.getInstance().setCollectIMEI(false);
        // Registers the key and ConversionListener only; the caller starts tracking.
        AppsFlyerLib.getInstance()
                .init(appsflyerKey, new ConversionListener(this), context);
        // The Android ID is passed on only when non-empty.
        final String androidId = DeviceInfo.getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            AppsFlyerLib.getInstance().setAndroidIdData(androidId);
        }
    }

    @SuppressWarnings("unused")
    final void onConversionSaved(String source) {
    }

    @SuppressWarnings("unused")
    public void onSourceChanged(String source) {
    }

    /**
     * Picks media_source first. If that is empty, it picks a fixed label when is_fb equals "true",
     * and otherwise agency. A null map gives null. Example: {is_fb:"true"} gives the fixed label;
     * {agency:"x"} gives "x".
     */
    String extractMediaSource(Map<String, String> map) {
        String s = null;
        if (map != null) {
            try {
                s = map.get("media_source");
                if (TextUtils.isEmpty(s)) {
                    if (TextUtils.equals(map.get("is_fb"), "true")) {
                        s = "Facebook Ads";
                    } else {
                        s = map.get("agency");
                    }
                }
            } catch (Exception e) {
                if (DebugLog.DEBUG) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return s;
    }


    /**
     * Arguments land as follows: action is the app key, appKey the max retry, times the timeout
     * and params the page name; type and title are not read.
     */
    public void reportConversion(String type, String action, String title, int appKey,
            int times, String params) {
        // The report is dropped without notice when init2 hasn't run.
        if (context != null) {
            ReportInfoBuilder builder = new ReportInfoBuilder(context);
            builder.withAppKey(action);
            builder.withMaxRetry(appKey);
            builder.withTimeout(times);
            builder.withPageName(params);
            EventReporter.getInstance().report(context, builder.build());
        }
    }
}
