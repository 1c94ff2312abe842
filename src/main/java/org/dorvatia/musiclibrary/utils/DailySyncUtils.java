/*
 * Limits work to once a day per preference key. saveTimestamp() stores the current time as a
 * decimal string, and shouldUpdate() returns true when no value is stored or when at least
 * DateUtils.DAY_IN_MILLIS has passed. A value that is not a number makes Long.valueOf throw.
 */
package org.dorvatia.musiclibrary.utils;

import android.content.Context;
import android.text.format.DateUtils;

import org.dorvatia.lib.utils.Prefs;

public final class DailySyncUtils {

	public static boolean shouldUpdate(Context context, String preference, String key) {
		String lastTimestamp = Prefs.getPreference(context, preference, key);
		long currentTimeMillis = System.currentTimeMillis();
		return lastTimestamp == null || currentTimeMillis - Long.valueOf(lastTimestamp) >= DateUtils.DAY_IN_MILLIS;
	}

	public static void saveTimestamp(Context context, String preference, String key) {
		long currentTimeMillis = System.currentTimeMillis();
		Prefs.putPreference(context, preference, key, String.valueOf(currentTimeMillis));
	}
}
