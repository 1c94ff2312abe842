package app.ads;

import android.os.Process;

class QueueDrainer implements Runnable {
    // Hands one pending task of every registered executor back to its pool.
    @Override
    public void run() {
        synchronized (NamedExecutor.instances) {
            Process.setThreadPriority(10);

            for (NamedExecutor instance : NamedExecutor.instances.values()) {
                instance.runNext();
            }
        }
    }
}
