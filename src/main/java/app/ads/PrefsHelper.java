/*
 * Reads and writes SharedPreferences files in private mode, with shortcuts for two fixed files.
 * putPref chooses the typed editor call from the value's runtime class name and saves the change
 * asynchronously with apply.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper
{
  public static SharedPreferences getCommonPrefs(Context context)
  {
    return getPrefs("pref_strategy_common", context);
  }

  public static SharedPreferences getRequestDataPrefs(Context context) {
    return getPrefs("pref_strategy_req_data", context);
  }

  public static void putPref(Context context, String prefFile, String key, Object value) {
    // value must be non-null. A type other than String, Integer, Boolean, Float or Long writes
    // nothing but still applies an empty edit.
    String type = value.getClass().getSimpleName();
    // A null context makes getPrefs return null, and edit() then throws NullPointerException.
    SharedPreferences prefs = getPrefs(prefFile, context);
    SharedPreferences.Editor editor = prefs.edit();
    if ("String".equals(type))
      editor.putString(key, (String)value);
    else if ("Integer".equals(type))
      editor.putInt(key, ((Integer)value).intValue());
    else if ("Boolean".equals(type))
      editor.putBoolean(key, ((Boolean)value).booleanValue());
    else if ("Float".equals(type))
      editor.putFloat(key, ((Float)value).floatValue());
    else if ("Long".equals(type))
      editor.putLong(key, ((Long)value).longValue());
    applyEditor(editor);
  }

  public static void putCommonPref(Context context, String key, Object value) {
    putPref(context, "pref_strategy_common", key, value);
  }

  public static void putRequestDataPref(Context context, String key, Object value) {
    putPref(context, "pref_strategy_req_data", key, value);
  }

  public static SharedPreferences getPrefs(String prefFile, Context context) {
    SharedPreferences prefs = null;
    // Mode 0 is Context.MODE_PRIVATE.
    if (context != null) prefs = context.getSharedPreferences(prefFile, 0);
    return prefs;
  }

  public static void applyEditor(SharedPreferences.Editor editor) {
    // apply updates memory at once and writes to disk in the background, so write failures are not
    // reported.
    editor.apply();
  }
}
