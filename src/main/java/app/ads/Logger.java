package app.ads;

import android.util.Log;

public class Logger {

	public static String TAG = "TongJiTest";

    /**
     * control debug mode to show log
     */
    public static boolean debug = false;

    public static void setDebug(boolean d) {
        debug = d;
    }

    /**
     * Logs at info level only while debug is true. The tag passed in is used, not TAG.
     */
    public static void log(String tag, String msg) {
        if (debug)
            Log.i(tag, msg);
    }
    
}
