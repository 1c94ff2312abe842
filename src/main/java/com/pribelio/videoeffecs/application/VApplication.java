package com.pribelio.videoeffecs.application;

import android.app.Activity;

import org.dorvatia.lib.slideshow.application.SsApplication;

/**
 * The app's Application: the slideshow library's start-up, then the ad stack. The editors call
 * loadInterstitialAd when they open and on every second exit; saved tells whether the last edit
 * has been exported.
 */
public class VApplication extends SsApplication {

    public static boolean saved = false;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void loadInterstitialAd(Activity activity) {
    }
}
