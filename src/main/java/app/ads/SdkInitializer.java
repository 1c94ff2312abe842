package app.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The strategy SDK's worker thread and main-thread handler, made by init().
 */
public final class SdkInitializer {
    private static ExecutorService executor;
    private static Handler mainHandler;

    private SdkInitializer() {
    }

    public static synchronized void init() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static void execute(Runnable runnable) {
        init();
        executor.execute(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        init();
        mainHandler.post(runnable);
    }
}
