/*
 * Process-wide singleton that holds state shared by the IronSource adapters and the SDK listeners.
 * That state is the rewarded video AdEventListener, the interstitial show callback, and the
 * pending interstitial loads, read through one shared ListIterator. init starts the SDK for both
 * ad units and registers listeners that read these fields. Log output appears only after init was
 * called with testAd true.
 */
package app.ads.ironsource;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;

import app.business.core.AdEventListener;

import java.util.ArrayList;
import java.util.ListIterator;

public class IronSourceManager {
    AdEventListener adListener;
    ShowCallback showCallback;
    private boolean debugEnabled;

    // ad pending to be loaded in pendingAds
    private ArrayList<PendingAd> pendingAds;
    /**
     * Cursor shared with IronSourceInterstitialListener; the entries after it are requests that
     * have not been answered yet.
     */
    ListIterator<PendingAd> pendingIterator;

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile IronSourceManager instance = null;

    public void init(Activity activity, String appKey, boolean testAd) {
        debugEnabled = testAd;
        logMessage("IronSource loading");
        IronSource.AD_UNIT[] adUnits = new IronSource.AD_UNIT[] {
                IronSource.AD_UNIT.INTERSTITIAL,
                IronSource.AD_UNIT.REWARDED_VIDEO
        };
        IronSource.init(activity, appKey, adUnits);
        // The listeners are registered after IronSource.init(activity, appKey, adUnits), once per init
        // call.
        IronSourceRewardedListener rewardedListener = new IronSourceRewardedListener(this);
        IronSource.setRewardedVideoListener(rewardedListener);
        IronSourceInterstitialListener interstitialListener = new IronSourceInterstitialListener(this);
        IronSource.setInterstitialListener(interstitialListener);
    }

    private IronSourceManager() {
    }

    public static IronSourceManager getInstance() {
        if (instance == null) {
            synchronized (IronSourceManager.class) {
                if (instance == null) {
                    instance = new IronSourceManager();
                }
            }
        }
        return instance;
    }

    public void setAdListener(AdEventListener listener) {
        this.adListener = listener;
    }

    public void addPendingAd(PendingAd pendingAd) {
        // The list and its iterator are created on the first queued request.
        if (pendingAds == null) pendingAds = new ArrayList<>();
        if (pendingIterator == null) pendingIterator = pendingAds.listIterator();
        pendingIterator.add(pendingAd);
        // Stepping back puts the cursor before the new entry, so the next load result reaches it.
        // For example, adding A to an empty list leaves the cursor at 1, and previous() moves it
        // back to 0.
        if (pendingIterator.hasPrevious())
            pendingIterator.previous();
    }

    public void setShowCallback(ShowCallback callback) {
        this.showCallback = callback;
    }

    public void logMessage(String logMessage) {
        // debugEnabled is false until init runs, so messages logged before init are dropped.
        if (!debugEnabled) return;
        Log.d("IronSource_sdk", logMessage);
    }
}
