package app.ads;

import android.content.Context;
import android.text.TextUtils;

import app.business.core.AdReceiver;
import app.business.core.RewardedAd;

/**
 * Singleton that loads the Unity receiver and initializes it with a game id.
 */
public class UnityAdsManager implements RewardedAd {
    private volatile static UnityAdsManager instance;
    private AdReceiver adapter;
    private Context context;

    public static UnityAdsManager getInstance() {
        if (instance == null) {
            synchronized (UnityAdsManager.class) {
                if (instance == null) {
                    instance = new UnityAdsManager();
                }
            }
        }
        return instance;
    }


    public void init(Context context, String gameId) {
        // An empty gameId returns before anything is stored or loaded.
        if (TextUtils.isEmpty(gameId))
            return;
        this.context = context;
        // The receiver is loaded once. Every later call with a non-empty gameId runs adapter.init
        // again.
        if (adapter == null) {
            adapter = UnityReceiverLoader.loadUnity(this);
        }
        if (adapter == null) {
            logMissingAdapter();
        } else {
            adapter.init(context, gameId, AdRequestManager.getInstance().isDebug());
        }
    }

    private void logMissingAdapter() {
        DebugLog.info("not found unityAdapter.jar/" + -1);
    }

    public void showAd() {

    }
}
