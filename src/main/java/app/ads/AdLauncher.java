package app.ads;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import app.business.core.MainThread;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.List;

/**
 * Opens an ad's click-through URL either in an external browser or in the in-app AdsenseActivity.
 * The placement config's open-in-browser flag decides which.
 */
public class AdLauncher {

    /**
     * The browser path receives a scene code derived from the service id. The in-app path receives
     * the raw service id.
     */
    public static void launch(Context context, AdAdapter adapter) {
        String url = adapter.getUrl();
        boolean usePackageBrowse = adapter.getPlacementConfig().isOpenInBrowser();

        int serviceId = adapter.getServiceId();
        if (usePackageBrowse) {
            openInBrowser(context, url, toSceneCode(serviceId));
        } else {
            openInAppPage(context, url, serviceId);
        }
    }

    /**
     * Maps an ad type to the scene code sent as "scene" in the URL: 3 gives 8, 4 gives 10, 6 gives
     * 9. Any other type gives 0.
     */
    public static int toSceneCode(int adType) {
        int sceneCode = 0;
        switch (adType) {
            case 3:
                sceneCode = 8;
                break;
            case 4:
                sceneCode = 10;
                break;
            case 6:
                sceneCode = 9;
                break;
        }
        return sceneCode;
    }

    private static void openInAppPage(Context context, String url, int serviceId) {
        Intent intent = new Intent(context, AdsenseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("webview_url_key", url);
        bundle.putInt("service_id", serviceId);
        intent.putExtras(bundle);
        // NEW_TASK lets this start from a non-Activity context. CLEAR_TOP brings an existing
        // AdsenseActivity in the task to the front instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent, so the
        // newest URL and service id are delivered.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) (Math.random() * 100), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    private static void openInBrowser(final Context context, String url, int serviceId) {

        url = buildUrl(context, url, serviceId);
        String pkg = findBrowserPackage(context);
        BrowserResolver.openUrl(context, pkg, url);
        // The mask is started 200 ms after the browser is asked to open the URL, and it is told to
        // stay for 2000 ms.
        MainThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                showMask(context, 2000);
            }
        }, 200);
    }

    public static void showMask(Context context, int millsecond) {
        Bundle bundle = new Bundle();
        bundle.putInt("mask_display_time", millsecond);
        // Built from the application context so any Context works. That is also why NEW_TASK is
        // required.
        Intent intent = new Intent(context.getApplicationContext(), MaskActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);

        PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), (int) (Math.random() * 100), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public static String buildUrl(Context context, String url, int serviceId) {
        // 拼装追参
        String appId = AdRequestManager.getInstance().getAppKey();
        String uid = AdRequestManager.getInstance().getUserId();
        String countryCode = AppUtil.getCountryCode(context);
        String language = AppUtil.getLocale();
        String version = AppUtil.getVersionName(context);
        if (TextUtils.isEmpty(url))
            url = "https://www.landing.example?";
        if (TextUtils.isEmpty(uid)) {
            url = url + "&p=" + appId + "&scene=" + serviceId + "&geo=" + countryCode + "&lan=" + language + "&ver=" + version + "&sver=" + AdRequestManager.getInstance().getRequestListener().getSdkVersion();
        } else {
            url = url + "&p=" + appId + "&scene=" + serviceId + "&geo=" + countryCode + "&lan=" + language + "&gaid=" + uid + "&ver=" + version + "&sver=" + AdRequestManager.getInstance().getRequestListener().getSdkVersion();
        }
        DebugLog.debug("url:" + url);
        return url;
    }

    /**
     * Returns the single default browser when exactly one resolves. Otherwise returns the first
     * installed package in preference order, else the first browser found. Returns "" when none
     * resolve.
     */
    public static String findBrowserPackage(Context context) {
        String selectedBrowsePkg = "";
        List<ResolveInfo> browserInfos = BrowserResolver.queryDefaultBrowsers(context);
        if (browserInfos != null && browserInfos.size() == 1) {
            ResolveInfo info = browserInfos.get(0);
            String appName = info.activityInfo.loadLabel(context.getPackageManager()).toString();
            selectedBrowsePkg = info.activityInfo.packageName;
            return selectedBrowsePkg;
        } else if ((browserInfos = BrowserResolver.queryAllBrowsers(context)) != null && browserInfos.size() > 0) {
            String[] preferBrowserPkgs = {
                    "com.dolphin.browser",
                    "org.mozilla.firefox",
                    "com.android.chrome",
                    "com.android.browser",
                    "com.opera.browser",
                    "com.UCMobile"
            };

            // The outer loop runs over preferences, so list order wins over the order the system
            // reports browsers.
            for (String preferBrowserPkg : preferBrowserPkgs) {
                for (ResolveInfo info : browserInfos) {
                    if (preferBrowserPkg.equals(info.activityInfo.packageName)) {
                        selectedBrowsePkg = info.activityInfo.packageName;
                        break;
                    }
                }

                if (!TextUtils.isEmpty(selectedBrowsePkg))
                    return selectedBrowsePkg;
            }

            if (TextUtils.isEmpty(selectedBrowsePkg))
                selectedBrowsePkg = browserInfos.get(0).activityInfo.packageName;
        }
        return selectedBrowsePkg;
    }
}
