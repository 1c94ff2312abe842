/*
 * Runs on the service's main handler after segment cutting ends: it queues StateDispatchTask to
 * report the outcome, clears running and logs the last native result code.
 */
package org.dorvatia.lib.mediautils.video;

import org.dorvatia.lib.utils.LogUtils;

final class CutCompleteTask implements Runnable {
    final SegmentCutTask cutTask;

    CutCompleteTask(SegmentCutTask task) {
        cutTask = task;
    }

    public final void run() {
        cutTask.service.mainHandler.post(new StateDispatchTask(this));
        cutTask.service.running = false;
        LogUtils.log("SlideShow", String.valueOf(cutTask.service.lastResult));
    }
}
