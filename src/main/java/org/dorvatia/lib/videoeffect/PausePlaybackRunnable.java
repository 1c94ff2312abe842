/*
 * Pauses the video view, if one exists, from the handler queue where the seek listener posts it
 * when a drag begins.
 */
package org.dorvatia.lib.videoeffect;

final class PausePlaybackRunnable implements Runnable {
    final SeekBarChangeListener listener;

    PausePlaybackRunnable(SeekBarChangeListener l) {
        this.listener = l;
    }

    @Override
    public final void run() {
        if (this.listener.activity.videoShowView != null) {
            this.listener.activity.videoShowView.pause();
        }
    }
}
