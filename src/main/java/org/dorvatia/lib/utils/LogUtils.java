package org.dorvatia.lib.utils;

import android.util.Log;

/**
 * Log helpers under a caller's tag.
 */
public final class LogUtils {
	private LogUtils() {
	}

	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}

	public static void info(String tag, String message) {
		Log.i(tag, message);
	}

	public static void log(String tag, String message) {
		Log.v(tag, message);
	}
}
