package com.pribelio.videoeffecs.black;

import android.app.Activity;

/**
 * Plain stand-in for the ad hook that covers a host screen with the black info screen. No ad
 * service switches it on here, so it stays disabled, never shows and closes itself at once; the
 * hosts' pause and stop reports have nothing to end.
 */
public final class Blacker {

    private static final Blacker INSTANCE = new Blacker();

    private final boolean enabled = false;

    private Blacker() {
    }

    public static Blacker getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean canShow(Activity activity) {
        return enabled && activity instanceof BlackInfoHost && !activity.isFinishing();
    }

    public void onHostPause() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public static boolean isAutoClose() {
        return !INSTANCE.enabled;
    }

    public static boolean isAutoCloseEnabled() {
        return isAutoClose();
    }

    public static boolean canRetry(Activity activity) {
        return INSTANCE.canShow(activity);
    }
}
