/*
 * Posted 200 ms after StartPlaybackRunnable starts playback, it seeks the view back to position 0.
 * Exceptions are printed and swallowed so a failed seek does not escape the handler.
 */
package org.dorvatia.lib.videoeffect.view;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class DelayedSeekRunnable implements Runnable {
    final StartPlaybackRunnable listener;

    DelayedSeekRunnable(StartPlaybackRunnable startPlaybackRunnable) {
        this.listener = startPlaybackRunnable;
    }

    public final void run() {
        try {
            this.listener.view.seekTo(0);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

    }
}
