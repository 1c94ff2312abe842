package org.dorvatia.lib.mediautils.video;

import org.dorvatia.lib.utils.LogUtils;

final class StateDispatchTask implements Runnable {
    final CutCompleteTask finishTask;

    StateDispatchTask(CutCompleteTask task) {
        finishTask = task;
    }

    /**
     * Routes the last native result code. 0, 254, 253 and 252 each have their own service call.
     * Any other code goes to finishLater. running is cleared afterwards.
     */
    public final void run() {
        if (finishTask.cutTask.service.lastResult == 0) {
            VepReverseService.access$1500(finishTask.cutTask.service);
        } else if (finishTask.cutTask.service.lastResult == 254) {
            VepReverseService.access$1900(finishTask.cutTask.service);
        } else if (finishTask.cutTask.service.lastResult == 253) {
            VepReverseService.access$2100(finishTask.cutTask.service);
        } else if (finishTask.cutTask.service.lastResult == 252) {
            VepReverseService.access$2200(finishTask.cutTask.service);
        } else {
            finishTask.cutTask.service.finishLater();
        }
        finishTask.cutTask.service.running = false;
        LogUtils.log("SlideShow", String.valueOf(finishTask.cutTask.service.lastResult));
    }
}
