package app.ads;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONObject;

/** Reports the strategy requests' feedback steps, with the install's utm source. */
public final class UtmTracker {
    private static String utmSource = "";

    private UtmTracker() {
    }

    public static void updateUtmSource(String source) {
        utmSource = source;
    }

    public static void track(String step, String serviceIds) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", step);
            event.put("services", serviceIds);
            event.put("utm_source", utmSource);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        EventReporter.getInstance().report(null, event);
    }
}
