/*
 * Wraps a ThreadPoolExecutor under a name and registers each instance in a static map by that
 * name. When the pool is saturated, rejected tasks are parked in a per-instance pending queue
 * instead of being dropped. One scheduled thread, started by the first instance built, runs
 * QueueDrainer every 1500 ms. QueueDrainer calls runNext on each registered instance to resubmit
 * one parked task. An optional ExecuteCallback is wired into the pool's before and after hooks.
 */
package app.ads;

import android.os.Build;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NamedExecutor {
    private static final TimeUnit defaultUnit = TimeUnit.SECONDS;
    static HashMap<String, NamedExecutor> instances = new HashMap();
    /**
     * The drainer and scheduler are created by the first constructor call and shared by all
     * instances.
     */
    private static QueueDrainer cleaner = null;
    private static ScheduledExecutorService scheduler = null;
    /**
     * Guards the pending queue between the reject handler and runNext.
     */
    Object lock = new Object();
    private String name;
    Queue<Runnable> pending = null;
    private RejectedExecutionHandler rejectHandler = null;
    private ThreadPoolExecutor executor = null;

    private NamedExecutor(int coreSize, int maxSize, long keepAlive, TimeUnit unit, boolean usePriorityQueue, final ExecuteCallback callback) {
        pending = new ConcurrentLinkedQueue();

        if (cleaner == null) {
            cleaner = new QueueDrainer();
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.scheduleAtFixedRate(cleaner, 0, 1500, TimeUnit.MILLISECONDS);
        }
        // Must run before the pool is built, because the handler is passed to the pool's
        // constructor.
        initRejectHandler();

        BlockingQueue queue;
        // PriorityBlockingQueue grows without bound, so the pool stays at core size and rarely
        // rejects; it also requires tasks that are Comparable. The bounded LinkedBlockingQueue
        // holds 16, then adds threads up to maxSize, then rejects.
        if (usePriorityQueue)
            queue = new PriorityBlockingQueue(16);
        else {
            queue = new LinkedBlockingQueue(16);
        }

        if (callback == null)
            executor = new ThreadPoolExecutor(coreSize, maxSize, keepAlive, unit, queue, rejectHandler);
        else
            executor = new ThreadPoolExecutor(coreSize, maxSize, keepAlive, unit, queue, rejectHandler) {
                @Override
                protected void beforeExecute(Thread t, Runnable r) {
                    callback.onBeforeExecute(t, r);
                }

                @Override
                protected void afterExecute(Runnable r, Throwable t) {
                    callback.onAfterExecute(r, t);
                }
            };
    }

    private NamedExecutor() {
        // Default is four fixed threads, no keep-alive and a FIFO queue.
        this(4, 4, 0L, defaultUnit, false, null);
    }

    public static NamedExecutor create(String name, int coreSize, int maxSize, long keepAlive, TimeUnit unit, boolean usePriorityQueue, ExecuteCallback callback) {
        // Returns null for a blank name, a negative core size, a non-positive max, a max below
        // core, or a negative keep-alive.
        if (((name == null) || ("".equals(name.trim()))) || ((coreSize < 0) || (maxSize <= 0) || (maxSize < coreSize) || (keepAlive < 0L))) {
            return null;
        }
        NamedExecutor instance = new NamedExecutor(coreSize, maxSize, keepAlive, unit, usePriorityQueue, callback);
        instance.name = name;
        synchronized (instances) {
            // Reusing a name replaces the earlier entry, so that instance is no longer drained.
            instances.put(name, instance);
        }
        return instance;
    }

    final void runNext() {
        // If the pool is still full, execute calls the reject handler, which takes this same lock
        // again. Java locks are reentrant, so this works, and the task goes back to the tail of
        // the queue.
        synchronized (lock) {
            if (hasPending()) {
                Runnable r = pending.poll();
                if (r != null)
                    execute(r);
            }
        }
    }

    // Rejected tasks are parked in the pending queue and retried later by QueueDrainer.
    private void initRejectHandler() {
        rejectHandler = new RejectedExecutionHandler() {
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                synchronized (lock) {
                    pending.offer(r);
                }
            }
        };
    }

    public boolean hasPending() {
        return !pending.isEmpty();
    }

    /**
     * Null tasks are ignored, and submission exceptions are printed rather than thrown.
     */
    public void execute(Runnable r) {
        if (r != null)
            try {
                executor.execute(r);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
    }

    public void setAllowCoreTimeout(boolean allow) {
        // allowCoreThreadTimeOut needs API 9. Passing true with a zero keep-alive, as in the
        // default setup, makes the pool throw IllegalArgumentException.
        if (Build.VERSION.SDK_INT > 8)
            executor.allowCoreThreadTimeOut(allow);
    }
}
