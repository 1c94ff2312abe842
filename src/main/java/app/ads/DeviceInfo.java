package app.ads;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * Device and package facts for the ad requests and reports.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** The Android ID, or "" when the system gives none. */
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    public static String getDeviceId(Context context) {
        return getAndroidId(context);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The app's version code, or -1 when the package can't be read. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /** The country of the default locale, e.g. "US". */
    public static String getLocale(Context context) {
        return Locale.getDefault().getCountry();
    }

    /** The language of the default locale, e.g. "en". */
    public static String getLanguage(Context context) {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static String getCpuInfo() {
        return Build.HARDWARE + " x" + Runtime.getRuntime().availableProcessors();
    }

    /** Total memory in bytes. */
    public static long getMemInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.totalMem;
    }
}
