/*
 * Stops playback in two steps. It reports not playing, stops and resets the helper, then posts
 * DelayedSeekTask to restart from 0 after 200 ms; without a handler that second step is skipped.
 * Failures are logged and swallowed.
 */
package org.dorvatia.lib.videoeditor.activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class DelayedResetTask implements Runnable {
    final ActivityPostHelper owner;

    DelayedResetTask(ActivityPostHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            if (this.owner.callback != null) {
                this.owner.callback.onPlayingChanged(false);
            }
            this.owner.stopPlayback();
            this.owner.resetState();
            if (this.owner.handler != null) {
                this.owner.handler.postDelayed(new DelayedSeekTask(this), 200);
            }
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }
}
