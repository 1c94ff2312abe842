/*
 * Stand-in for the Vungle SDK (not served), with the members the app calls. It contacts no server:
 * a loaded placement is a blank ad, and playing it fires start and end on the main thread.
 */
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

public final class Vungle {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Set<String> LOADED = new HashSet<>();
    private static boolean initialized;

    private Vungle() {
    }

    public static void init(String appId, Context context, final InitCallback callback) {
        initialized = true;
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean canPlayAd(String placementId) {
        return LOADED.contains(placementId);
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    callback.onError(placementId, new VungleException(VungleException.VUNGLE_NOT_INTIALIZED));
                    return;
                }
                LOADED.add(placementId);
                callback.onAdLoad(placementId);
            }
        });
    }

    public static void playAd(final String placementId, AdConfig config, final PlayAdCallback callback) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (!LOADED.remove(placementId)) {
                    callback.onError(placementId, new VungleException(VungleException.NO_SERVE));
                    return;
                }
                callback.onAdStart(placementId);
                callback.onAdEnd(placementId, true, false);
            }
        });
    }
}
