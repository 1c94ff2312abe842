/*
 * Executor task that scans media on the worker thread and posts the resulting index to the
 * manager's handler for delivery.
 */
package org.belvonix.pick;

 final class ManagerLoadRunnable implements Runnable {
    final MediaLoaderManager manager;

    ManagerLoadRunnable(MediaLoaderManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void run() {
        this.manager.handler.post(new ManagerResultRunnable(this, this.manager.provider.scan(this.manager.context)));
    }
}
