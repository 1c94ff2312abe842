package com.pribelio.videoeffecs.ad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.pribelio.videoeffecs.application.VApplication;

/**
 * Counts the editors' exits and launches in preferences and shows an interstitial on every
 * second one.
 */
public final class BackAdCounter {

    static final String PREFS = "vep_back_ad";
    static final String KEY_COUNT = "back_count";
    static final int INTERVAL = 2;

    public void countBackAndShowAd(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int count = prefs.getInt(KEY_COUNT, 0) + 1;
        prefs.edit().putInt(KEY_COUNT, count).apply();
        if (count % INTERVAL == 0 && activity.getApplication() instanceof VApplication) {
            ((VApplication) activity.getApplication()).loadInterstitialAd(activity);
        }
    }
}
