package app.ads;

import android.app.Activity;

import java.util.Map;

/** The host's side of BusinessLib: app lifecycle, attribution and the advertising id. */
public interface BusinessCallback {
    boolean isOwnTask(String taskAffinity);

    void onFirstActivityCreated(Activity activity);

    void onLauncherActivityCreated(Activity activity);

    void onAppOpen();

    void onForeground();

    void onBackground();

    void onActivityDestroyed(Activity activity);

    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String error);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String error);

    void onIdReady(String advertisingId);
}
