/*
 * Wraps the Presage SDK behind static methods. init starts the SDK with an API key and keeps the
 * activity. The load methods build one ad per zone, attach a forwarder and load it, and the show
 * methods display the ad only once it has loaded. All state lives in static fields shared with the
 * forwarder classes, so each new load replaces the previous ad and callback.
 */
package tc.com.ads;

import android.app.Activity;
import android.util.Log;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.optinvideo.PresageOptinVideo;

public final class PresageAds {
    static PresageInterstitial interstitial;
    static PresageOptinVideo optinVideo;
    static String TAG = "TC";
    static Activity activity;
    static OptinVideoCallback optinVideoCallback;
    static InterstitialCallback interstitialCallback;

    public static void init(Activity activity, String presageApiKey) {
        PresageAds.activity = activity;
        Presage presage = Presage.getInstance();
        presage.start(presageApiKey, activity);
        Log.v(TAG, "ad init");
    }

    /**
     * Uses the activity stored by init, so init has to run first. The callback is stored before
     * load so the forwarder can reach it when events arrive.
     */
    public static void loadInterstitial(String zoneId,
                                        InterstitialCallback callback) {
        interstitialCallback = callback;
        PresageAds.interstitial = new PresageInterstitial(activity,
                new AdConfig(zoneId));
        interstitial.setInterstitialCallback(new InterstitialCallbackForwarder());
        interstitial.load();
    }

    public static void showInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Returns false before any interstitial has been loaded, when the field is still null.
     */
    public static boolean isInterstitialLoaded() {
        if (interstitial != null) {
            return interstitial.isLoaded();
        } else {
            return false;
        }
    }


    /**
     * Takes its own activity instead of the one kept by init.
     */
    public static void loadOptinVideo(Activity activity, String zoneId,
                                      OptinVideoCallback callback) {
        optinVideoCallback = callback;
        PresageAds.optinVideo = new PresageOptinVideo(activity,
                new AdConfig(zoneId));
        optinVideo.setOptinVideoCallback(new OptinVideoCallbackForwarder());
        optinVideo.load();
    }

    public static void showOptinVideo() {
        if (optinVideo.isLoaded()) {
            optinVideo.show();
        }
    }

    public static boolean isOptinVideoLoaded() {
        if (optinVideo != null) {
            return optinVideo.isLoaded();
        } else {
            return false;
        }
    }


}
