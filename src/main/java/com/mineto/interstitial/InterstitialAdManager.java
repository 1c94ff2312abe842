/*
 * Process-wide registry that maps an id string to the InterstitialAdEvents for that ad. The
 * interstitial activity reads and removes entries by creative id. The singleton is created lazily
 * with double-checked locking on a volatile field, and every map access holds a private lock. Null
 * or empty ids read as null and are ignored by put and remove.
 */
package com.mineto.interstitial;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAdManager {
    private static volatile InterstitialAdManager instance;
    private final Object lock = new Object();
    private Map<String, InterstitialAdEvents> adsByPlacement = new HashMap<String, InterstitialAdEvents>();

    private InterstitialAdManager() {
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    public InterstitialAdEvents getAd(String pid) {
        if(!TextUtils.isEmpty(pid)) {
            synchronized (lock) {
                return adsByPlacement.containsKey(pid) ? adsByPlacement.get(pid) : null;
            }
        }
        return null;
    }

    public void putAd(String pid, InterstitialAdEvents controller) {
        if(!TextUtils.isEmpty(pid)) {
            synchronized (lock) {
                // A later put for the same id replaces the earlier callback.
                adsByPlacement.put(pid, controller);
            }
        }
    }

    public void removeAd(String pid) {
        if(!TextUtils.isEmpty(pid)) {
            synchronized (lock) {
                if (adsByPlacement.containsKey(pid)) {
                    adsByPlacement.remove(pid);
                }
            }
        }
    }
}
