package app.ads;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the app's events (open, foreground, background, attribution, strategy feedback) to the
 * report address of the host's ReportParams, one POST each with the event as JSON in "data".
 * Events raised before init wait and go out once it has run. init also starts the 4-hour
 * heartbeat (StatReceiver) that sends the device row.
 */
public class EventReporter {
    private static volatile EventReporter instance;
    private final List<JSONObject> pending = new ArrayList<>();
    private Context context;
    private String appKey;
    private String advertisingId;
    private String sign;
    private boolean debug;
    private ReportParams params;
    private JSONObject config;

    public static EventReporter getInstance() {
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter();
                }
            }
        }
        return instance;
    }

    public void init(Application application, String appKey, String advertisingId, String sign,
            boolean debug, ReportParams params) {
        List<JSONObject> waiting;
        synchronized (this) {
            this.context = application;
            this.appKey = appKey;
            this.advertisingId = advertisingId;
            this.sign = sign;
            this.debug = debug;
            this.params = params;
            waiting = new ArrayList<>(pending);
            pending.clear();
        }
        AppConfig.getInstance().init(appKey, params);
        StatReceiver.getInstance(application).scheduleSafely();
        for (JSONObject event : waiting) {
            send(event);
        }
    }

    /** The strategy's reporting service (201). */
    public synchronized void applyConfig(JSONObject config) {
        this.config = config;
    }

    public void reportAppOpen() {
        report(event("app_open"));
    }

    public void reportForeground() {
        report(event("foreground"));
    }

    public void reportBackground(String foregroundTime, String backgroundTime) {
        JSONObject event = event("background");
        put(event, "start", foregroundTime);
        put(event, "end", backgroundTime);
        report(event);
    }

    public void report(Context context, JSONObject info) {
        report(info);
    }

    private JSONObject event(String name) {
        JSONObject event = new JSONObject();
        put(event, "event", name);
        put(event, "time", System.currentTimeMillis());
        return event;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    private void report(JSONObject event) {
        synchronized (this) {
            if (params == null) {
                pending.add(event);
                return;
            }
        }
        send(event);
    }

    private void send(final JSONObject event) {
        put(event, "app_key", appKey);
        put(event, "gaid", advertisingId);
        put(event, "sign", sign);
        if (debug) {
            DebugLog.verbose("report:" + event);
        }
        final String url = params.getReportUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        SdkInitializer.execute(new Runnable() {
            @Override
            public void run() {
                HttpRequest request = new HttpRequest(url, HttpMethod.POST);
                request.setParams(new RequestParams() {
                    @Override
                    public Map<String, Object> buildParams() {
                        Map<String, Object> fields = new HashMap<>();
                        fields.put("data", event.toString());
                        return fields;
                    }
                });
                request.execute(false);
            }
        });
    }
}
