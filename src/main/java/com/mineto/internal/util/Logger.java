package com.mineto.internal.util;

import android.util.Log;

import com.mineto.core.SdkManager;

/** The SDK's log, tag "MinetoSDK"; debug lines only when SdkManager is in debug mode. */
public final class Logger {
    private static final String TAG = "MinetoSDK";

    private Logger() {
    }

    private static boolean debug() {
        return SdkManager.getInstance().isDebug();
    }

    public static void log(String message) {
        if (debug()) {
            Log.i(TAG, message);
        }
    }

    public static void log(String tag, String message) {
        if (debug()) {
            Log.i(TAG, tag + ": " + message);
        }
    }

    public static void debug(String message) {
        if (debug()) {
            Log.d(TAG, message);
        }
    }

    public static void debug(String tag, String message) {
        if (debug()) {
            Log.d(TAG, tag + " " + message);
        }
    }

    public static void debug(Throwable e) {
        debugThrowable(e);
    }

    public static void debugThrowable(Throwable e) {
        if (debug()) {
            Log.d(TAG, String.valueOf(e), e);
        }
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(Throwable e) {
        errorThrowable(e);
    }

    public static void errorThrowable(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void logError(Throwable e) {
        errorThrowable(e);
    }
}
