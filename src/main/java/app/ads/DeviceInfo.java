package app.ads;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.pm.ApplicationInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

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

    /** "yyyy-MM-dd" of the time. */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    /** "yyyy-MM-dd HH:mm:ss" of the time. */
    public static String formatLogTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    /** "yyyyMMddHHmmss" of the time. */
    public static String formatTimestamp(long time) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(time));
    }

    /** The advertising id AdvertisingIdTask kept, or "". */
    public static String getGoogleId(Context context) {
        return (String) SpUtils.getValue(context.getApplicationContext(), "spkey_advertising_id", "");
    }

    /** The Android ID of the device BusinessLib runs on. */
    public static String getDeviceId() {
        return getAndroidId(BusinessLib.getInstance().getApplication());
    }

    /** The SIM's country, else the locale's, upper case. */
    public static String getCountry(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony != null ? telephony.getSimCountryIso() : null;
        return country != null && country.length() > 0 ? country.toUpperCase(Locale.US) : getCountry();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static int getOsVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsName() {
        return "android";
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The first ABI the device runs. */
    public static String getCpu() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /** Total memory in kB from /proc/meminfo, or 0. */
    public static long getRam() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
            try {
                String line = reader.readLine();
                return line != null ? Long.parseLong(line.replaceAll("\\D+", "")) : 0;
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /** Total bytes of the data partition. */
    public static String getRom(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return String.valueOf(stat.getTotalBytes());
    }

    public static String getOperator(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony != null ? telephony.getNetworkOperatorName() : "";
    }

    public static String getNetworkOperator(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony != null ? telephony.getNetworkOperator() : "";
    }

    public static String getTimeZone(Context context) {
        return TimeZone.getDefault().getID();
    }

    public static int getDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /** "widthxheight" in pixels. */
    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceType() {
        return Build.DEVICE;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasPackage(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    /** "wifi", "mobile", another connected type's name, or "none". */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : info.getTypeName();
    }

    /** The application's manifest meta-data value for key, or "". */
    public static String getMetaValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Object value = info.metaData != null ? info.metaData.get(key) : null;
            return value != null ? String.valueOf(value) : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    @SuppressWarnings("deprecation")
    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi != null && wifi.getConnectionInfo() != null ? wifi.getConnectionInfo().getMacAddress() : "";
    }

    /** The first IPv4 address that is not loopback, or "". */
    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    /** The IMEI where the app may read it, else "". */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getImei(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephony != null ? telephony.getDeviceId() : null;
            return imei != null ? imei : "";
        } catch (SecurityException e) {
            return "";
        }
    }
}
