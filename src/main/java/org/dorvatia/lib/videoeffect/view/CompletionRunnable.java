/*
 * Runs on the view's handler after completion and starts the clip again through the view's
 * restartPlayback.
 */
package org.dorvatia.lib.videoeffect.view;

final class CompletionRunnable implements Runnable {
    final CompletionListener listener;

    CompletionRunnable(CompletionListener completionListener) {
        this.listener = completionListener;
    }

    public final void run() {
        this.listener.view.restartPlayback();
    }
}
