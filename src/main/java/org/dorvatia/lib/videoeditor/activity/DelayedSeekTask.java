/*
 * Second step of the restart that DelayedResetTask schedules: it reaches the helper through its
 * parent, restarts playback at 0 and logs any failure.
 */
package org.dorvatia.lib.videoeditor.activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class DelayedSeekTask implements Runnable {
    final DelayedResetTask parent;

    DelayedSeekTask(DelayedResetTask parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            this.parent.owner.restartAt(0);
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }
}
