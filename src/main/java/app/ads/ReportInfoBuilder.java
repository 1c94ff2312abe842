package app.ads;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONObject;

/** Builds one attribution event for EventReporter. */
public class ReportInfoBuilder {
    private final JSONObject info = new JSONObject();

    public ReportInfoBuilder(Context context) {
        put("event", "conversion");
        put("pkg", context.getPackageName());
    }

    public ReportInfoBuilder withAppKey(String appKey) {
        return put("app_key", appKey);
    }

    public ReportInfoBuilder withMaxRetry(int maxRetry) {
        return put("max_retry", maxRetry);
    }

    public ReportInfoBuilder withTimeout(int timeout) {
        return put("timeout", timeout);
    }

    public ReportInfoBuilder withPageName(String pageName) {
        return put("page_name", pageName);
    }

    private ReportInfoBuilder put(String key, Object value) {
        try {
            info.put(key, value);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return this;
    }

    public JSONObject build() {
        return info;
    }
}
