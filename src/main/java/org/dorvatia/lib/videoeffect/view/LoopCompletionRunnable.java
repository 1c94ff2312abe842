/*
 * Handler-side step of LoopCompletionListener; it restarts the view's playback so the clip loops.
 */
package org.dorvatia.lib.videoeffect.view;

final class LoopCompletionRunnable implements Runnable {
    final LoopCompletionListener listener;

    LoopCompletionRunnable(LoopCompletionListener listener) {
        this.listener = listener;
    }

    public final void run() {
        this.listener.view.restartPlayback();
    }
}
