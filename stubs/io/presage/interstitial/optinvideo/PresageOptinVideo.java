/* Stand-in for the Presage SDK's opt-in video (see io/presage/Presage.java). */
package io.presage.interstitial.optinvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.common.network.models.RewardItem;

public class PresageOptinVideo {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private PresageOptinVideoCallback callback;
    private boolean loaded;

    public PresageOptinVideo(Context context, AdConfig config) {
    }

    public void setOptinVideoCallback(PresageOptinVideoCallback callback) {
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
                callback.onAdRewarded(new RewardItem("reward", "1"));
                callback.onAdClosed();
            }
        });
    }
}
