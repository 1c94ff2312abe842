/*
 * Runs a media scan on a new thread for each loadAsync call and reports the result to the listener
 * through a handler created at construction.
 */
package org.belvonix.pick;

import android.content.Context;
import android.os.Handler;

public final class MediaLoader {
    Context context;
    final Handler handler;
    ScanListener listener;
    MediaDbScanner provider;

    public MediaLoader(Context context, MediaDbScanner provider) {
        super();
        // new Handler() binds to the constructing thread's Looper, so that thread must have one,
        // and results arrive on it.
        this.handler = new Handler();
        this.provider = null;
        this.context = context;
        this.provider = provider;
    }

    public final void setListener(ScanListener listener) {
        this.listener = listener;
    }

    public final void loadAsync() {
        new MediaLoadThread(this).start();
    }
}
