/*
 * Stand-in for the Presage (Ogury) ad SDK, which no served registry has, with the members the app
 * calls. It contacts no server: a loaded ad is a blank ad, and showing it fires displayed then closed
 * (and rewarded for an opt-in video) on the main thread.
 */
package io.presage;

import android.content.Context;
import android.util.Log;

public final class Presage {
    private static final Presage INSTANCE = new Presage();
    private boolean started;

    public static Presage getInstance() {
        return INSTANCE;
    }

    public void start(String apiKey, Context context) {
        started = true;
        Log.i("Presage", "start " + apiKey);
    }

    public boolean isStarted() {
        return started;
    }
}
