/*
 * Delivers a finished scan to the manager's listener on the handler thread. The listener is read
 * at delivery time, so the result is dropped if none is set then.
 */
package org.belvonix.pick;

final class ManagerResultRunnable implements Runnable {
    final ManagerLoadRunnable task;
    final MediaIndex result;

    ManagerResultRunnable(ManagerLoadRunnable task, MediaIndex result) {
        super();
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        if(this.task.manager.listener != null) {
            this.task.manager.listener.onScanFinished(this.result);
        }
    }
}
