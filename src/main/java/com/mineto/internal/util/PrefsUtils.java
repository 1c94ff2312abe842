package com.mineto.internal.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's settings file "mineto_sdk"; the default's type picks the getter. */
public final class PrefsUtils {
    private static final String FILE = "mineto_sdk";

    private PrefsUtils() {
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        }
        return prefs.getString(key, defaultValue != null ? String.valueOf(defaultValue) : null);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value != null ? String.valueOf(value) : null);
        }
        editor.apply();
    }
}
