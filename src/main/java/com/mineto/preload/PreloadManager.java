package com.mineto.preload;

import android.content.Context;

/** Keeps the application context for the SDK's later loads. */
public class PreloadManager {
    private static final PreloadManager INSTANCE = new PreloadManager();
    private Context context;

    public static PreloadManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
