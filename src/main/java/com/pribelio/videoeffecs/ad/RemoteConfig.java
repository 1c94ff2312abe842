package com.pribelio.videoeffecs.ad;

import android.content.Context;

/**
 * Plain stand-in for the remote ad configuration that the splash screen starts. No configuration
 * server is reached here: init keeps the application context and the ads run on their defaults.
 */
public final class RemoteConfig {

    private static final RemoteConfig INSTANCE = new RemoteConfig();

    private Context context;

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
