/*
 * Holds one process-wide Vungle SDK setup: getInstance lazily creates the shared manager, init
 * stores the context and app id and starts the SDK, and reinitialize replays that stored call when
 * adapters find the SDK uninitialized or see error code 9.
 */
package app.vungle;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.business.core.AdEventListener;

import com.vungle.warren.Vungle;

public class VungleSdkManager extends BaseVungleAdapter {
    private volatile static VungleSdkManager instance;
    private String appId;
    private Context context;

    private VungleSdkManager() {
        // no ops
    }

    public static VungleSdkManager getInstance() {
        // Double-checked locking; the volatile field makes the published instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (VungleSdkManager.class) {
                if (instance == null) {
                    instance = new VungleSdkManager();
                }
            }
        }
        return instance;
    }

    public void reinitialize() {
        // Does nothing until init has stored a context and a non-empty app id; the debug flag from
        // that earlier call is reused.
        if (context != null && !TextUtils.isEmpty(appId)) {
            init(context, appId, debug);
        }
    }

    @Override
    public void init(Context context, String appId, boolean debug) {
        super.init(context, appId, debug);
        this.appId = appId;
        this.context = context;
        // Below API 24 the arguments are still stored, but the SDK never starts.
        if (Build.VERSION.SDK_INT < 24) {
            logDebug("less than android version 7");
            return;
        }
        logDebug("vungle is initializing");
        Vungle.init(appId, context, new VungleInitCallback(this));
    }

    @Override
    public void showAd(AdEventListener listener) {
        // no ops
    }

    @Override
    public void destroyAd() {
        // no ops
    }
}
