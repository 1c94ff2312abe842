/*
 * Holds device and platform facts computed once at class load, namely SDK-level flags and lists of
 * device model names, together with public mutable settings. It also has a connectivity check that
 * reports whether the active network is connected.
 */
package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Method;

public class DeviceCompat {


    /**
     * Fixed at class load from the running SDK level; e.g. on API 19, isApi18 and isApi19 are true
     * and isApi21 is false.
     */
    public static final boolean isApi18 = Build.VERSION.SDK_INT >= 18;
    public static final boolean isApi19 = Build.VERSION.SDK_INT >= 19;
    public static final boolean isApi21 = Build.VERSION.SDK_INT >= 21;

    /**
     * Several lists hold case variants of one name, such as "mx" and "MX"; String.equals is
     * case-sensitive, so each spelling is its own entry.
     */
    private static final String[] modelsSpecialA = {"3GW100", "3GW101", "3GC100",
            "3GC101"};
    private static final String[] modelsMx = {"m9", "M9", "mx", "MX"};
    private static final String[] modelsM9 = {"m9", "M9"};
    private static final String[] modelsD2 = {"D2-0082", "d2-0082"};
    // HTC
    private static final String[] modelsHtc = {"HTC One X", "HTC One S",
            "HTC Butterfly", "HTC One XL", "htc one xl",
            "HTC Droid Incredible 4G LTE", "HTC 802w"};
    private static final String[] modelsHtcM8 = {"HTC One_M8", "LG-F460K", "LG-D850", "LG-D851",
            "LG-D855", "LG G3", "VS985 4G", "LG-D724", "G Vista"};
    private static final String[] modelsMotorola = {"xt1030", "xt1080",
            "droid ultra", "droid maxx"};

    /**
     * Unlike the final flags above, these are public and non-final, so other code can overwrite
     * them after class load.
     */
    public static boolean isPreApi11 = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    public static boolean isApi8 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    public static boolean isApi11 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    public static boolean isApi12 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    public static boolean isApi14 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    public static boolean isApi16 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;

    /**
     * True only on API 15 or later with the release string exactly "4.0.4"; other releases at that
     * API level give false.
     */
    public static boolean isAndroid404 = Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && "4.0.4".equals(Build.VERSION.RELEASE);

    public static String carrierCm = "cm";
    public static String carrierCt = "ct";
    public static String carrierCu = "cu";

    public static int threshold = 72;
    public static int modeNone = 0;
    public static int modeOne = 1;
    public static int modeTwo = 2;

    private static boolean initialized = false;
    private static boolean enabledFlag = false;

    private static Method cachedMethod = null;
    private static boolean reflectionTried = false;
    private static boolean reflectionFailed = false;

    private static boolean extraFlagD = false;
    private static boolean extraFlagE = false;

    /**
     * Returns false for a null context, a missing connectivity service or no active network. Only
     * NoSuchFieldError is caught, so other exceptions reach the caller, such as a
     * SecurityException when the network-state permission is missing.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean connected = false;
        try {
            if (context != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null) {
                        connected = activeNetworkInfo.isConnected();
                    }
                }
            }
        } catch (NoSuchFieldError noSuchFieldError) {
            if (DebugLog.DEBUG)
                ThrowableExtension.printStackTrace(noSuchFieldError);
        }
        return connected;
    }

}
