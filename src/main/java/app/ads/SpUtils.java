/*
 * Static wrappers that store, read and remove single SharedPreferences values, using the file
 * "pref_business_lib_data" by default. Writes choose the typed putter from the value's runtime
 * class and commit through EditorApplier. Reads choose the getter from the default value's class,
 * so callers must cast the returned Object. Exceptions are caught inside each method.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class SpUtils {

    /**
     * 保存值到SharedPreferences
     */
    public static void saveValue(Context c, String key, Object value, String spName) {
        try {
            SharedPreferences.Editor edit = c.getSharedPreferences(spName,
                    Context.MODE_PRIVATE).edit();
            // Other types are saved as their toString text; a Double 1.5 is stored as "1.5" and
            // must be read back with a String default. A null value throws inside the try and is
            // only logged.
            if (value instanceof String) {
                edit.putString(key, (String) value);
            } else if (value instanceof Integer) {
                edit.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                edit.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                edit.putFloat(key, (Float) value);
            } else if (value instanceof Long) {
                edit.putLong(key, (Long) value);
            } else {
                edit.putString(key, value.toString());
            }
            // EditorApplier commits with apply, so the write reaches disk asynchronously.
            EditorApplier.apply(edit);
        } catch (Exception e) {
            DebugLog.logWithTag("AdSpUtils", "save SharedPreferences failed");
            if (DebugLog.DEBUG) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * 保存值到SharedPreferences
     */
    public static void saveValue(Context c, String key, Object value) {
        saveValue(c, key, value, "pref_business_lib_data");
    }

    /**
     * 从SharedPreferences中取值
     */
    public static Object getValue(Context c, String key, Object defaultValue,
            String spName) {
        // Stays null when the default is null or of another type, such as Double. It is also null
        // when the read throws, for example a String default on a key stored as int, where
        // getString throws ClassCastException.
        Object value = null;
        try {
            SharedPreferences preferences = c.getSharedPreferences(spName,
                    Context.MODE_PRIVATE);
            if (defaultValue instanceof String) {
                value = preferences.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                value = preferences.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                value = preferences.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Float) {
                value = preferences.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Long) {
                value = preferences.getLong(key, (Long) defaultValue);
            }
        } catch (Exception e) {
            // The failure is swallowed, and the method returns null.
            e.getStackTrace();
        }
        return value;
    }

    /**
     * 从SharedPreferences中取值
     */
    public static Object getValue(Context c, String key, Object defaultValue) {
        return getValue(c, key, defaultValue, "pref_business_lib_data");
    }

    /**
     * 根据key移除数据，在文件中没有找到key对应的值，不会做任何事
     */
    public static void removeValue(Context context, String key, String spName) {
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(spName,
                    Context.MODE_PRIVATE).edit();
            edit.remove(key);
            EditorApplier.apply(edit);
        } catch (Exception e) {
            if (DebugLog.DEBUG) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * 根据key移除数据，在文件中没有找到key对应的值，不会做任何事
     */
    public static void removeValue(Context context, String key) {
        removeValue(context, key, "pref_business_lib_data");
    }

}
