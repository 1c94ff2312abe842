/*
 * Runs on the service's main handler after CutCompleteTask and turns the native result code into a
 * state broadcast. It does this by posting the matching task back to the same handler, so the
 * broadcast and the stop happen in a later message. It reaches the service through the
 * CutCompleteTask and SegmentCutTask it was built from.
 */
package org.dorvatia.lib.mediautils.video;

import org.dorvatia.lib.utils.LogUtils;

final class StateDispatchTask implements Runnable {
    final CutCompleteTask finishTask;

    StateDispatchTask(CutCompleteTask task) {
        finishTask = task;
    }

    /**
     * Routes the last native result code: 0 finished, 254 unsupported format, 253 low memory,
     * 252 codec error. Any other code goes to finishLater. running is cleared afterwards.
     */
    public final void run() {
        if (finishTask.cutTask.service.lastResult == 0) {
            finishTask.cutTask.service.mainHandler.post(new SaveFinishedNotifier(finishTask.cutTask.service));
        } else if (finishTask.cutTask.service.lastResult == 254) {
            finishTask.cutTask.service.mainHandler.post(new FinishBroadcastTask(finishTask.cutTask.service));
        } else if (finishTask.cutTask.service.lastResult == 253) {
            finishTask.cutTask.service.mainHandler.post(new StateBroadcastTask(finishTask.cutTask.service));
        } else if (finishTask.cutTask.service.lastResult == 252) {
            finishTask.cutTask.service.mainHandler.post(new CancelBroadcastTask(finishTask.cutTask.service));
        } else {
            // finishLater is called directly here, while the broadcast tasks above are posted.
            finishTask.cutTask.service.finishLater();
        }
        finishTask.cutTask.service.running = false;
        LogUtils.log("SlideShow", String.valueOf(finishTask.cutTask.service.lastResult));
    }
}
