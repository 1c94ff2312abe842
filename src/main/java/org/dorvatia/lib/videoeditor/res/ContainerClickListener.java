package org.dorvatia.lib.videoeditor.res;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executor that runs the download steps' results on the main thread, where the dialog and the
 * toast live.
 */
final class ContainerClickListener {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Executor EXECUTOR = MAIN::post;

    static Executor getExecutor() {
        return EXECUTOR;
    }
}
