/*
 * Queued insertion of one resource into a VeResourceList, run when the list drains its pending
 * tasks. A resource already in the list stays where it is, and a negative or out-of-range index
 * appends it instead.
 */
package org.dorvatia.lib.videoeditor.activity;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class AddResTask implements Runnable {
    final VeResourceList manager;
    final VeInputRes res;
    final int index;
    final CompleteCallback listener;

    AddResTask(VeResourceList manager, VeInputRes res, int index) {
        this.manager = manager;
        this.res = res;
        this.index = index;
        this.listener = null;
    }

    @Override
    public final void run() {
        if (!this.manager.resList.contains(res)) {
            if (this.index < 0 || this.index >= this.manager.resList.size()) {
                this.manager.resList.add(this.res);
            } else {
                this.manager.resList.add(this.index, this.res);
            }
        }
        if (this.listener != null) {
            this.listener.onFinished();
        }
    }
}
