/*
 * Static helpers that read process, package, locale, telephony and power state through Android
 * system services. getProcessName backs isMainProcess. The PackageManager helpers catch a missing
 * package and return null, an empty string or zero instead of throwing.
 */
package app.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class AppUtil {
    private static UsageStatsManager usageStatsManager = null;

    /**
     * True only when the process name equals the package name, which is the name Android gives an
     * app's default process, so a ":"-suffixed secondary process gives false; a null name or any
     * exception also gives false.
     */
    public static boolean isMainProcess(Context context) {
        try {
            String processName = AppUtil.getProcessName(context);
            Log.i("AppUtil","processName = "+processName);
            if (processName != null) {
                boolean b = false;
                String pkg = context.getPackageName();
                Log.i("AppUtil","pkgName = "+pkg);
                b = processName.equals(pkg);
                return b;
            }
        } catch (Exception exception) {
            if (DebugLog.DEBUG)
                ThrowableExtension.printStackTrace(exception);
        }
        return false;
    }
    /**
     * Scans ActivityManager's running-process list first and falls back to parsing `ps` output
     * only when that list is null or lacks this pid.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list)
                if (info.pid == pid)
                    return info.processName;
        }
        BufferedReader bufferedReader = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("ps " + pid);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // The first line of ps output is the column header and the second is this process's
            // row, so a missing line on either read gives null.
            String str = bufferedReader.readLine();
            if (null == str)
                return null;
            Log.i("Test","line: " + str);
            str = bufferedReader.readLine();
            if (null == str)
                return null;
            Log.i("Test","line: " + str);
            // the process name is the last column of the second line
            String[] s = str.split("\\s+", Integer.MAX_VALUE);
            str = s[s.length-1];
            return str;
        } catch (Throwable throwable) {
            ThrowableExtension.printStackTrace(throwable);
            return null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException iOException) {
                    ThrowableExtension.printStackTrace(iOException);
                }
            }
            if (process != null)
                process.destroy();
        }
    }

    /**
     * Returns null for a null context, "" when the package lookup fails, and otherwise the
     * versionName, which may itself be null.
     */
    public static String getVersionName(Context context) {
        String str1 = "";
        if (context == null)
            return null;
        try {
            PackageInfo packageInfo;
            // The lookup holds the context object's monitor, so concurrent callers sharing a
            // context run it one at a time.
            synchronized (context) {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            }
            str1 = packageInfo.versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException nameNotFoundException) {
            if (DebugLog.DEBUG)
                ThrowableExtension.printStackTrace(nameNotFoundException);
        }
        return str1;
    }

    /**
     * Prefers the SIM's ISO country in upper case ("us" gives "US"). It falls back to the default
     * locale's country when the SIM value is null, empty or throws, and the result may still be ""
     * if that locale has no country.
     */
    public static String getCountryCode(Context context) {
        String str2 = "";
        String str1 = str2;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                String region = telephonyManager.getSimCountryIso();
                str1 = str2;
                if (region != null)
                    str1 = region.toUpperCase();
            }
        } catch (Throwable throwable) {
            if (DebugLog.DEBUG)
                ThrowableExtension.printStackTrace(throwable);
        }
        str2 = str1;
        if (TextUtils.isEmpty(str1))
            str2 = Locale.getDefault().getCountry().toString().toUpperCase();
        return str2;
    }

    /**
     * Builds language_country in lower case, e.g. "en_us"; Locale.ENGLISH fixes the formatting
     * locale, and a locale without a country gives "en_".
     */
    public static String getLocale() {
        Locale locale = Locale.getDefault();
        return String.format(Locale.ENGLISH, "%s_%s", locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
    }

    /**
     * Returns the class name of the first activity answering MAIN with LAUNCHER in the given
     * package. It returns "" when the package is not installed or has no such activity.
     */
    public static String getLauncherActivity(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
            return "";
        }
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setPackage(packageInfo.packageName);
        List<ResolveInfo> resolveInfos = context.getApplicationContext().getPackageManager().queryIntentActivities(intent, 0);
        ResolveInfo resolveInfo = null;
        Iterator iterator = resolveInfos.iterator();
        if (iterator.hasNext())
            resolveInfo = (ResolveInfo) iterator.next();
        if (resolveInfo != null) {
            String str1 = resolveInfo.activityInfo.packageName;
            String str2 = resolveInfo.activityInfo.name;
            return str2;
        }
        return "";
    }

    /**
     * Install time in milliseconds since the epoch, as PackageInfo reports it, for the application
     * held by BusinessLib; 0 if its own package cannot be found.
     */
    public static long getFirstInstallTime() {
        long firstInstallTime = 0;
        try {
            firstInstallTime = BusinessLib.getInstance().getApplication().getPackageManager().getPackageInfo(BusinessLib.getInstance().getApplication().getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return firstInstallTime;
    }

    /**
     * Returns the activity's declared taskAffinity and sets that field, on the ActivityInfo object
     * it got back, to the package name. It returns null for a null activity, a failed lookup or an
     * unset affinity.
     */
    public static String fixTaskAffinity(Activity activity) {
        if (activity != null) {
            String oldName = null;
            PackageManager pm = activity.getPackageManager();
            try {
                ActivityInfo info = pm.getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
                oldName = info.taskAffinity;
                info.taskAffinity = activity.getPackageName();
            } catch (PackageManager.NameNotFoundException e) {
                ThrowableExtension.printStackTrace(e);
            }
            return oldName;
        }
        return null;
    }

    /**
     * False when the power service is unavailable.
     */
    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isScreenOn();

    }

}
