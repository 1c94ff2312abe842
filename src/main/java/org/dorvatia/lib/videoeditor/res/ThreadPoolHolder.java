package org.dorvatia.lib.videoeditor.res;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one background executor that the theme screens queue their loading, sorting, download and
 * unzip steps on.
 */
final class ThreadPoolHolder {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
