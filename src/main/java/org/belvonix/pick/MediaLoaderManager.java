/*
 * Process-wide holder that runs media scans one at a time on a single-thread executor. Each result
 * is posted to the listener through a handler bound to the thread that first created the instance.
 * init must run before getInstance returns anything usable. release shuts the executor down and
 * drops the instance.
 */
package org.belvonix.pick;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MediaLoaderManager {
    private static MediaLoaderManager instance;
    Context context;
    ScanListener listener;
    MediaDbScanner provider;
    private ExecutorService executor;

    /**
     * Created once with the instance, so later init calls do not rebind it to another thread.
     */
    final Handler handler = new Handler();

    private MediaLoaderManager(Context context, MediaDbScanner provider) {
        super();
        this.context = context;
        this.provider = provider;
    }

    public static MediaLoaderManager getInstance() {
        return instance;
    }

    /**
     * getInstance is null until init runs; a second init takes the new context and scanner and
     * replaces the executor.
     */
    public static void init(Context context, MediaDbScanner scanner) {
        if(instance == null) {
            instance = new MediaLoaderManager(context, scanner);
        }

        MediaLoaderManager manager = instance;
        // shutdown lets queued scans finish but accepts no new ones.
        if(manager.executor != null) {
            manager.shutdownExecutor();
        }

        // Context must be set again here because shutdownExecutor clears it.
        manager.context = context;
        manager.provider = scanner;
        // One thread serializes scans, so a second submitLoad waits for the first to finish.
        manager.executor = Executors.newFixedThreadPool(1);
    }

    public static void release() {
        if(instance != null) {
            instance.shutdownExecutor();
        }

        // After this, getInstance returns null until the next init.
        instance = null;
    }

    private void shutdownExecutor() {
        if(this.executor != null) {
            this.executor.shutdown();
        }

        this.context = null;
    }

    public final void submitLoad() {

        this.executor.submit(new ManagerLoadRunnable(this));
    }

    public final void setListener(ScanListener listener) {
        this.listener = listener;
    }
}
