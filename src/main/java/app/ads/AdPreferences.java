/*
 * Wraps SharedPreferences access for ad data. getPrefs opens a named preferences file, and
 * putValue writes one typed value into it and applies the edit asynchronously. The priority
 * helpers bind both to the pref_priority_req_data file.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class AdPreferences {
    private static final String PREFERENCES_PRIORITY_REQUEST_DATA = "pref_priority_req_data";

    public static SharedPreferences getPriorityPrefs(Context context) {
        return getPrefs(PREFERENCES_PRIORITY_REQUEST_DATA, context);
    }

    public static void putPriorityValue(Context context, String key, Object value) {
        putValue(context, PREFERENCES_PRIORITY_REQUEST_DATA, key, value);
    }

    @SuppressLint("WrongConstant")
    public static SharedPreferences getPrefs(String prefKey, Context context) {
        SharedPreferences sp = null;
        // A null context yields a null result, and putValue calls edit on that result, so putValue
        // needs a non-null context.
        if (context != null) {
            if (Build.VERSION.SDK_INT > 10) {
                // 4 is MODE_MULTI_PROCESS
                sp = context.getSharedPreferences(prefKey, 4);
            } else {
                // Older platforms fall back to mode 0, MODE_PRIVATE.
                sp = context.getSharedPreferences(prefKey, 0);
            }
        }
        return sp;
    }

    public static void putValue(Context context, String prefKey, String key, Object value) {
        // The dispatch compares simple class names, so a value of any other type, such as Double,
        // writes nothing while the empty edit is still applied; a null value fails at getClass.
        String simpleName = value.getClass().getSimpleName();
        SharedPreferences.Editor editor = getPrefs(prefKey, context).edit();
        if ("String".equals(simpleName)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(simpleName)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(simpleName)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(simpleName)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(simpleName)) {
            editor.putLong(key, (Long) value);
        }
        applyEditor(editor);
    }

    public static void applyEditor(SharedPreferences.Editor editor) {
        // apply writes to disk in the background and gives no success result, unlike commit.
        editor.apply();
    }
}
