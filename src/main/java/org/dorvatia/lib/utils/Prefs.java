/*
 * Stores and reads single string values in a named SharedPreferences file opened in private mode
 * (0).
 */
package org.dorvatia.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Some handy methods for preference processing
 */
public final class Prefs {
	/**
	 * Save a preference
	 */
	public static void putPreference(Context context, String preferenceName,
			String key, String value) {
		SharedPreferences settings = context.getSharedPreferences(
				preferenceName, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		// commit writes synchronously, so the value is on disk when this returns, at the cost of
		// blocking the calling thread.
		editor.commit();
	}

	public static String getPreference(Context context, String preferenceName,
			String key) {
		String returnString = null;
		try {
			SharedPreferences mString = context.getSharedPreferences(
					preferenceName, 0);
			// Gives null when the key is absent; any exception or error is also logged and turned
			// into null.
			returnString = mString.getString(key, null);
		} catch (Exception ex) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
		} catch (Throwable ex) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
		}
		return returnString;

	}
}
