/*
 * Receives AppsFlyer attribution callbacks and forwards each one to BusinessLib's callback when
 * one is set. On loaded install-conversion data it also passes the media source to StrategySdk.
 * When the data differs from the last report, it sends the data as one joined string through
 * AppsFlyerTracker.reportConversion.
 */
package app.ads;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

class ConversionListener implements AppsFlyerConversionListener {

    final AppsFlyerTracker tracker;

    ConversionListener(AppsFlyerTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
        if (BusinessLib.getInstance().getCallback() != null) {
            BusinessLib.getInstance().getCallback().onInstallConversionDataLoaded(conversionData);
            DebugLog.verbose("AppsFlyerCallback,onInstallConversionDataLoaded = " + conversionData);
        }

        // The source goes to StrategySdk only when non-empty, using the context that init2 saved.
        String source = tracker.extractMediaSource(conversionData);
        tracker.onConversionSaved(source);
        if (!TextUtils.isEmpty(source)) {
            StrategySdk.getInstance(tracker.context).setInstallUtmSource(source);
        }

        // Entries join as key-value pairs with "-" and "&" in map iteration order, and the
        // trailing "&" is cut. Example: {a:1, b:2} gives "a-1&b-2". An empty map produces no
        // report.
        if (conversionData.size() > 0) {
            StringBuilder append = new StringBuilder();
            for (Map.Entry<String, String> entry : conversionData.entrySet()) {
                append.append(entry.getKey())
                        .append("-")
                        .append(entry.getValue())
                        .append("&");
            }
            String extData = append.toString();
            extData = extData.substring(0, append.length() - 1);

            // Data equal to the last report is skipped. Per reportConversion's mapping, the app
            // key goes first, 81 lands as max retry, 1 as timeout and the joined string as page
            // name.
            if (!extData.equals(tracker.lastConversionData)) {
                tracker.lastConversionData = extData;
                // 上报归因数据
                tracker.reportConversion(null,
                        BusinessLib.getInstance().getAppKey(),
                        "", 81, 1, extData);
            }
        }
    }

    @Override
    public void onInstallConversionFailure(String errorMessage) {
        // The failure is only forwarded; nothing is retried or reported here.
        if (BusinessLib.getInstance().getCallback() != null) {
            BusinessLib.getInstance().getCallback().onInstallConversionFailure(errorMessage);
            DebugLog.verbose("AppsFlyerCallback,onInstallConversionFailure = " + errorMessage);
        }
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> map) {
        if (BusinessLib.getInstance().getCallback() != null) {
            BusinessLib.getInstance().getCallback().onAppOpenAttribution(map);
            DebugLog.verbose("AppsFlyerCallback,onAppOpenAttribution = " + map);
        }
    }

    @Override
    public void onAttributionFailure(String s) {
        if (BusinessLib.getInstance().getCallback() != null) {
            BusinessLib.getInstance().getCallback().onAttributionFailure(s);
            DebugLog.verbose("AppsFlyerCallback,onAttributionFailure = " + s);
        }
    }
}
