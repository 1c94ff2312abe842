package app.ads;

import android.app.Activity;
import android.text.TextUtils;

import app.business.core.AdReceiver;

/**
 * Singleton that initializes the Tcash receiver once per process.
 */
public class TcashManager {
    private volatile static TcashManager instance;
    /**
     * Static, so it is shared by all callers. It is set only after a receiver was found and init
     * was called.
     */
    private static boolean initialized = false;
    private AdReceiver adapter;

    public static TcashManager getInstance() {
        if (instance == null) {
            synchronized (TcashManager.class) {
                if (instance == null) {
                    instance = new TcashManager();
                }
            }
        }
        return instance;
    }

    public void init(Activity activity, String appId) {
        // An empty appId or a missing receiver leaves initialized false, so a later call tries
        // again.
        if (TextUtils.isEmpty(appId))
            return;

        if (initialized) {
            return;
        }

        if (adapter == null) {
            adapter = TcashReceiverLoader.loadTcash();
        }
        if (adapter != null) {
            adapter.init(activity, appId, AdRequestManager.getInstance().isDebug());
            initialized = true;
        } else {
            DebugLog.info("not found tcashAdapter.jar/" + -1);
        }
    }
}
