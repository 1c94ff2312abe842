/*
 * Calls playNext only when the clamped current and next resources differ. In [A, B] at index 1,
 * the next index falls back to A, so playback advances; a one-item list never does.
 */
package org.dorvatia.lib.videoeditor.activity;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class TransitionCheckTask implements Runnable {
    final ActivityPostHelper owner;

    TransitionCheckTask(ActivityPostHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        VeInputRes curRes = this.owner.resourceList.getResClamped(this.owner.curIndex);
        VeInputRes nextRes = this.owner.resourceList.getResClamped(this.owner.curIndex + 1);
        if (curRes != null && nextRes != null && curRes != nextRes) {
            this.owner.playNext(System.currentTimeMillis());
        }
    }
}
