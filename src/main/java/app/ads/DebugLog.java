/*
 * Thin wrappers over android.util.Log that print only when DEBUG is set; DEBUG is read from
 * BusinessLib once, when the class first loads.
 */
package app.ads;

import android.util.Log;

public class DebugLog {
    public static String TAG = "BusinessDebug";
    public static boolean DEBUG = BusinessLib.getInstance().isDebug();

    public static void verbose(String content) {
        if (DEBUG)
            Log.v(TAG, content);
    }

    public static void debug(String content)
    {
        if (DEBUG)
            Log.d(TAG, content);
    }

    public static void info(String content)
    {
        if (DEBUG)
            Log.i(TAG, content);
    }


    /**
     * Logs at info level under the caller's tag instead of TAG.
     */
    public static void logWithTag(String tag, String content)
    {
        if (DEBUG)
            Log.i(tag, content);
    }
    //可以打印Error日志的方法
    public static void error(String content)
    {
        if (DEBUG)
            Log.e(TAG, content);
    }

}
