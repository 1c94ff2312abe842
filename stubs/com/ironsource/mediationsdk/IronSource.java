/*
 * Stand-in for the IronSource mediation SDK (not served), with the public members the app calls. It
 * contacts no server: an interstitial loads as a blank ad and showing it fires opened, show succeeded
 * and closed; a rewarded video is available once the listener is set and showing it fires opened,
 * started, ended, rewarded and closed. Callbacks run on the main thread; no placement is capped.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public final class IronSource {
    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static boolean initialized;
    private static boolean interstitialReady;
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;

    private IronSource() {
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        initialized = true;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(final RewardedVideoListener listener) {
        rewardedVideoListener = listener;
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAvailabilityChanged(initialized);
            }
        });
    }

    public static void loadInterstitial() {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(508, "init not called"));
                    return;
                }
                interstitialReady = true;
                interstitialListener.onInterstitialAdReady();
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static boolean isInterstitialPlacementCapped(String placementName) {
        return false;
    }

    public static void showInterstitial(String placementName) {
        final boolean ready = interstitialReady;
        interstitialReady = false;
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    interstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "no ads to show"));
                    return;
                }
                interstitialListener.onInterstitialAdOpened();
                interstitialListener.onInterstitialAdShowSucceeded();
                interstitialListener.onInterstitialAdClosed();
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return initialized && rewardedVideoListener != null;
    }

    public static boolean isRewardedVideoPlacementCapped(String placementName) {
        return false;
    }

    public static void showRewardedVideo(final String placementName) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (!isRewardedVideoAvailable()) {
                    return;
                }
                Placement placement = new Placement(placementName);
                rewardedVideoListener.onRewardedVideoAdOpened();
                rewardedVideoListener.onRewardedVideoAdStarted();
                rewardedVideoListener.onRewardedVideoAdEnded();
                rewardedVideoListener.onRewardedVideoAdRewarded(placement);
                rewardedVideoListener.onRewardedVideoAdClosed();
            }
        });
    }
}
