/* Stand-in for Google Mobile Ads (play-services-ads 17), which no served registry has; see AdView.java. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class MainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
