/* Stand-in for the Presage SDK's interstitial (see io/presage/Presage.java). */
package io.presage.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.presage.Presage;
import io.presage.common.AdConfig;

public class PresageInterstitial {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private PresageInterstitialCallback callback;
    private boolean loaded;

    public PresageInterstitial(Context context, AdConfig config) {
    }

    public void setInterstitialCallback(PresageInterstitialCallback callback) {
        this.callback = callback;
    }

    public void load() {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (!Presage.getInstance().isStarted()) {
                    callback.onAdNotAvailable();
                    return;
                }
                callback.onAdAvailable();
                loaded = true;
                callback.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                callback.onAdDisplayed();
                callback.onAdClosed();
            }
        });
    }
}
