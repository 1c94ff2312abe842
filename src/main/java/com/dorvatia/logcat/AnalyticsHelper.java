/*
 * Keeps one shared helper that formats analytics values and holds an in-memory trace of step
 * names. init must run first with any Context, because the value methods do nothing while the
 * stored application context is null. reportEvent puts the SDK level and device model before the
 * value, caps its length, and sends it through MobclickAgent under the given event id and key. The
 * log methods forward to a single TraceChain kept for the life of the instance, so names appended
 * anywhere in the process read back together until cleared.
 */
package com.dorvatia.logcat;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsHelper {
    private static AnalyticsHelper instance;
    private TraceChain chain = new TraceChain();
    private Context context;

    private AnalyticsHelper() {
    }

    public static AnalyticsHelper getInstance() {
        if (instance == null) {
            synchronized (AnalyticsHelper.class) {
                if (instance == null) {
                    instance = new AnalyticsHelper();
                }
            }
        }
        return instance;
    }

    public final void init(Context context) {
        // Keeps the application context rather than the caller's, so an Activity passed here is
        // not held by the singleton.
        this.context = context.getApplicationContext();
    }

    public final void putBundleValue(String eventId, String key, String value) {
        if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && this.context != null) {
            Bundle bundle = new Bundle();
            StringBuilder sb = new StringBuilder();
            sb.append(Build.MODEL);
            sb.append("   ");
            sb.append(value);
            String withModel = sb.toString();
            StringBuilder sdkBuilder = new StringBuilder();
            sdkBuilder.append(Build.VERSION.SDK_INT);
            sdkBuilder.append("   ");
            sdkBuilder.append(withModel);
            String message = sdkBuilder.toString();
            if (message.length() >= 100) {
                message = message.substring(0, 90);
            }
            bundle.putString(key, message);
        }
    }

    public final void reportEvent(String eventId, String key, String value) {
        if (this.context != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && !TextUtils.isEmpty(eventId)) {
            StringBuilder sb = new StringBuilder();
            sb.append(Build.MODEL);
            sb.append("   ");
            sb.append(value);
            String withModel = sb.toString();
            StringBuilder sdkBuilder = new StringBuilder();
            sdkBuilder.append(Build.VERSION.SDK_INT);
            sdkBuilder.append("   ");
            sdkBuilder.append(withModel);
            String message = sdkBuilder.toString();
            // The message is SDK level, three spaces, model, three spaces, value: SDK 28, model
            // Pixel and value crash give "28   Pixel   crash". Messages of 256 characters or more
            // are cut to their first 240.
            if (message.length() >= 256) {
                message = message.substring(0, 240);
            }
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put(key, message);
            // Sends the one-entry map under eventId with the numeric value 1.
            MobclickAgent.onEventValue(this.context, eventId, hashMap, 1);
        }
    }

    public final void clearLog() {
        TraceChain traceChain = this.chain;
        if (traceChain != null) {
            traceChain.clear();
        }
    }

    public final void appendLog(String name) {
        TraceChain traceChain = this.chain;
        if (traceChain != null) {
            traceChain.append(name);
        }
    }

    public final String getLog() {
        TraceChain traceChain = this.chain;
        if (traceChain != null) {
            return traceChain.getChain();
        }
        return null;
    }
}
