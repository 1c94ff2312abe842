package com.pribelio.videoeffecs.helper;

import android.app.Activity;

/**
 * Called only from VMagicActivity.runActivityHelper, which nothing calls; no body for handle is
 * in the tree, so it leaves the activity as it is.
 */
public final class ActivityHelper {

    public static void handle(Activity activity) {
    }
}
